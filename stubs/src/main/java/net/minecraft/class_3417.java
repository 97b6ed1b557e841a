// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    /**
     * A bare sound event here; Minecraft's field is a registry holder.
     */
    public static final class_3414 field_15015 = class_3414.method_47908(class_2960.method_60655("minecraft", "ui.button.click"));
}
