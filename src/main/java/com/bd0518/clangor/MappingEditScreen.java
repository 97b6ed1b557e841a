/*
 * Lets a user map an item id to a swing category or put it on the blacklist, with an optional
 * material mode and custom material name, and saves or deletes that mapping through
 * WeaponMappingManager. Init builds the category list, creates the widgets, then loads the state
 * for the id. After that, updateUI sets which material controls are visible, doLayout stacks the
 * widgets upward from the bottom edge, and updateButtonStates enables save and delete. The two
 * static category sets outlive each screen instance and record whether each custom category uses
 * material mode; isForceMaterial, updateUI and saveMapping all read them.
 */
package com.bd0518.clangor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_151;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

public class MappingEditScreen extends class_437 {
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int HIGHLIGHT_COLOR = 0xFFFFFF00;
    private static final int PANEL_WIDTH = 280;
    private static final int BOTTOM_MARGIN = 30;
    private static final int GAP_SMALL = 2;
    private static final int GAP_NORMAL = 4;
    private static final int LABEL_SPACE = 14;

    /**
     * Custom categories whose mappings use material mode. The set is static, so it is shared by
     * every instance of this screen, and membership makes isForceMaterial return true.
     */
    private static final Set<String> DYNAMIC_MAT_CATEGORIES = new LinkedHashSet<>();
    /**
     * Custom categories saved without material mode. Init does not always check the other set
     * before adding here, but updateUI tests DYNAMIC_MAT_CATEGORIES first, so a category found in
     * both is treated as supporting material.
     */
    private static final Set<String> DYNAMIC_NO_MAT_CATEGORIES = new LinkedHashSet<>();

    /**
     * May be null; init then falls back to an empty id.
     */
    private final String initialItemId;
    /**
     * Positions here equal entry indexes in CategoryListWidget. Index 0 is always "__custom__" and
     * index 1 is always "__blacklist__", and updateUI, saveMapping and loadCurrentMappingState
     * rely on those fixed indexes.
     */
    private List<String> categoryItems = new ArrayList<>();

    /**
     * panelLeft centres the 280 px panel: a width of 480 gives 240 - 140 = 100.
     */
    private int panelLeft, panelTop;

    private CategoryListWidget categoryList;
    private class_342 customCategoryField;
    private class_342 itemIdField;
    private class_342 customMaterialField;

    private class_4286 materialCheckbox;
    private class_4286 customMaterialCheckbox;

    private class_4185 saveBtn, deleteBtn, cancelBtn, openFolderBtn;
    /**
     * Set by method_25410 before the super call. It takes precedence over initialItemId in init,
     * so a typed id survives a rebuild.
     */
    private String savedItemId;

    /**
     * Preset categories follow their preset material flag; any other category is forced only if it
     * is in DYNAMIC_MAT_CATEGORIES. Null or empty returns false.
     */
    private boolean isForceMaterial(String cat) {
        if (cat == null || cat.isEmpty()) return false;

        if (WeaponMappingManager.isPresetCategory(cat)) {
            return WeaponMappingManager.isPresetMaterialSupported(cat);
        }
        return DYNAMIC_MAT_CATEGORIES.contains(cat);
    }

    public MappingEditScreen(String itemId) {
        super(class_2561.method_43471("clangor.mapping_edit.title"));
        this.initialItemId = itemId;
    }

