// Stand-in for Minecraft's GameRenderer: only the position-colour shader.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR_PROGRAM = new class_5944();

    public static class_5944 method_34540() {
        return POSITION_COLOR_PROGRAM;
    }
}
