/*
 * Holds one placed blueprint: a fixed id, name, source file and mesh, plus placement and style
 * that change in place. Every position change, from the constructor, move or snapToGrid, goes
 * through setPosition. rotate adds degrees with no wrapping, scaleUniform multiplies through
 * setScale, and the plain setters store values as given.
 */
package com.torvovia.model;

import java.io.File;

/**
 * One blueprint placed in the world: its mesh, placement (position, rotation in degrees, scale)
 * and style. A new one is unlocked, visible and uses the first colour of the settings screen.
 */
public class ActiveBlueprint {
    private final String id;
    private final String name;
    private final File sourceFile;
    private final MeshData mesh;

    /**
     * Doubles, unlike the float angles and scales, because these are world coordinates; the
     * renderer subtracts the camera position from them.
     */
    private double posX, posY, posZ;
    /**
     * Degrees; rotate keeps summing, so four 90-degree turns leave 360, not 0.
     */
    private float rotX, rotY, rotZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private float colorR = 0.0f, colorG = 1.0f, colorB = 0.8f, alpha = 0.85f;
    private float lineWidth = 2.0f;
    // Depth test on means X-ray off.
    private boolean depthTest = true;
    private boolean locked = false;
    private boolean visible = true;

    public ActiveBlueprint(String id, String name, File sourceFile, MeshData mesh, double x, double y, double z) {
        this.id = id;
        this.name = name;
        this.sourceFile = sourceFile;
        this.mesh = mesh;
        setPosition(x, y, z);
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public void move(double dx, double dy, double dz) {
        // Relative shift: (1, 64, 1) moved by (0, 0, -3) ends at (1, 64, -2).
        setPosition(posX + dx, posY + dy, posZ + dz);
    }

    /**
     * Adds degrees to the pitch (X), yaw (Y) and roll (Z).
     */
    public void rotate(float dx, float dy, float dz) {
        rotX += dx;
        rotY += dy;
        rotZ += dz;
    }

    /**
     * Multiplies the current scale, so two calls with 1.1 give 1.21 on each axis; a factor of 0
     * cannot be undone by later calls.
     */
    public void scaleUniform(float factor) {
        setScale(scaleX * factor, scaleY * factor, scaleZ * factor);
    }

    /**
     * Rounds each coordinate of the position to the nearest whole block.
     */
    public void snapToGrid() {
        // Math.round rounds halves up, so 2.5 becomes 3 but -2.5 becomes -2.
        setPosition(Math.round(posX), Math.round(posY), Math.round(posZ));
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public File getSourceFile() { return sourceFile; }
    public MeshData getMesh() { return mesh; }

    public double getPosX() { return posX; }
    public double getPosY() { return posY; }
    public double getPosZ() { return posZ; }

    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public void setRotX(float rotX) { this.rotX = rotX; }
    public void setRotY(float rotY) { this.rotY = rotY; }
    public void setRotZ(float rotZ) { this.rotZ = rotZ; }

    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getScaleZ() { return scaleZ; }

    /**
     * Sets absolute factors, unlike scaleUniform, and may make the axes unequal.
     */
    public void setScale(float x, float y, float z) {
        this.scaleX = x;
        this.scaleY = y;
        this.scaleZ = z;
    }

    public float getColorR() { return colorR; }
    public float getColorG() { return colorG; }
    public float getColorB() { return colorB; }
    public float getAlpha() { return alpha; }

    public void setColor(float r, float g, float b, float a) {
        this.colorR = r;
        this.colorG = g;
        this.colorB = b;
        this.alpha = a;
    }

    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public boolean isDepthTest() { return depthTest; }
    public void setDepthTest(boolean depthTest) { this.depthTest = depthTest; }

    public boolean isLocked() { return locked; }
    /**
     * Only stored: no method here checks it, so callers must refuse edits to a locked blueprint.
     */
    public void setLocked(boolean locked) { this.locked = locked; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