    // A checkbox's state can't be changed directly, so it is replaced by a new one in the wanted state
    private class_4286 rebuildCheckbox(class_4286 oldCb, class_2561 label, boolean desiredState) {
        // Keeping the same instance when the state already matches avoids a needless remove and
        // re-add. Callers must always store the return value, or they keep a widget that is no
        // longer a child of the screen.
        if (oldCb != null && oldCb.method_20372() == desiredState) {
            return oldCb;
        }
        // With no old checkbox, it is placed at panelLeft + 10, y 0, hidden and active; doLayout
        // later supplies the real y.
        int x = oldCb != null ? oldCb.method_46426() : this.panelLeft + 10;
        int y = oldCb != null ? oldCb.method_46427() : 0;
        boolean visible = oldCb != null ? oldCb.field_22764 : false;
        boolean active = oldCb != null ? oldCb.field_22763 : true;
        // The old widget is removed first, so only one checkbox per role stays among the children.
        if (oldCb != null) this.method_37066(oldCb);
        // Width is 44 px plus the label's text width, the same formula init uses.
        class_4286 newCb = class_4286.method_54787(label, this.field_22793)
                .method_54789(x, y).method_54794(desiredState)
                .method_61131(44 + this.field_22793.method_27525(label))
                .method_54788();
        newCb.field_22764 = visible;
        newCb.field_22763 = active;
        this.method_37063(newCb);
        return newCb;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.panelLeft = this.field_22789 / 2 - PANEL_WIDTH / 2;
        this.panelTop = 15;

        // Id precedence is savedItemId, then initialItemId, then "".
        String idToLoad = this.savedItemId != null ? this.savedItemId :
                (initialItemId != null ? initialItemId : "");
        // The loaded mapping's own category is classified before the list is built, so it appears
        // in the list with the right material mode. The special markers and presets are excluded.
        if (WeaponMappingManager.hasLocalMapping(idToLoad)) {
            String cat = WeaponMappingManager.getMappingCategoryOnly(idToLoad);
            if (cat != null && !cat.equals("__custom__") && !cat.equals("__blacklist__") && !WeaponMappingManager.isPresetCategory(cat)) {
                if (WeaponMappingManager.isMappingMaterialEnabled(idToLoad)) {
                    DYNAMIC_MAT_CATEGORIES.add(cat);
                } else {
                    DYNAMIC_NO_MAT_CATEGORIES.add(cat);
                }
            }
        }

        // Init can run more than once on the same instance, so the list is rebuilt from scratch.
        this.categoryItems.clear();
        this.categoryItems.add("__custom__");
        this.categoryItems.add("__blacklist__");
        List<String> allPresets = WeaponMappingManager.getPresetCategories();
        // Core categories appear in this fixed order, but only those the manager reports as
        // presets.
        List<String> coreCat = Arrays.asList("sword", "axe", "pickaxe", "shovel", "hoe", "empty_hand",
                "rods", "trident", "mace", "spear", "bow", "crossbow");
        for (String core : coreCat) if (allPresets.contains(core)) this.categoryItems.add(core);
        List<String> extraCat = new ArrayList<>();
        // The remaining presets follow in alphabetical order.
        for (String c : allPresets) if (!coreCat.contains(c)) extraCat.add(c);
        Collections.sort(extraCat);
        this.categoryItems.addAll(extraCat);

        // Custom categories not yet classified are put in the material set if any material-enabled
        // mapping has that category as its value.
        for (String cat : WeaponMappingManager.getAllCategories()) {
            if (WeaponMappingManager.isCustomCategory(cat) &&
                    !cat.equals("__custom__") && !cat.equals("__blacklist__") &&
                    !DYNAMIC_MAT_CATEGORIES.contains(cat) && !DYNAMIC_NO_MAT_CATEGORIES.contains(cat)) {
                if (WeaponMappingManager.getMaterialEnabledMappings().containsValue(cat)) {
                    DYNAMIC_MAT_CATEGORIES.add(cat);
                } else {
                    DYNAMIC_NO_MAT_CATEGORIES.add(cat);
                }
            }
        }
        // Both dynamic sets are merged and sorted together, so custom categories are alphabetical
        // regardless of material mode and come after all presets.
        List<String> sortedCustomCategories = new ArrayList<>();
        sortedCustomCategories.addAll(DYNAMIC_MAT_CATEGORIES);
        sortedCustomCategories.addAll(DYNAMIC_NO_MAT_CATEGORIES);
        Collections.sort(sortedCustomCategories);
        this.categoryItems.addAll(sortedCustomCategories);

        int inputWidth = PANEL_WIDTH - 20;
        int leftX = this.panelLeft + 10;
        // List top is 15 + 24 + 14 = 53; doLayout recomputes the same expression to size the list.
        int currentY =  panelTop + 24 + LABEL_SPACE;

        // The height of 140 is replaced by doLayout. The item height of 18 matches the 18 used for
        // scrolling in setSelectedIndex.
        this.categoryList = new CategoryListWidget(class_310.method_1551(), leftX, inputWidth, 140, currentY, 18);
        this.method_37063(this.categoryList);

        this.customCategoryField = new class_342(this.field_22793, inputWidth, 18, class_2561.method_43473());
        this.customCategoryField.method_46421(leftX);
        this.customCategoryField.method_1880(256);
        this.customCategoryField.method_47404(class_2561.method_43471("clangor.mapping_edit.f3_t_tip"));
        // Editing the custom name reruns updateUI, because the name may match a dynamic category
        // with a different material mode.
        this.customCategoryField.method_1863(s -> updateUI());
        this.method_37063(this.customCategoryField);

        this.itemIdField = new class_342(this.field_22793, inputWidth, 18, class_2561.method_43473());
        this.itemIdField.method_46421(leftX);
        this.itemIdField.method_1880(256);
        this.itemIdField.method_47404(class_2561.method_43471("clangor.mapping_edit.item_id_tip"));
        this.itemIdField.method_1863(this::onItemIdChanged);
        this.method_37063(this.itemIdField);

        // Created at y 0; doLayout sets the real position once visibility is known.
        this.materialCheckbox = class_4286.method_54787(class_2561.method_43471("clangor.mapping_edit.material"), this.field_22793)
                .method_54789(leftX, 0).method_54794(false).method_61131(44 + this.field_22793.method_27525(class_2561.method_43471("clangor.mapping_edit.material"))).method_54788();
        this.method_37063(this.materialCheckbox);

        this.customMaterialCheckbox = class_4286.method_54787(class_2561.method_43471("clangor.mapping_edit.custom_material"), this.field_22793)
                .method_54789(leftX + 10, 0).method_54794(false).method_61131(44 + this.field_22793.method_27525(class_2561.method_43471("clangor.mapping_edit.custom_material"))).method_54788();
        this.method_37063(this.customMaterialCheckbox);

        this.customMaterialField = new class_342(this.field_22793, inputWidth - 10, 18, class_2561.method_43473());
        this.customMaterialField.method_46421(leftX + 10);
        this.customMaterialField.method_1880(256);
        // Only button validity depends on this text, so no relayout is needed.
        this.customMaterialField.method_1863(s -> updateButtonStates());
        this.method_37063(this.customMaterialField);


        this.openFolderBtn = class_4185.method_46430(class_2561.method_43471("clangor.mapping_edit.open_sounds_folder"), b -> openSoundsFolder())
                .method_46434(0,0, inputWidth, 20).method_46431();
        this.method_37063(this.openFolderBtn);

        // doLayout hard-codes the same 82 px width for the button spacing.
        int btnW = 82;

        this.saveBtn = class_4185.method_46430(class_2561.method_43471("clangor.mapping_edit.save"), b -> saveMapping())
                .method_46434(0,0, btnW, 20).method_46431();
        this.deleteBtn = class_4185.method_46430(class_2561.method_43471("clangor.mapping_edit.delete"), b -> deleteMapping())
                .method_46434(0,0, btnW, 20).method_46431();
        this.cancelBtn = class_4185.method_46430(class_5244.field_24335, b -> this.method_25419())
                .method_46434(0,0, btnW, 20).method_46431();
        this.method_37063(this.saveBtn);
        this.method_37063(this.deleteBtn);
        this.method_37063(this.cancelBtn);

        // The listener is swapped for a no-op while the initial text is set, so loading does not
        // also go through onItemIdChanged; it is then restored. The explicit calls below do the
        // loading instead.
        this.itemIdField.method_1863(s -> {});
        this.itemIdField.method_1852(idToLoad);
        this.itemIdField.method_1863(this::onItemIdChanged);

        // State must be loaded first, because updateUI reads the selected index and the checkbox
        // states.
        loadCurrentMappingState(idToLoad);
        updateUI();
    }

