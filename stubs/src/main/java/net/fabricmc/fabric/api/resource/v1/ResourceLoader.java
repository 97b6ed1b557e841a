// Stand-in for Fabric API's ResourceLoader: the reload listeners of each pack type, by id.
package net.fabricmc.fabric.api.resource.v1;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3302;

public class ResourceLoader {
    private static final Map<class_3264, ResourceLoader> LOADERS = new EnumMap<>(class_3264.class);

    public final Map<class_2960, class_3302> reloaders = new LinkedHashMap<>();

    public static ResourceLoader get(class_3264 type) {
        return LOADERS.computeIfAbsent(type, t -> new ResourceLoader());
    }

    /**
     * Only stores the listener; Fabric API also runs it on reloads.
     */
    public void registerReloader(class_2960 id, class_3302 listener) {
        reloaders.put(id, listener);
    }
}
