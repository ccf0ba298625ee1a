// Stand-in for Minecraft's BufferRenderer: prints each line segment with its colour, width and depth test.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_286 {
    public static void method_43433(class_9801 buffer) {
        for (int i = 0; i + 1 < buffer.vertices.size(); i += 2) {
            float[] a = buffer.vertices.get(i);
            float[] b = buffer.vertices.get(i + 1);
            System.out.printf("[line] (%.2f, %.2f, %.2f) -> (%.2f, %.2f, %.2f) colour %.2f,%.2f,%.2f,%.2f width %.1f depth %s%n",
                    a[0], a[1], a[2], b[0], b[1], b[2], a[3], a[4], a[5], a[6],
                    RenderSystem.lineWidth, RenderSystem.depthTest ? "on" : "off");
        }
    }
}
