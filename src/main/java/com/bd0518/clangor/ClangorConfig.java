/*
 * Holds the mod's settings as one shared instance: item ID to mapping, a blacklist of item IDs and
 * a set of material categories. Gson reads them from clangor.json when the class first loads.
 * save() writes the whole object back pretty-printed, so a change made through INSTANCE outlasts
 * the session only if save() follows it.
 */
package com.bd0518.clangor;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraft.class_310;

/**
 * The mod's settings, kept as JSON in config/clangor.json under the game directory and read once.
 */
public class ClangorConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class loads, against the client's game directory.
     */
    private static final File FILE = new File(class_310.method_1551().field_1697, "config/clangor.json");

    /**
     * Built by load() during class initialization, so an IOException there surfaces as an error on
     * the first use of the class.
     */
    public static final ClangorConfig INSTANCE = load();

    // Item ID to its mapping, in the order added
    public Map<String, WeaponMappingManager.MappingEntry> weaponMappings = new LinkedHashMap<>();
    public List<String> blacklist = new ArrayList<>();
    public Set<String> materialCategories = new LinkedHashSet<>();

    /**
     * Without a file the settings are empty.
     */
    static ClangorConfig load() {
        if (!FILE.exists()) return new ClangorConfig();
        try (Reader reader = Files.newBufferedReader(FILE.toPath(), StandardCharsets.UTF_8)) {
            // Gson builds the object through its no-argument constructor, so a key missing from
            // the file keeps its empty default.
            return GSON.fromJson(reader, ClangorConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        // Creates config/ on the first save; its result is ignored, so a failure shows up as the
        // writer's IOException below.
        FILE.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(FILE.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
