/*
 * Checks, on a game booted without other mods, how ClangorUtils reads a swing category and a
 * material from an item ID. It also checks that the config survives a save and a fresh load.
 * Stacks are made by registering items under the given IDs.
 */
package com.bd0518.clangor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClangorUtilsTest extends GameTest {
    @BeforeAll
    static void start() throws Exception {
        boot();
    }

    @Test
    void swingCategoryFromTheItemId() {
        assertEquals("empty_hand", ClangorUtils.getSwingCategory(""));
        assertEquals("sword", ClangorUtils.getSwingCategory("minecraft:iron_sword"));
        assertEquals("pickaxe", ClangorUtils.getSwingCategory("minecraft:netherite_pickaxe"));
        assertEquals("bow", ClangorUtils.getSwingCategory("minecraft:bow"));
        assertEquals("crossbow", ClangorUtils.getSwingCategory("minecraft:crossbow"));
        // fishing_rod ends in rod, which is read as the rods preset; stick names no preset, so the
        // result is null.
        assertEquals("rods", ClangorUtils.getSwingCategory("minecraft:fishing_rod"));
        assertNull(ClangorUtils.getSwingCategory("minecraft:stick"));
    }

    @Test
    void materialFromTheItemId() {
        // dark_steel_axe keeps everything before its last underscore; bow and air have no
        // underscore and give None.
        for (String[] c : new String[][] {{"minecraft:iron_sword", "iron"}, {"mymod:dark_steel_axe", "dark_steel"}, {"minecraft:bow", "None"}, {"minecraft:air", "None"}}) {
            assertEquals(c[1], ClangorUtils.getMaterial(new class_1799(class_7923.field_41178.register(c[0]))));
        }
    }

    @Test
    void theConfigIsReadBackFromItsFile() {
        WeaponMappingManager.addLocalMapping("mymod:b_sword", "sword", true, "");
        WeaponMappingManager.addLocalMapping("mymod:a_thing", "my_blade", false, "dark_steel");
        WeaponMappingManager.addBlacklist("mymod:junk");
        // materialCategories has no manager method, so the test changes it directly and saves by
        // hand.
        ClangorConfig.INSTANCE.materialCategories.add("my_club");
        ClangorConfig.INSTANCE.save();

        ClangorConfig read = ClangorConfig.load();
        // Keys come back in the order they were added, b_sword before a_thing, not sorted.
        assertEquals(List.of("mymod:b_sword", "mymod:a_thing"), List.copyOf(read.weaponMappings.keySet()));
        assertEquals("dark_steel", read.weaponMappings.get("mymod:a_thing").materialName);
        // material stays false even though a custom material name is set.
        assertFalse(read.weaponMappings.get("mymod:a_thing").material);
        assertEquals(List.of("mymod:junk"), read.blacklist);
        assertTrue(read.materialCategories.contains("my_club"));
    }
}
