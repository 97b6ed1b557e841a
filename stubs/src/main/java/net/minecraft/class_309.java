// Stand-in for Minecraft's KeyboardHandler: the clipboard is not the system's; it prints and keeps the text.
package net.minecraft;

public class class_309 {
    public String clipboard = "";

    public void method_1455(String text) {
        System.out.println("clipboard: " + text);
        clipboard = text;
    }
}
