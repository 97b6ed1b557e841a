// Stand-in for Minecraft's LocalPlayer: only what it holds in its main hand.
package net.minecraft;

public class class_746 {
    public class_1799 mainHand = new class_1799(class_7923.field_41178.air);

    public class_1799 method_6047() {
        return mainHand;
    }
}
