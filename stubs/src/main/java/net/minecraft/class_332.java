// Stand-in for Minecraft's DrawContext: prints each text with its x,y; fills draw nothing.
package net.minecraft;

public class class_332 {
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        System.out.println("[text] " + centerX + "," + y + " (centred) " + text);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println("[text] " + x + "," + y + " " + text);
        return x;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }
}