    /**
     * Everything is reset first. A blacklisted id selects index 1 and stops there, leaving the
     * material controls unchecked. A manual mapping supplies the category, material flag and
     * custom material. Otherwise the category comes from ClangorUtils.getSwingCategory, and
     * material is on if that preset supports it.
     */
    private void loadCurrentMappingState(String id) {
        boolean isBlacklisted = WeaponMappingManager.getLocalBlacklist().contains(id);
        boolean isManual = WeaponMappingManager.hasLocalMapping(id);

        this.categoryList.method_25313(null);
        this.customCategoryField.method_1852("");
        this.materialCheckbox = rebuildCheckbox(this.materialCheckbox, class_2561.method_43471("clangor.mapping_edit.material"), false);
        this.customMaterialCheckbox = rebuildCheckbox(this.customMaterialCheckbox, class_2561.method_43471("clangor.mapping_edit.custom_material"), false);
        this.customMaterialField.method_1852("");

        // Blacklist is checked before the manual mapping, so an id that is in both shows as
        // blacklisted.
        if (isBlacklisted) {
            this.categoryList.setSelectedIndex(1);
            return;
        }

        String cat = null;
        boolean shouldEnableMat = false;
        boolean hasCustomMat = false;
        String customMat = "";

        if (isManual) {
            cat = WeaponMappingManager.getMappingCategoryOnly(id);
            shouldEnableMat = WeaponMappingManager.isMappingMaterialEnabled(id);
            customMat = WeaponMappingManager.getMappingMaterialName(id);
            hasCustomMat = customMat != null && !customMat.isEmpty();
        } else {
            cat = ClangorUtils.getSwingCategory(id);
            if (cat != null && WeaponMappingManager.isPresetMaterialSupported(cat)) {
                shouldEnableMat = true;
            }
        }

        if (cat != null) {
            // For example, "sword" is found and its row is selected. A name such as "my_blade"
            // that is not in categoryItems selects the custom row and is placed in the custom name
            // field.
            int idx = categoryItems.indexOf(cat);
            if (idx != -1) {
                this.categoryList.setSelectedIndex(idx);
            } else {
                this.categoryList.setSelectedIndex(0);
                this.customCategoryField.method_1852(cat);
            }

            // Active is cleared after the rebuild, because rebuildCheckbox copies the old
            // checkbox's active flag.
            if (isForceMaterial(cat)) {
                this.materialCheckbox = rebuildCheckbox(this.materialCheckbox, class_2561.method_43471("clangor.mapping_edit.material"), true);
                this.materialCheckbox.field_22763 = false;
            } else {
                // Active is set before the rebuild, so the replacement copies active = true even
                // if the previous category had forced it off.
                this.materialCheckbox.field_22763 = true;
                this.materialCheckbox = rebuildCheckbox(this.materialCheckbox, class_2561.method_43471("clangor.mapping_edit.material"), shouldEnableMat);
            }

            this.customMaterialCheckbox = rebuildCheckbox(this.customMaterialCheckbox, class_2561.method_43471("clangor.mapping_edit.custom_material"), hasCustomMat);
            if (hasCustomMat) this.customMaterialField.method_1852(customMat);
        }
    }

