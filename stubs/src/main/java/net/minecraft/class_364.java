// Stand-in for Minecraft's GuiEventListener.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(class_11909 click, boolean doubleClick) {
        return false;
    }

    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }
}
