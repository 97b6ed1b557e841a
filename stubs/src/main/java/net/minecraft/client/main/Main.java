// Stand-in for the game's start. It does the host's part and no more: it loads each mod on the
// class path from its fabric.mod.json, as Fabric does, creates the client and calls each client
// entrypoint; then it takes one command a line from standard input, runs one client tick after
// each and prints what the current screen shows.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3302;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static void main(String[] args) throws Exception {
        boot(args);
        System.out.println("mods loaded: " + FabricLoader.getInstance().mods);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                System.out.print(run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Loads the mods on the class path, and records the ids given as mods installed beside them. */
    public static void boot(String... otherMods) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                // Unlike Fabric Loader, no built-in mods such as minecraft or java are listed.
                FabricLoader.getInstance().mods.add(mod.get("id").getAsString());
            }
        }
        Collections.addAll(FabricLoader.getInstance().mods, otherMods);
        for (String id : FabricLoader.getInstance().mods) {
            // Only en_us is read, once at boot; the game loads the chosen language through its
            // resource reload.
            InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
            if (lang == null) continue;
            try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                class_2561.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
            }
        }
        new class_310(new File("run"), 427, 240).field_1724 = new class_746();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            // Each entrypoint must be a plain class name here; Fabric also takes objects with a
            // value field and Class::member forms.
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** Runs one command and one client tick, and returns what the current screen shows. */
    public static String run(String line) {
        class_310 client = class_310.method_1551();
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "hold" -> client.field_1724.mainHand = new class_1799(class_7923.field_41178.register(words.length > 1 ? words[1] : "minecraft:air"));
            case "press" -> {
                String key = words[1].toUpperCase();
                int code = key.matches("F\\d+") ? GLFW.GLFW_KEY_F1 + Integer.parseInt(key.substring(1)) - 1 : key.charAt(0);
                for (class_304 mapping : KeyBindingHelper.KEYS) if (mapping.key == code) mapping.press();
            }
            case "click" -> {
                if (client.field_1755 != null) client.field_1755.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0), false);
            }
            case "type" -> {
                if (client.field_1755 != null) client.field_1755.charTyped(line.trim().substring(4).trim());
            }
            case "resize" -> {
                client.width = Integer.parseInt(words[1]);
                client.height = Integer.parseInt(words[2]);
                if (client.field_1755 != null) client.field_1755.method_25410(client.width, client.height);
            }
            case "reload" -> reload();
            case "attack" -> {
                if (FabricLoader.getInstance().isModLoaded("bettercombat")) {
                    for (BetterCombatClientEvents.PlayerAttackStart listener : BetterCombatClientEvents.ATTACK_START.listeners) {
                        listener.onPlayerAttackStart(client.field_1724, new AttackHand(client.field_1724.method_6047()));
                    }
                }
            }
            case "esc" -> {
                if (client.field_1755 != null) client.field_1755.method_25419();
            }
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
        // One client tick per command here; the game ticks twenty times a second regardless of
        // input.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
        return render(client.field_1755);
    }

    /** Every reload listener runs, and each waits at the barrier until all have reached it. */
    private static void reload() {
        Map<?, class_3302> reloaders = ResourceLoader.get(class_3264.field_14188).reloaders;
        CompletableFuture<Void> allReached = new CompletableFuture<>();
        AtomicInteger waiting = new AtomicInteger(reloaders.size());
        class_3302.class_4045 barrier = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T value) {
                if (waiting.decrementAndGet() == 0) allReached.complete(null);
                return allReached.thenApply(v -> value);
            }
        };
        List<CompletableFuture<Void>> runs = new ArrayList<>();
        // Both executors run tasks on the calling thread here, where the game hands preparation to
        // background workers.
        for (class_3302 listener : reloaders.values()) runs.add(listener.method_25931(new class_3302.class_11558(), Runnable::run, barrier, Runnable::run));
        CompletableFuture.allOf(runs.toArray(new CompletableFuture[0])).join();
    }

    private static String render(class_437 screen) {
        if (screen == null) return "no screen open\n";
        class_332 graphics = new class_332();
        screen.method_25394(graphics, -1, -1, 0);
        graphics.texts.sort(Comparator.comparingInt(class_332.Text::y).thenComparingInt(class_332.Text::x));
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + ":\n");
        for (class_332.Text text : graphics.texts) out.append(String.format("%5d %5d #%08X %s%n", text.x(), text.y(), text.colour(), text.text()));
        return out.toString();
    }
}