    /**
     * True only while super.method_25402 dispatches a click, so text changes caused by a click do
     * not reload the mapping state; typing does.
     */
    private boolean processingMouseClick = false;

    private void onItemIdChanged(String text) {
        if (!processingMouseClick) {
            // The text is trimmed first, so surrounding spaces do not change which mapping is
            // loaded.
            loadCurrentMappingState(text.trim());
        }
        updateUI();
    }

    /**
     * Uses the selection to derive the current category (sanitized custom text, the list entry, or
     * "" when nothing is selected), sets material visibility from it, then relays out the widgets
     * and refreshes the buttons.
     */
    private void updateUI() {
        int idx = this.categoryList.getSelectedIndex();
        boolean isCustomCat = (idx == 0);
        // The blacklist case requires both index 1 and the marker string.
        boolean isBlacklistCat = (idx == 1 && categoryItems.get(idx).equals("__blacklist__"));

        this.customCategoryField.method_1862(isCustomCat);

        // For example, custom text "My Blade" becomes "my_blade" before any lookup.
        String currentCat = (idx >= 0) ? (isCustomCat ? sanitizeString(this.customCategoryField.method_1882().trim()) : this.categoryItems.get(idx)) : "";
        boolean forceMaterial = isForceMaterial(currentCat);

        boolean materialSupported = false;
        // Rules in order: a preset uses its own flag, a dynamic material category gives true, a
        // dynamic non-material category gives false, and a new custom name gives true. An empty
        // name or the blacklist gives false, which hides the checkbox.
        if (!currentCat.isEmpty() && !isBlacklistCat) {
            if (WeaponMappingManager.isPresetCategory(currentCat)) {
                materialSupported = WeaponMappingManager.isPresetMaterialSupported(currentCat);
            } else if (DYNAMIC_MAT_CATEGORIES.contains(currentCat)) {
                materialSupported = true;
            } else if (DYNAMIC_NO_MAT_CATEGORIES.contains(currentCat)) {
                materialSupported = false;
            } else if (isCustomCat) {
                materialSupported = true;
            }
        }

        // A forced category shows the checkbox checked and inactive. Otherwise the box is active,
        // is visible only when supported, and keeps the user's checked state.
        if (forceMaterial) {
            this.materialCheckbox.field_22764 = true;
            this.materialCheckbox = rebuildCheckbox(this.materialCheckbox, class_2561.method_43471("clangor.mapping_edit.material"), true);
            this.materialCheckbox.field_22763 = false;
        } else {
            this.materialCheckbox.field_22763 = true;
            this.materialCheckbox.field_22764 = materialSupported;
        }

        // A hidden checkbox counts as off even if it is still checked.
        boolean matOn = this.materialCheckbox.field_22764 && this.materialCheckbox.method_20372();
        this.customMaterialCheckbox.field_22764 = matOn;
        if (matOn) {
            this.customMaterialField.method_1862(this.customMaterialCheckbox.method_20372());
        } else {
            this.customMaterialCheckbox.field_22764 = false;
            this.customMaterialField.method_1862(false);
        }

        // Layout must follow the visibility changes because doLayout skips hidden widgets. Button
        // states come last because customMatValid reads the custom material field.
        doLayout();
        updateButtonStates();
    }

