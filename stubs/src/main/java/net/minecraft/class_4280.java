// Stand-in for Minecraft's ObjectSelectionList: row i at y + 4 + i * itemHeight - scroll, one row
// selected; a click goes to the row under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private double scroll;
    private E selected, focused;

    public class_4280(class_310 minecraft, int width, int height, int y, int itemHeight) {
        this.field_22758 = width;
        this.field_22759 = height;
        this.method_46419(y);
        this.itemHeight = itemHeight;
    }

    public int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> method_25396() {
        return entries;
    }

    public void method_25313(E entry) {
        selected = entry;
    }

    public E method_25334() {
        return selected;
    }

    protected E method_25336() {
        return focused;
    }

    public void method_44382(double scroll) {
        // Only the lower bound is kept; the game also clamps to the largest scroll.
        this.scroll = Math.max(0, scroll);
    }

    public void method_53533(int height) {
        this.field_22759 = height;
    }

    public int method_25322() {
        return 220;
    }

    public class_8030 method_48202() {
        return new class_8030(method_46426(), method_46427(), field_22758, field_22759);
    }

    /**
     * Draws no highlight here, unlike the game.
     */
    protected void method_44398(class_332 graphics, E entry, int colour) {
    }

    /** Places the rows and tells whether the row's top lies inside the list. */
    private boolean shown(E entry) {
        int i = entries.indexOf(entry);
        entry.method_46421(method_46426() + field_22758 / 2 - method_25322() / 2);
        entry.method_46419(method_46427() + 4 + i * itemHeight - (int) scroll);
        entry.field_22758 = method_25322();
        entry.field_22759 = itemHeight;
        // A row cut off at the top is skipped here, though the game draws it clipped.
        return entry.method_46427() >= method_46427() && entry.method_46427() < method_46427() + field_22759;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (E entry : entries) {
            if (!shown(entry)) continue;
            if (entry == selected) method_44398(graphics, entry, 0xFFFFFFFF);
            entry.method_25343(graphics, mouseX, mouseY, entry.method_25405(mouseX, mouseY), partialTick);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (!method_25405(click.comp_4798(), click.comp_4799())) return false;
        for (E entry : entries) {
            if (shown(entry) && entry.method_25405(click.comp_4798(), click.comp_4799()) && entry.method_25402(click, doubleClick)) {
                focused = entry;
                return true;
            }
        }
        return false;
    }

    public abstract static class class_4281<E extends class_4281<E>> extends class_339 {
        public abstract void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract class_2561 method_37006();
    }
}
