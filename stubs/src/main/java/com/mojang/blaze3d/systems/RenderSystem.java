// Stand-in for the game's RenderSystem: keeps the line width and depth test that the stand-in BufferRenderer prints.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public class RenderSystem {
    public static float lineWidth = 1.0f;
    public static boolean depthTest = true;

    public static void setShader(Supplier<class_5944> program) {
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
