// Stand-in for Minecraft's AbstractWidget: position, size, visible and active flags; a hidden or
// inactive widget takes no click.
package net.minecraft;

public abstract class class_339 implements class_364 {
    private int x, y;
    public int field_22758, field_22759;
    public boolean field_22764 = true, field_22763 = true;

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25364() {
        return field_22759;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (!field_22763 || click.method_74245() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        method_25348(click, doubleClick);
        return true;
    }

    public void method_25348(class_11909 click, boolean doubleClick) {
    }

    /**
     * Draws nothing and keeps no hover state here; the game's render checks visibility and draws
     * through renderWidget.
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }
}
