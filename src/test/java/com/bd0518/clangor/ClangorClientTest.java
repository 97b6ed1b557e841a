/*
 * Drives one booted client, with bettercombat loaded, through text commands, and checks the drawn
 * screen text and the sounds played. The single boot serves every test, so config changes and the
 * held item carry over from test to test. Tests that open a screen close it again with esc. The
 * checks cover the key bindings, the V and F12 screens, the sound cache reset on reload and the
 * sound names chosen for attacks.
 */
package com.bd0518.clangor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3414;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClangorClientTest extends GameTest {
    @BeforeAll
    static void start() throws Exception {
        // With bettercombat loaded, the compat hook registers the attack listener that the attack
        // tests rely on.
        boot("bettercombat");
    }

    @Test
    void startLoadsTheModWithItsKeysAndReloadListener() {
        assertTrue(FabricLoader.getInstance().isModLoaded("clangor"));
        // F12 opens the settings list and V the mapping screen; the tests below press exactly
        // these keys.
        assertEquals(Map.of("key.clangor.open_config", GLFW.GLFW_KEY_F12, "key.clangor.mapping_edit", GLFW.GLFW_KEY_V),
                KeyBindingHelper.KEYS.stream().collect(Collectors.toMap(k -> k.name, k -> k.key)));
        assertTrue(ResourceLoader.get(class_3264.field_14188).reloaders.containsKey(class_2960.method_60655("clangor", "clear_sound_cache")));
    }

    @Test
    void vOpensTheMappingScreenForTheHeldItem() {
        class_310 client = class_310.method_1551();
        // Each screen line gives position, colour and text, so this matches the held item's ID
        // drawn in that colour.
        assertTrue(send("hold minecraft:iron_sword", "press V").contains("#FFE0E0E0 minecraft:iron_sword"));
        assertTrue(screen.contains("Recognized automatically") && screen.contains("#FFFFFF00 iron"), screen);
        // Opening the screen for a held item also copies its ID to the clipboard.
        assertEquals("minecraft:iron_sword", client.field_1774.clipboard);

        // An empty hand opens the screen with an empty id and leaves the clipboard alone.
        assertTrue(send("esc", "hold", "press V").contains("#FF808080 e.g. minecraft:iron_sword"), screen);
        assertEquals("minecraft:iron_sword", client.field_1774.clipboard);

        class_746 player = client.field_1724;
        // With no player, V opens nothing; the player is put back so that later tests still have
        // one.
        client.field_1724 = null;
        assertEquals("no screen open\n", send("esc", "press V"));
        client.field_1724 = player;
    }

    @Test
    void f12ListsTheSettingsAndReturnsToThePreviousScreen() {
        // Both are saved straight into the config, so the F12 list built next shows them.
        WeaponMappingManager.addLocalMapping("mymod:club", "my_club", true, "oak");
        WeaponMappingManager.addBlacklist("mymod:junk");
        send("hold minecraft:bow", "press V", "press F12");
        assertTrue(screen.contains("mymod:club -> my_club (oak)") && screen.contains("#FFFF5555 mymod:junk (blacklisted)"), screen);
        // Done returns to the mapping screen that V opened, which still shows the bow's ID.
        assertTrue(click("Done").contains("minecraft:bow"), screen);
        // F12 pressed with no screen open leaves none open after Escape.
        assertEquals("no screen open\n", send("esc", "press F12", "esc"));

        send("press F12");
        // A left click on a blacklist row opens the mapping screen for the bare ID, which shows it
        // as blacklisted.
        assertTrue(click("mymod:junk (blacklisted)").contains("#FFE0E0E0 mymod:junk"), screen);
        assertTrue(screen.contains("#FFFF5555 Blacklisted"), screen);
        send("esc");
    }

    @Test
    void reloadMakesTheSoundEventsAnew() {
        List<class_3414> played = class_310.method_1551().method_1483().played;
        send("hold minecraft:golden_axe", "attack");
        // The cache hands back the same event object for the same name until a reload clears it.
        class_3414 before = played.get(played.size() - 1);
        send("attack");
        assertSame(before, played.get(played.size() - 1));
        send("reload", "attack");
        // After the reload a new object is built, yet it equals the old one, so the same sound
        // plays.
        assertNotSame(before, played.get(played.size() - 1));
        assertEquals(before, played.get(played.size() - 1));
    }

    @Test
    void anAttackPlaysTheSwingSound() {
        WeaponMappingManager.addLocalMapping("mymod:odd_thing", "sword", true, "");
        WeaponMappingManager.addLocalMapping("mymod:shiny_thing", "my_blade", true, "dark_steel");
        WeaponMappingManager.addBlacklist("minecraft:stone_sword");
        // iron_sword gives sword.iron; bow is a preset without material sounds; odd_thing is
        // mapped to sword with no custom material and takes odd from its path; shiny_thing uses
        // its custom material; stone_sword is blacklisted and stick is not recognized, so neither
        // plays; the empty hand plays empty_hand.
        assertEquals("[clangor:sword.iron, clangor:bow, clangor:sword.odd, clangor:my_blade.dark_steel, clangor:empty_hand]",
                sounds("hold minecraft:iron_sword", "attack", "hold minecraft:bow", "attack", "hold mymod:odd_thing", "attack",
                        "hold mymod:shiny_thing", "attack", "hold minecraft:stone_sword", "attack", "hold minecraft:stick", "attack",
                        "hold", "attack"));
    }
}