    /**
     * Stacks widgets upward from height - 30. With height 240: buttons at 190, folder button at
     * 166, and, with the material controls and custom field hidden, item id at 144. The list
     * height is then 127 - 53 = 74.
     */
    private void doLayout() {
        int y = this.field_22790 - BOTTOM_MARGIN;

        y -= 20;
        this.saveBtn.method_46419(y); this.saveBtn.method_46421(this.panelLeft + 10);
        // Each step of 82 + 7 is the button width plus a 7 px gap.
        this.deleteBtn.method_46419(y); this.deleteBtn.method_46421(this.panelLeft + 10 + 82 + 7);
        this.cancelBtn.method_46419(y); this.cancelBtn.method_46421(this.panelLeft + 10 + 82 + 7 + 82 + 7);

        y -= GAP_NORMAL;
        y -= 20;
        this.openFolderBtn.method_46419(y);
        this.openFolderBtn.method_46421(this.panelLeft + 10);

        y -= GAP_NORMAL;

        if (this.customMaterialField.field_22764) {
            y -= 18; this.customMaterialField.method_46419(y);
            y -= GAP_SMALL;
        }
        if (this.customMaterialCheckbox.field_22764) {
            y -= 20; this.customMaterialCheckbox.method_46419(y);
            y -= GAP_SMALL;
        }
        if (this.materialCheckbox.field_22764) {
            y -= 20; this.materialCheckbox.method_46419(y);
            y -= GAP_SMALL;
        }
        y -= 18;
        this.itemIdField.method_46419(y);

        // Leaves room for the label that render draws 10 px above the field.
        y -= LABEL_SPACE;

        if (this.customCategoryField.field_22764) {
            y -= 18; this.customCategoryField.method_46419(y);
            y -= LABEL_SPACE;
        }

        y -= 3;
        int listTop = this.panelTop + 24 + LABEL_SPACE;
        // The floor of 20 keeps the list from shrinking to zero or below on short windows.
        this.categoryList.method_53533(Math.max(20, y - listTop));
    }

    /**
     * Save needs a non-empty trimmed id, a selected category, and non-empty custom material text
     * whenever method_1885 on that field is true. Delete needs an id that has a local mapping or a
     * blacklist entry.
     */
    private void updateButtonStates() {
        String id = this.itemIdField.method_1882().trim();
        boolean idValid = !id.isEmpty();
        boolean catSelected = this.categoryList.getSelectedIndex() != -1;
        boolean customMatValid = !this.customMaterialField.method_1885() || !this.customMaterialField.method_1882().trim().isEmpty();

        this.saveBtn.field_22763 = idValid && catSelected && customMatValid;
        this.deleteBtn.field_22763 = idValid && (WeaponMappingManager.hasLocalMapping(id) || WeaponMappingManager.getLocalBlacklist().contains(id));
    }

