// Stand-in for Minecraft's Screen: init runs on setScreen and on resize; a click goes to the first
// widget that takes it, which gets the focus and so the typed text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected final class_327 field_22793 = new class_327();
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Takes the size, clears the widgets and runs init, as setScreen does. */
    public void method_25423(class_310 minecraft, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37066(class_364 widget) {
        widgets.remove(widget);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25410(int width, int height) {
        method_25423(class_310.method_1551(), width, height);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics, mouseX, mouseY, partialTick);
        for (class_339 widget : widgets) widget.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 widget : widgets) {
            if (widget.method_25402(click, doubleClick)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    /** The stand-in game's own: text typed while a text field has the focus. */
    public void charTyped(String text) {
        if (focused instanceof class_342 box && box.method_1885()) box.method_1867(text);
    }
}
