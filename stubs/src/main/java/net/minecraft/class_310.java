// Stand-in for Minecraft's MinecraftClient: the player, options, open screen and window of the stand-in game.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724 = new class_746();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens the screen (null closes it) and lays it out on the 427 x 240 GUI. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_1041 method_22683() {
        return window;
    }
}
