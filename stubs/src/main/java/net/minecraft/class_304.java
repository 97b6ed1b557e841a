// Stand-in for Minecraft's KeyMapping: a name, a key and the presses not yet consumed.
package net.minecraft;

public class class_304 {
    public final String name;
    public final int key;
    private int clicks;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        this.name = name;
        this.key = key;
    }

    public boolean method_1436() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** The stand-in game's own: one press of the key. */
    public void press() {
        clicks++;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
