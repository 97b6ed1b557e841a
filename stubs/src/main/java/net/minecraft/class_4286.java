// Stand-in for Minecraft's Checkbox: a label beside a box that a left click toggles, drawn as
// "[x]" or "[ ]".
package net.minecraft;

public class class_4286 extends class_339 {
    private final class_2561 label;
    private final class_327 font;
    private boolean selected;

    private class_4286(class_2561 label, class_327 font, boolean selected) {
        this.label = label;
        this.font = font;
        this.selected = selected;
    }

    public static Builder method_54787(class_2561 label, class_327 font) {
        return new Builder(label, font);
    }

    public boolean method_20372() {
        return selected;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        selected = !selected;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (field_22764) graphics.method_25303(font, (selected ? "[x] " : "[ ] ") + label.getString(), method_46426(), method_46427() + 6, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public static class Builder {
        private final class_2561 label;
        private final class_327 font;
        private int x, y, maxWidth;
        private boolean selected;

        Builder(class_2561 label, class_327 font) {
            this.label = label;
            this.font = font;
        }

        public Builder method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_54794(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder method_61131(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public class_4286 method_54788() {
            class_4286 checkbox = new class_4286(label, font, selected);
            checkbox.method_46421(x);
            checkbox.method_46419(y);
            // The width is maxWidth itself, so a checkbox built without it is 0 wide and takes no
            // click; the game sizes it from the label.
            checkbox.field_22758 = maxWidth;
            checkbox.field_22759 = 20;
            return checkbox;
        }
    }
}
