package com.bd0518.clangor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ClangorUtils {
    // Sound events by name; emptied on every resource reload
    private static final Map<String, class_3414> SOUND_CACHE = new HashMap<>();

    /**
     * The category recognized from the item ID alone: "" is the empty hand, otherwise the last
     * word of the path when it names a preset ("rod" is read as rods), or null.
     */
    public static String getSwingCategory(String itemId) {
        if (itemId.isEmpty()) return "empty_hand";
        String path = itemId.substring(itemId.indexOf(':') + 1);
        String word = path.substring(path.lastIndexOf('_') + 1);
        if (word.equals("rod")) word = "rods";
        return WeaponMappingManager.isPresetCategory(word) ? word : null;
    }

    /**
     * The path before its last '_', so minecraft:iron_sword gives iron; "None" without a '_'.
     */
    public static String getMaterial(class_1799 stack) {
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        int i = path.lastIndexOf('_');
        return i < 0 ? "None" : path.substring(0, i);
    }

    /**
     * A blacklisted item plays nothing; the local mapping comes before the recognized category.
     */
    public static void playSwingSound(class_1799 stack) {
        String itemId = stack.method_7960() ? "" : class_7923.field_41178.method_10221(stack.method_7909()).toString();
        if (WeaponMappingManager.getLocalBlacklist().contains(itemId)) return;

        String category;
        boolean material;
        String materialName = "";
        if (WeaponMappingManager.hasLocalMapping(itemId)) {
            category = WeaponMappingManager.getMappingCategoryOnly(itemId);
            material = WeaponMappingManager.isMappingMaterialEnabled(itemId);
            materialName = WeaponMappingManager.getMappingMaterialName(itemId);
        } else {
            category = getSwingCategory(itemId);
            if (category == null) return;
            material = WeaponMappingManager.isPresetMaterialSupported(category);
        }

        String mat = materialName != null && !materialName.isEmpty() ? materialName : getMaterial(stack);
        String name = "clangor:" + category + (material && !mat.equals("None") ? "." + mat : "");
        class_3414 sound = SOUND_CACHE.computeIfAbsent(name, n -> class_3414.method_47908(class_2960.method_60654(n)));
        class_310.method_1551().method_1483().method_4873(class_1109.method_4758(sound, 1.0F));
    }

    public static void clearResourceManagerCache() {
        SOUND_CACHE.clear();
    }
}
