// Stand-in for Minecraft's Button: a left click calls its OnPress; the label is grey while inactive.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) {
        return new Builder(new class_4185(message, onPress));
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        onPress.onPress(this);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Only the label is drawn, with no button background.
        if (field_22764) graphics.method_27534(new class_327(), message, method_46426() + field_22758 / 2, method_46427() + 6, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /**
     * Unbounded, it stays 0 by 0 here; the game's builder defaults to 150 by 20.
     */
    public static class Builder {
        private final class_4185 button;

        Builder(class_4185 button) {
            this.button = button;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            button.method_46421(x);
            button.method_46419(y);
            button.field_22758 = width;
            button.field_22759 = height;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
