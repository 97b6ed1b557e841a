// Stand-in for Minecraft's GuiGraphics: it draws nothing; it keeps each string drawn, with its
// position and colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Text(int x, int y, int colour, String text) {
    }

    public final List<Text> texts = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int x, int y, int colour) {
        method_25303(font, text.getString(), x - font.method_27525(text) / 2, y, colour);
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int colour) {
        method_25303(font, text.getString(), x, y, colour);
    }

    public void method_25303(class_327 font, String text, int x, int y, int colour) {
        if (!text.isEmpty()) texts.add(new Text(x, y, colour, text));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int colour) {
    }
}
