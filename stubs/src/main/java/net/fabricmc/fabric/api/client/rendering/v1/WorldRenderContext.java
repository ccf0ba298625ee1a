// Stand-in for Fabric API's WorldRenderContext: the camera and the position matrix.
package net.fabricmc.fabric.api.client.rendering.v1;

import org.joml.Matrix4f;

import net.minecraft.class_4184;

public interface WorldRenderContext {
    class_4184 camera();

    Matrix4f positionMatrix();
}
