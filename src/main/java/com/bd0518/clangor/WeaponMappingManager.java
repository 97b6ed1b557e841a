/*
 * Answers swing-category questions from two fixed preset lists and from the mappings and blacklist
 * in ClangorConfig.INSTANCE. The lookups take an item ID and give null, false or "" when it has no
 * mapping. Every add and remove changes the shared config and then rewrites the whole file with
 * save(). getAllCategories merges the presets with the categories in use, in first-seen order.
 */
package com.bd0518.clangor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The preset swing categories, and the local mappings and blacklist kept in ClangorConfig.
 */
public class WeaponMappingManager {
    // Presets with material sounds first, then those without
    private static final List<String> MATERIAL_PRESETS = Arrays.asList("sword", "axe", "pickaxe", "shovel", "hoe", "spear");
    /**
     * Every material preset is listed here too, so any category that isPresetMaterialSupported
     * accepts is also a preset.
     */
    private static final List<String> PRESETS = Arrays.asList("sword", "axe", "pickaxe", "shovel", "hoe", "spear",
            "empty_hand", "rods", "trident", "mace", "bow", "crossbow");

    /**
     * Gson writes and reads one of these per weaponMappings entry; material decides whether the
     * swing sound's name gets a material suffix.
     */
    public static class MappingEntry {
        public String category;
        public boolean material;
        // The custom material, "" for none
        public String materialName = "";
    }

    public static List<String> getPresetCategories() {
        return PRESETS;
    }

    public static boolean isPresetCategory(String cat) {
        return PRESETS.contains(cat);
    }

    public static boolean isPresetMaterialSupported(String cat) {
        return MATERIAL_PRESETS.contains(cat);
    }

    public static boolean isCustomCategory(String cat) {
        // Null is neither preset nor custom; any other name outside PRESETS counts as custom, e.g.
        // my_blade.
        return cat != null && !isPresetCategory(cat);
    }

    /**
     * The presets, then the categories of the local mappings and the config's material categories,
     * each once.
     */
    public static List<String> getAllCategories() {
        Set<String> all = new LinkedHashSet<>(PRESETS);
        // The LinkedHashSet keeps each name at its first position, so a mapping to sword adds
        // nothing, and custom names follow the twelve presets.
        for (MappingEntry e : ClangorConfig.INSTANCE.weaponMappings.values()) all.add(e.category);
        all.addAll(ClangorConfig.INSTANCE.materialCategories);
        return new ArrayList<>(all);
    }

    public static boolean hasLocalMapping(String id) {
        return ClangorConfig.INSTANCE.weaponMappings.containsKey(id);
    }

    public static String getMappingCategoryOnly(String id) {
        MappingEntry e = ClangorConfig.INSTANCE.weaponMappings.get(id);
        return e != null ? e.category : null;
    }

    public static boolean isMappingMaterialEnabled(String id) {
        MappingEntry e = ClangorConfig.INSTANCE.weaponMappings.get(id);
        return e != null && e.material;
    }

    public static String getMappingMaterialName(String id) {
        MappingEntry e = ClangorConfig.INSTANCE.weaponMappings.get(id);
        return e != null ? e.materialName : "";
    }

    /**
     * Item ID to category, for each mapping with material on.
     */
    public static Map<String, String> getMaterialEnabledMappings() {
        // Built anew on each call, so changing the result leaves the config untouched.
        Map<String, String> result = new LinkedHashMap<>();
        ClangorConfig.INSTANCE.weaponMappings.forEach((id, e) -> {
            if (e.material) result.put(id, e.category);
        });
        return result;
    }

    public static void addLocalMapping(String id, String category, boolean material, String materialName) {
        MappingEntry e = new MappingEntry();
        e.category = category;
        e.material = material;
        e.materialName = materialName;
        // put replaces an existing mapping for the ID and keeps its place in the ordered map.
        ClangorConfig.INSTANCE.weaponMappings.put(id, e);
        ClangorConfig.INSTANCE.save();
    }

    public static void removeLocalMapping(String id) {
        ClangorConfig.INSTANCE.weaponMappings.remove(id);
        ClangorConfig.INSTANCE.save();
    }

    public static List<String> getLocalBlacklist() {
        // Returns the live config list, not a copy: adding to it directly skips both the duplicate
        // check and the save.
        return ClangorConfig.INSTANCE.blacklist;
    }

    public static void addBlacklist(String id) {
        // The check keeps each ID in the list once, but the file is saved even when nothing
        // changed.
        if (!ClangorConfig.INSTANCE.blacklist.contains(id)) ClangorConfig.INSTANCE.blacklist.add(id);
        ClangorConfig.INSTANCE.save();
    }

    public static void removeBlacklist(String id) {
        // remove drops the first match; addBlacklist keeps IDs unique, so that match is the only
        // one.
        ClangorConfig.INSTANCE.blacklist.remove(id);
        ClangorConfig.INSTANCE.save();
    }
}
