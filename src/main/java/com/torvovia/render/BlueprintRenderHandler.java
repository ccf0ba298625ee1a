package com.torvovia.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.torvovia.model.ActiveBlueprint;
import com.torvovia.model.BlueprintManager;
import com.torvovia.model.MeshData;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_757;

/**
 * Draws every visible blueprint as the edges of its mesh, after translucent world rendering.
 */
public class BlueprintRenderHandler {

    public void onRenderWorld(WorldRenderContext context) {
        class_243 camera = context.camera().method_19326();
        for (ActiveBlueprint bp : BlueprintManager.getInstance().getActiveBlueprints()) {
            MeshData mesh = bp.getMesh();
            if (!bp.isVisible() || mesh.getEdges().isEmpty()) continue;

            // Applied to each vertex from right to left: scale, roll (Z), pitch (X), yaw (Y), then
            // the position, taken relative to the camera since the matrix stack holds only its
            // rotation.
            Matrix4f matrix = new Matrix4f(context.positionMatrix())
                    .translate((float) (bp.getPosX() - camera.field_1352), (float) (bp.getPosY() - camera.field_1351), (float) (bp.getPosZ() - camera.field_1350))
                    .rotateY((float) Math.toRadians(bp.getRotY()))
                    .rotateX((float) Math.toRadians(bp.getRotX()))
                    .rotateZ((float) Math.toRadians(bp.getRotZ()))
                    .scale(bp.getScaleX(), bp.getScaleY(), bp.getScaleZ());

            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.lineWidth(bp.getLineWidth());
            // X-ray: the lines show through blocks.
            if (!bp.isDepthTest()) RenderSystem.disableDepthTest();

            class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_29344, class_290.field_1576);
            for (int[] edge : mesh.getEdges()) {
                for (int index : edge) {
                    Vector3f v = mesh.getVertices().get(index);
                    buffer.method_22918(matrix, v.x, v.y, v.z).method_22915(bp.getColorR(), bp.getColorG(), bp.getColorB(), bp.getAlpha());
                }
            }
            class_286.method_43433(buffer.method_60800());

            RenderSystem.enableDepthTest();
            RenderSystem.lineWidth(1.0f);
            RenderSystem.disableBlend();
        }
    }
}
