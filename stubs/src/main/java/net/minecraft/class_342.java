// Stand-in for Minecraft's EditBox: a value kept to its max length, a hint, and a responder called
// on each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 font;
    private String value = "";
    private int maxLength = 32;
    private class_2561 hint;
    private Consumer<String> responder;

    public class_342(class_327 font, int width, int height, class_2561 message) {
        this.font = font;
        this.field_22758 = width;
        this.field_22759 = height;
    }

    public void method_1880(int maxLength) {
        // Unlike the game's EditBox, a longer value already set is not cut until the next change.
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 hint) {
        this.hint = hint;
    }

    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    public void method_1852(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    public String method_1882() {
        return value;
    }

    public void method_1862(boolean visible) {
        this.field_22764 = visible;
    }

    public boolean method_1885() {
        return field_22764;
    }

    /** Typed text, taken while the box has the focus. */
    public void method_1867(String text) {
        // Appends at the end, as there is no cursor here.
        method_1852(value + text);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) return;
        if (value.isEmpty() && hint != null) graphics.method_27535(font, hint, method_46426() + 4, method_46427() + 5, 0xFF808080);
        else graphics.method_25303(font, value, method_46426() + 4, method_46427() + 5, 0xFFE0E0E0);
    }
}
