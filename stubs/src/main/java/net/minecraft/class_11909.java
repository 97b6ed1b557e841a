// Stand-in for Minecraft's MouseButtonEvent: where the mouse is and which button (0 left, 1 right).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() {
        return button;
    }
}
