// Stand-in for Minecraft's BuiltBuffer: the recorded vertices.
package net.minecraft;

import java.util.List;

public class class_9801 {
    final List<float[]> vertices;

    class_9801(List<float[]> vertices) {
        this.vertices = vertices;
    }
}
