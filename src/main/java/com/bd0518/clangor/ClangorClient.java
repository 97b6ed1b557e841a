/*
 * Client-side setup that registers two key bindings in a "clangor" category and polls them at the
 * end of every client tick. One key opens the config screen with the current screen as its parent;
 * the other opens MappingEditScreen seeded with the held item's registry id. It also calls
 * BetterCombatCompat.init and registers a reloader that clears ClangorUtils' resource manager
 * cache on each resource reload.
 */
package com.bd0518.clangor;

import com.bd0518.clangor.compat.BetterCombatCompat;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3302;
import net.minecraft.class_3675;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class ClangorClient implements ClientModInitializer {

    public static final class_304.class_11900 CLANGOR_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("clangor", "keys"));
    /**
     * Default keys are F12 and V. Because both are registered with KeyBindingHelper, players can
     * rebind them.
     */
    public static final class_304 OPEN_CONFIG_KEY = new class_304("key.clangor.open_config", class_3675.class_307.field_1668, GLFW.GLFW_KEY_F12, CLANGOR_CATEGORY);
    public static final class_304 MAPPING_EDIT_KEY = new class_304("key.clangor.mapping_edit", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, CLANGOR_CATEGORY);

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(OPEN_CONFIG_KEY);
        KeyBindingHelper.registerKeyBinding(MAPPING_EDIT_KEY);
        // Each while loop keeps calling method_1436 until it returns false, so several presses
        // within one tick each run their action once.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // 쌓인 키 입력을 모두 처리
            while (OPEN_CONFIG_KEY.method_1436()) {
                // 현재 화면(client.field_1755)을 부모 화면으로 넘겨줍니다
                client.method_1507(ClangorConfigScreen.create(client.field_1755));
            }
            while (MAPPING_EDIT_KEY.method_1436()) {
                handleMappingEditKey(client);
            }
        });

        // Better Combat 호환성 초기화
        BetterCombatCompat.init();

        ResourceLoader.get(class_3264.field_14188).registerReloader(class_2960.method_60655("clangor", "clear_sound_cache"), new class_3302() {
            @Override
            public @NotNull CompletableFuture<Void> method_25931(
                    @NotNull class_3302.class_11558 sharedState,
                    @NotNull Executor backgroundExecutor,
                    @NotNull class_3302.class_4045 barrier,
                    @NotNull Executor gameExecutor) {
                // The background step does no work. Chaining it through barrier.method_18352
                // schedules the cache clear only after that future completes, and the clear then
                // runs on gameExecutor rather than the background executor.
                return CompletableFuture.runAsync(() -> {}, backgroundExecutor)
                        .thenCompose(barrier::method_18352)
                        .thenRunAsync(ClangorUtils::clearResourceManagerCache, gameExecutor);
            }
        });

    }

    private static void handleMappingEditKey(class_310 client) {
        // With no field_1724 there is no held stack to read, so the key press is ignored.
        if (client.field_1724 == null)
            return;
        class_1799 stack = client.field_1724.method_6047();
        // The id stays empty when the held stack is empty, and the edit screen still opens with an
        // empty id.
        String itemId = "";
        if (!stack.method_7960()) {
            itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            if (client.field_1774 != null) {
                // The id is passed to method_1455 only when field_1774 exists.
                client.field_1774.method_1455(itemId);
            }
        }
        client.method_1507(new MappingEditScreen(itemId));
    }
}
