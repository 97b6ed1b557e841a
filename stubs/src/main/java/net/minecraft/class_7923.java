// Stand-in for Minecraft's BuiltInRegistries, holding the item registry only: ids to items and back,
// with minecraft:air as its default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new HashMap<>();
    private final Map<class_1792, class_2960> ids = new HashMap<>();
    final class_1792 air = register("minecraft:air");

    public class_2960 method_10221(class_1792 item) {
        return ids.getOrDefault(item, ids.get(air));
    }

    public class_1792 method_63535(class_2960 id) {
        return items.getOrDefault(id, air);
    }

    /** The stand-in game's own: the item with this id, registered on first use. */
    public class_1792 register(String id) {
        return items.computeIfAbsent(class_2960.method_60654(id), key -> {
            class_1792 item = new class_1792();
            ids.put(item, key);
            return item;
        });
    }
}