    @Override
    public void method_25420(class_332 g, int mx, int my, float pt) {
        super.method_25420(g, mx, my, pt);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // Title is centred at panelTop + 8.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789/2, this.panelTop + 8, TEXT_COLOR);

        // Status is recomputed every frame from the current text, so it follows typing. Priority
        // is blacklisted, then manual, then recognized, then unrecognized.
        String id = this.itemIdField.method_1882().trim();
        boolean isManual = WeaponMappingManager.hasLocalMapping(id);
        boolean isBlacklisted = WeaponMappingManager.getLocalBlacklist().contains(id);
        String autoCat = ClangorUtils.getSwingCategory(id);

        class_2561 statusLabel = class_2561.method_43471("clangor.mapping_edit.status");
        graphics.method_27535(this.field_22793, statusLabel, this.panelLeft + 10, this.panelTop + 25, TEXT_COLOR);

        class_2561 status;
        int statusColor;
        if (isBlacklisted) {
            status = class_2561.method_43471("clangor.mapping_edit.status.blacklisted");
            statusColor = 0xFFFF5555;
        } else if (isManual) {
            status = class_2561.method_43471("clangor.mapping_edit.status.manual");
            statusColor = 0xFF55FF55;
        } else if (autoCat != null) {
            status = class_2561.method_43471("clangor.mapping_edit.status.recognized");
            statusColor = 0xFF55FFFF;
        } else {
            status = class_2561.method_43471("clangor.mapping_edit.status.unrecognized");
            statusColor = TEXT_COLOR;
        }
        graphics.method_27535(this.field_22793, status, this.panelLeft + 10 + this.field_22793.method_27525(statusLabel), this.panelTop + 25, statusColor);

        // Only when material mode is on, the detected material is drawn right-aligned against the
        // panel's inner right edge (panelLeft + 280 - 10 - width), with its label just to the
        // left.
        if (this.materialCheckbox.field_22764 && this.materialCheckbox.method_20372()) {
            String mat = "None";
            // If parsing the id throws class_151, mat stays "None".
            try {
                class_2960 rl = class_2960.method_60654(id);
                class_1799 stack = new class_1799(class_7923.field_41178.method_63535(rl));
                mat = ClangorUtils.getMaterial(stack);
            } catch (class_151 e) {}
            int matWidth = this.field_22793.method_1727(mat);
            int matX = this.panelLeft + PANEL_WIDTH - 10 - matWidth;
            graphics.method_25303(this.field_22793, mat, matX, this.panelTop + 25, HIGHLIGHT_COLOR);
            class_2561 label = class_2561.method_43471("clangor.mapping_edit.material_detect");
            int labelWidth = this.field_22793.method_27525(label);
            graphics.method_27535(this.field_22793, label, matX - labelWidth, this.panelTop + 25, TEXT_COLOR);
        }

        if (this.customCategoryField.field_22764) {
            graphics.method_27535(this.field_22793, class_2561.method_43471("clangor.mapping_edit.custom_name"), this.panelLeft + 10, this.customCategoryField.method_46427() - 10, TEXT_COLOR);
        }

        graphics.method_27535(this.field_22793, class_2561.method_43471("clangor.mapping_edit.item_id"), this.panelLeft + 10, this.itemIdField.method_46427() - 10, TEXT_COLOR);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean consumed) {
        if (click.method_74245() == 1) {
            if (this.itemIdField != null && this.itemIdField.field_22764 && this.itemIdField.method_25405(click.comp_4798(), click.comp_4799())) {
                this.itemIdField.method_1852("");
                return true;
            }
            if (this.customCategoryField != null && this.customCategoryField.field_22764 && this.customCategoryField.method_25405(click.comp_4798(), click.comp_4799())) {
                this.customCategoryField.method_1852("");
                return true;
            }
            if (this.customMaterialField != null && this.customMaterialField.field_22764 && this.customMaterialField.method_25405(click.comp_4798(), click.comp_4799())) {
                this.customMaterialField.method_1852("");
                return true;
            }
        }

        // The flag brackets the super dispatch so that item id changes caused by the click skip
        // the reload. updateUI then runs after every click that reaches this point.
        this.processingMouseClick = true;
        boolean clicked = super.method_25402(click, consumed);
        this.processingMouseClick = false;
        updateUI();

        return clicked;
    }

