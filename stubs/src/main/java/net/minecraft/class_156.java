// Stand-in for Minecraft's Util: the platform opens no file browser; it prints and keeps the folder asked for.
package net.minecraft;

import java.io.File;

public class class_156 {
    private static final class_158 PLATFORM = new class_158();

    public static class_158 method_668() {
        return PLATFORM;
    }

    public static class class_158 {
        public File opened;

        public void method_672(File file) {
            System.out.println("open folder: " + file);
            opened = file;
        }
    }
}
