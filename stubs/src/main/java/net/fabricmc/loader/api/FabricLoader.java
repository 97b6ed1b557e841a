// Stand-in for Fabric Loader's FabricLoader: the ids of the mods the game loaded.
package net.fabricmc.loader.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public final Set<String> mods = new LinkedHashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }
}
