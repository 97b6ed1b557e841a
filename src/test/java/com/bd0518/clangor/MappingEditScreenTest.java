/*
 * Drives MappingEditScreen with clicks on drawn text and with typed input, then reads clangor.json
 * back through ClangorConfig.load() to see what Save, Cancel and Delete wrote. click matches a
 * line's exact text, so a toggled label such as "[ ] Custom material" must then be clicked as "[x]
 * Custom material". One boot serves every test, so mappings saved in one test remain for the next.
 */
package com.bd0518.clangor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_156;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MappingEditScreenTest extends GameTest {
    @BeforeAll
    static void start() throws Exception {
        boot();
        // Tall enough that every category row shows beside the material rows.
        send("resize 427 480");
    }

    @Test
    void saveWritesAPresetMapping() {
        send("hold mymod:odd_thing", "press V");
        click("sword");
        // V was pressed with no screen open, so Save leaves none open.
        assertEquals("no screen open\n", click("Save"));
        WeaponMappingManager.MappingEntry saved = ClangorConfig.load().weaponMappings.get("mymod:odd_thing");
        assertEquals("sword", saved.category);
        // Picking sword, a material preset, turns material sounds on without a toggle.
        assertTrue(saved.material);
        // Reopening shows the saved mapping as manual, with sword highlighted.
        assertTrue(send("press V").contains("#FF55FF55 Manual mapping") && screen.contains("#FFFFFF00 sword"), screen);
        send("esc");
    }

    @Test
    void aCustomCategoryAndMaterialAreSavedSanitized() {
        send("hold mymod:thing_x", "press V");
        click("> Custom category...");
        // The input field lies 12 pixels under its label, hence the offset click.
        click("Custom category name", 12, 0);
        send("type My Blade");
        click("[ ] Material sounds");
        click("[ ] Custom material");
        // After the toggle the label reads [x], and the material field lies 20 pixels under it.
        click("[x] Custom material", 20, 0);
        send("type Dark Steel");
        click("Save");
        ClangorConfig saved = ClangorConfig.load();
        // Typed names are saved lower-cased, with spaces turned to underscores: My Blade gives
        // my_blade, and Dark Steel gives dark_steel.
        assertEquals("my_blade", saved.weaponMappings.get("mymod:thing_x").category);
        assertEquals("dark_steel", saved.weaponMappings.get("mymod:thing_x").materialName);
        // Saving a custom category with material sounds also records it in materialCategories.
        assertTrue(saved.materialCategories.contains("my_blade"));
        assertTrue(send("press V").contains("#FFFFFF00 my_blade") && screen.contains("dark_steel"), screen);
        send("esc");
    }

    @Test
    void blacklistAndDelete() {
        send("hold mymod:junk_y", "press V");
        click("sword");
        click("Save");
        send("press V");
        click("> Blacklist (no sound)");
        click("Save");
        assertTrue(ClangorConfig.load().blacklist.contains("mymod:junk_y"));
        send("press V");
        click("Delete");
        ClangorConfig saved = ClangorConfig.load();
        // Delete removes the ID from both the blacklist and the mappings.
        assertFalse(saved.blacklist.contains("mymod:junk_y") || saved.weaponMappings.containsKey("mymod:junk_y"));
    }

    @Test
    void cancelWritesNothingAndTheFolderButtonOpensTheSoundsFolder() throws Exception {
        WeaponMappingManager.addBlacklist("mymod:listed");
        // addBlacklist has just saved, so the file exists and can be compared after Cancel.
        String before = Files.readString(Path.of("run/config/clangor.json"));
        send("hold minecraft:iron_sword", "press V");
        click("axe");
        assertEquals("no screen open\n", click("Cancel"));
        assertEquals(before, Files.readString(Path.of("run/config/clangor.json")));

        send("press V");
        click("Open sounds folder");
        // The folder under config/clangor exists after the click and is the one handed to the
        // platform to open.
        File sounds = new File("run/config/clangor/assets/clangor/sounds");
        assertTrue(sounds.isDirectory());
        assertEquals(sounds, class_156.method_668().opened);
        send("esc");
    }

    @Test
    void aRightClickClearsTheFieldAndAResizeKeepsTheTypedId() {
        send("hold minecraft:iron_sword", "press V");
        // Button 1 is the right click, which empties the ID field.
        click("minecraft:iron_sword", 0, 1);
        click("e.g. minecraft:iron_sword");
        send("type mymod:typed");
        // A resize initializes the screen again, and the typed ID survives it.
        assertTrue(send("resize 500 300").contains("#FFE0E0E0 mymod:typed"), screen);
        // Restores the tall size that the other tests rely on.
        send("esc", "resize 427 480");
    }

    @Test
    void saveStaysDisabledWithoutAnIdACategoryOrACustomMaterial() {
        String title = "Swing Sound Mapping";
        send("hold", "press V");
        // With an empty ID, Save does nothing and the title stays on screen.
        assertTrue(click("Save").contains(title));
        send("esc", "hold mymod:odd_stuff", "press V");
        // odd_stuff ends in no preset word, so no category is picked and Save stays off.
        assertTrue(click("Save").contains(title));
        send("esc", "hold minecraft:diamond_hoe", "press V");
        click("[ ] Custom material");
        // diamond_hoe is recognized as hoe, but Custom material switched on with an empty name
        // keeps Save off.
        assertTrue(click("Save").contains(title));
        send("esc");
        // None of the three Save clicks wrote a mapping.
        assertFalse(WeaponMappingManager.hasLocalMapping("minecraft:diamond_hoe"));
    }
}
