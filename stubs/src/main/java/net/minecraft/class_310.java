// Stand-in for the Minecraft client: its game directory, window size, current screen, player,
// clipboard and sound manager.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public int width, height;
    public class_437 field_1755;
    public class_746 field_1724;
    public class_309 field_1774 = new class_309();
    private final class_1144 soundManager = new class_1144();

    public class_310(File gameDirectory, int width, int height) {
        this.field_1697 = gameDirectory;
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void method_1507(class_437 screen) {
        // Null just closes the screen here, where the game may open its title screen instead.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }
}
