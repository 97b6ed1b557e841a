/*
 * Shows a list built from ClangorConfig.INSTANCE when the screen initializes: one white row per
 * local mapping, then one red row per blacklisted ID, with a Done button below. Left-clicking a
 * row opens MappingEditScreen for that row's item ID. Done or Escape returns to the screen passed
 * to create().
 */
package com.bd0518.clangor;

import java.util.Map;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Lists the local mappings and the blacklisted item IDs; a row opens the mapping screen for its ID.
 */
public class ClangorConfigScreen extends class_437 {
    /**
     * Opaque ARGB colours: white for the title and mapping rows, red for blacklisted rows.
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int BLACKLIST_COLOR = 0xFFFF5555;

    private final class_437 parent;

    private ClangorConfigScreen(class_437 parent) {
        super(class_2561.method_43471("clangor.config.title"));
        this.parent = parent;
    }

    public static ClangorConfigScreen create(class_437 parent) {
        return new ClangorConfigScreen(parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The list fills the space between the title and the Done button.
        MappingListWidget list = new MappingListWidget(class_310.method_1551(), this.field_22789 - 40, this.field_22790 - 70, 30, 18);
        // Shifting the list 20 pixels right, with a width 40 less than the screen, leaves an equal
        // margin on each side.
        list.method_46421(20);
        this.method_37063(list);
        // Done is 200 wide, centred by starting 100 left of the middle, and sits 30 pixels above
        // the bottom edge.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, b -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // The title is centred on half the width at y 15, above the list, which starts at 30.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789/2, 15, TEXT_COLOR);
    }

    // Escape and Done both return to the screen that was open before this one.
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }

    /**
     * Rows are built once, in the constructor, so a mapping saved elsewhere shows here only when
     * the screen is initialized again.
     */
    class MappingListWidget extends class_4280<MappingListWidget.Entry> {

        public MappingListWidget(class_310 mc, int w, int h, int y0, int ih) {
            super(mc, w, h, y0, ih);
            // A row for each mapping, with its custom material where it has one, then one for
            // each blacklisted ID.
            for (Map.Entry<String, WeaponMappingManager.MappingEntry> e : ClangorConfig.INSTANCE.weaponMappings.entrySet()) {
                String mat = e.getValue().materialName;
                // For example, mymod:club mapped to my_club with material oak reads mymod:club ->
                // my_club (oak); a null or empty material adds nothing.
                String text = e.getKey() + " -> " + e.getValue().category + (mat == null || mat.isEmpty() ? "" : " (" + mat + ")");
                this.method_25321(new Entry(e.getKey(), text, TEXT_COLOR));
            }
            // Resolved once and appended to every blacklisted ID, e.g. mymod:junk (blacklisted).
            String blacklisted = class_2561.method_43471("clangor.config.blacklisted").getString();
            for (String id : WeaponMappingManager.getLocalBlacklist()) {
                this.method_25321(new Entry(id, id + " " + blacklisted, BLACKLIST_COLOR));
            }
        }

        /**
         * Keeps the bare item ID apart from the label, so a click opens the edit screen for the ID
         * and not for the displayed text.
         */
        class Entry extends class_4280.class_4281<Entry> {
            final String itemId;
            final String text;
            final int color;

            Entry(String itemId, String text, int color) {
                this.itemId = itemId;
                this.text = text;
                this.color = color;
            }

            public void method_25343(class_332 g, int mouseX, int mouseY, boolean hover, float pt) {
                // Text sits 5 pixels right of and 4 below the row's corner; a hovered row turns
                // light grey whatever its own colour.
                g.method_25303(ClangorConfigScreen.this.field_22793, text, this.method_46426() + 5, this.method_46427() + 4, hover ? 0xFFCCCCCC : color);
            }

            public boolean method_25402(class_11909 click, boolean consumed) {
                // Only a left click opens the mapping screen.
                if (click.method_74245() == 0) {
                    class_310.method_1551().method_1507(new MappingEditScreen(this.itemId));
                    // True marks the click as handled; any other button returns false and is left
                    // to the list.
                    return true;
                }
                return false;
            }

            public class_2561 method_37006() {
                return class_2561.method_43470(text);
            }
        }
    }
}
