// Stand-in for Minecraft's ItemStack: one item, empty when it is air.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item.method_8389();
    }

    public boolean method_7960() {
        return item == class_7923.field_41178.air;
    }

    public class_1792 method_7909() {
        return item;
    }
}