    private void openSoundsFolder() {
        // The directory is created if it is missing before it is passed on to be opened.
        File dir = new File(class_310.method_1551().field_1697, "config/clangor/assets/clangor/sounds");
        if (!dir.exists()) dir.mkdirs();
        class_156.method_668().method_672(dir);
    }

    /**
     * Lowercases with the root locale and replaces every character outside a-z, 0-9 and _ with _.
     * For example, "Big Sword!" becomes "big_sword_"; null or empty gives "".
     */
    private String sanitizeString(String input) {
        if (input == null || input.isEmpty()) return "";
        return input.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * Expects a selected category, which updateButtonStates requires before save is active. Index
     * 1 only blacklists the id and closes the screen.
     */
    private void saveMapping() {
        String itemId = this.itemIdField.method_1882().trim();
        int idx = this.categoryList.getSelectedIndex();

        if (idx == 1) {
            WeaponMappingManager.addBlacklist(itemId);
            this.method_25419();
            return;
        }

        // 获取目标分类
        String category;
        if (idx == 0) {
            category = this.customCategoryField.method_1882().trim();
            // An empty custom name falls back to the sanitized item id: "minecraft:stick" becomes
            // "minecraft_stick".
            category = category.isEmpty() ? sanitizeString(itemId) : sanitizeString(category);
        } else {
            category = categoryItems.get(idx);
        }

        // 材料模式逻辑
        boolean finalMat;
        // Forced categories are always saved with material on, whatever the checkbox shows.
        if (isForceMaterial(category)) {
            finalMat = true;
        } else {
            finalMat = this.materialCheckbox.field_22764 && this.materialCheckbox.method_20372();
        }

        // A custom material is kept only when material is on and the custom checkbox is visible
        // and checked; it is sanitized, otherwise "".
        String finalCustomMat = (finalMat && this.customMaterialCheckbox.field_22764 && this.customMaterialCheckbox.method_20372()) ?
                sanitizeString(this.customMaterialField.method_1882().trim()) : "";

        // A new custom name joins the set matching its saved mode. Once in DYNAMIC_MAT_CATEGORIES,
        // isForceMaterial forces material for it from then on.
        if (idx == 0 && !WeaponMappingManager.isPresetCategory(category) && !category.isEmpty() &&
                !DYNAMIC_MAT_CATEGORIES.contains(category) && !DYNAMIC_NO_MAT_CATEGORIES.contains(category)) {
            if (finalMat) DYNAMIC_MAT_CATEGORIES.add(category);
            else DYNAMIC_NO_MAT_CATEGORIES.add(category);
        }

        // The id is removed from the blacklist first, so it is not both blacklisted and mapped.
        WeaponMappingManager.removeBlacklist(itemId);

        if (!WeaponMappingManager.isPresetCategory(category) && finalMat) {
            ClangorConfig.INSTANCE.materialCategories.add(category);
        }

        WeaponMappingManager.addLocalMapping(itemId, category, finalMat, finalCustomMat);
        this.method_25419();
    }

    /**
     * The category is read before the mapping is removed, because afterwards it can no longer be
     * looked up. It leaves both dynamic sets unconditionally; the next init reclassifies it
     * through getAllCategories if the manager still lists it.
     */
    private void deleteMapping() {
        String id = this.itemIdField.method_1882().trim();
        String cat = WeaponMappingManager.getMappingCategoryOnly(id);
        WeaponMappingManager.removeLocalMapping(id);
        WeaponMappingManager.removeBlacklist(id);

        if (cat != null) {
            DYNAMIC_MAT_CATEGORIES.remove(cat);
            DYNAMIC_NO_MAT_CATEGORIES.remove(cat);

            boolean hasOther = false;
            // The scan runs after removal. The category leaves materialCategories, and the config
            // is saved, only when no remaining entry in weaponMappings uses it.
            for (WeaponMappingManager.MappingEntry e : ClangorConfig.INSTANCE.weaponMappings.values()) {
                if (cat.equals(e.category)) { hasOther = true; break; }
            }

            if (!hasOther) {
                ClangorConfig.INSTANCE.materialCategories.remove(cat);
                ClangorConfig.INSTANCE.save();
            }
        }
        this.method_25419();
    }

    @Override
    public void method_25410(int w, int h) {
        // Init prefers savedItemId, so the id typed before this call is reloaded when init runs
        // again.
        this.savedItemId = this.itemIdField.method_1882();
        super.method_25410(w, h);
    }

    /**
     * One Entry is added per categoryItems element at construction, with the entry index equal to
     * the list position. categoryItems must therefore be complete before this widget is created.
     */
    class CategoryListWidget extends class_4280<CategoryListWidget.Entry> {

        public CategoryListWidget(class_310 mc, int x, int w, int h, int y0, int ih) {
            super(mc, w, h, y0, ih);
            this.method_46421(x);
            for(int i = 0; i < MappingEditScreen.this.categoryItems.size(); i++) {
                this.method_25321(new Entry(i));
            }
        }

        public void setSelectedIndex(int index) {
            // An out-of-range index is ignored.
            if (index >= 0 && index < this.method_25396().size()) {
                this.method_25313(this.method_25396().get(index));
                // Scroll so the selected row sits a little below the top
                this.method_44382(index * 18 - 40);
            }
        }

        public int getSelectedIndex() {
            // Returns -1 when nothing is selected; updateUI, updateButtonStates and saveMapping
            // all branch on that value.
            Entry e = this.method_25334();
            return e != null ? e.index : -1;
        }

        public int method_25322() { return this.field_22758 - 12; }
        /**
         * Uses the same right edge, x + field_22758 - 6, as the border drawn in method_44398.
         */
        protected int method_65507() { return this.method_48202().method_49620() + this.field_22758 - 6; }

        class Entry extends class_4280.class_4281<Entry> {
            final int index;
            Entry(int idx) { this.index = idx; }

            /**
             * Marker names show translated prompts. Colours: the selected row is yellow, a hovered
             * row is light grey, and others are white, except that the unselected blacklist row is
             * red, or lighter red when hovered.
             */
            public void method_25343(class_332 g, int mouseX, int mouseY, boolean hover, float pt) {
                String name = categoryItems.get(index);
                if (name.equals("__custom__")) name = class_2561.method_43471("clangor.mapping_edit.custom_prompt").getString();
                if (name.equals("__blacklist__")) name = class_2561.method_43471("clangor.mapping_edit.blacklist_prompt").getString();
                int color = CategoryListWidget.this.method_25334() == this ? HIGHLIGHT_COLOR : (hover ? 0xFFCCCCCC : TEXT_COLOR);
                if (categoryItems.get(index).equals("__blacklist__") && CategoryListWidget.this.method_25334() != this) {
                    color = hover ? 0xFFFF8888 : 0xFFFF5555;
                }
                g.method_25303(MappingEditScreen.this.field_22793, name, this.method_46426() + 5, this.method_46427() + 4, color);
            }

            public boolean method_25402(class_11909 click, boolean consumed) {
                // Only a left click (button 0) selects the row, plays the click sound and
                // refreshes the screen; other buttons return false.
                if (click.method_74245() == 0) {
                    CategoryListWidget.this.method_25313(this);
                    class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                    MappingEditScreen.this.updateUI();
                    return true;
                }
                return false;
            }

            /**
             * Uses the same prompt translations as the row text; other rows use the raw category
             * name.
             */
            public class_2561 method_37006() {
                String name = categoryItems.get(index);
                if (name.equals("__custom__")) return class_2561.method_43471("clangor.mapping_edit.custom_prompt");
                if (name.equals("__blacklist__")) return class_2561.method_43471("clangor.mapping_edit.blacklist_prompt");
                return class_2561.method_43470(name);
            }
        }

        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }

        @Override
        protected void method_44398(class_332 graphics, Entry entry, int outerColor) {
            // Fills the outer rectangle with outerColor, then fills black 1 px inside it, leaving
            // a 1 px border.
            int left = this.method_46426();
            int top = entry.method_46427();
            int right = this.method_46426() + this.field_22758 - 6;
            int bottom = entry.method_46427() + entry.method_25364();
            graphics.method_25294(left, top, right, bottom, outerColor);
            graphics.method_25294(left + 1, top + 1, right - 1, bottom - 1, 0xFF000000);
        }
    }
}
