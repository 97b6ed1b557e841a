// Stand-in for Minecraft's ResourceLocationException, thrown on a bad resource location.
package net.minecraft;

public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
