/*
 * Turns keyboard state on each client tick into edits of the selected blueprint, acting only while
 * mc.field_1755 is null. Bound keys open the model menu, toggle depth testing and lock the
 * blueprint, and raw key codes move, rotate, scale and snap it. Movement polls held keys every
 * tick, so it repeats while a key is held. Rotation, scale and snap pass through an edge detector,
 * so each press acts once, and only toggle, lock and snap call BlueprintManager.save().
 */
package com.torvovia.input;

import com.torvovia.gui.GuiModelSelect;
import com.torvovia.model.ActiveBlueprint;
import com.torvovia.model.BlueprintManager;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class InputHandler {

    /**
     * Nothing runs while mc.field_1724 is null. Opening the menu or toggling depth test ends the
     * tick early, so the later handlers wait for the next tick.
     */
    public void onClientTick(class_310 mc) {
        if (mc.field_1724 == null) return;
        
        // Handle Key Binds
        if (mc.field_1755 == null) {
            if (KeyBindings.OPEN_MENU_KEY.method_1436()) {
                mc.method_1507(new GuiModelSelect());
                return;
            }
            
            ActiveBlueprint selected = BlueprintManager.getInstance().getSelectedBlueprint();
            if (selected != null) {
                if (KeyBindings.TOGGLE_XRAY_KEY.method_1436()) {
                    selected.setDepthTest(!selected.isDepthTest());
                    BlueprintManager.getInstance().save();
                    mc.field_1724.method_7353(class_2561.method_43471(selected.isDepthTest() ? "message.torvovia.xray_off" : "message.torvovia.xray_on"), false);
                    return;
                }
            }

            // Lock
            if (selected != null && !selected.isLocked()) {
                // Loops while method_1436 keeps returning true, locking, saving and sending the
                // message on each pass. Locking here also makes the isLocked check below return in
                // this same tick.
                while (KeyBindings.LOCK_KEY.method_1436()) {
                    selected.setLocked(true);
                    BlueprintManager.getInstance().save();
                    mc.field_1724.method_7353(class_2561.method_43469("message.torvovia.locked", class_2561.method_43470(selected.getName()).method_27692(class_124.field_1060)), false);
                }
            }
        }

        // Keyboard Movement and Rotation checks
        if (mc.field_1755 != null) return;

        ActiveBlueprint selected = BlueprintManager.getInstance().getSelectedBlueprint();
        if (selected == null || selected.isLocked()) return;

        long window = mc.method_22683().method_4490();
        // Left/right Shift (340/344), left/right Alt (342/346)
        boolean isShift = class_3675.method_15987(window, 340) || class_3675.method_15987(window, 344);
        boolean isAlt = class_3675.method_15987(window, 342) || class_3675.method_15987(window, 346);

        // Alt wins over Shift, so holding both uses the Alt values: 5.0 per tick, 45 degrees and a
        // factor of 1.25.
        double moveStep = isAlt ? 5.0 : (isShift ? 0.05 : 0.5);
        float rotStep = isAlt ? 45.0f : (isShift ? 2.0f : 15.0f);
        float scaleFactor = isAlt ? 1.25f : (isShift ? 1.02f : 1.1f);

        // Keyboard Movement (arrows, Page Up/Page Down)
        if (class_3675.method_15987(window, 265)) selected.move(0, 0, -moveStep);
        // Moves are not saved here. They reach the file only when a later toggle, lock, snap or
        // manager change calls save().
        if (class_3675.method_15987(window, 264)) selected.move(0, 0, moveStep);
        if (class_3675.method_15987(window, 263)) selected.move(-moveStep, 0, 0);
        if (class_3675.method_15987(window, 262)) selected.move(moveStep, 0, 0);
        if (class_3675.method_15987(window, 266)) selected.move(0, moveStep, 0);
        if (class_3675.method_15987(window, 267)) selected.move(0, -moveStep, 0);

        // Rotation (R, X, Z)
        if (isKeyJustPressed(window, 82)) selected.rotate(0, rotStep, 0); // Yaw
        if (isKeyJustPressed(window, 88)) selected.rotate(rotStep, 0, 0); // Pitch
        if (isKeyJustPressed(window, 90)) selected.rotate(0, 0, rotStep); // Roll

        // Scale
        if (isKeyJustPressed(window, 61) || // Plus/=
            isKeyJustPressed(window, 334) || // Keypad +
            isKeyJustPressed(window, 93)) { // ]
            // Growing then shrinking with the same modifier multiplies by 1.1 and then by 1/1.1,
            // which restores the scale up to float rounding.
            selected.scaleUniform(scaleFactor);
        }
        if (isKeyJustPressed(window, 45) || // -
            isKeyJustPressed(window, 333) || // Keypad -
            isKeyJustPressed(window, 91)) { // [
            selected.scaleUniform(1.0f / scaleFactor);
        }

        // Snap to Grid (G)
        if (isKeyJustPressed(window, 71)) {
            // Snapping is saved at once, unlike plain moves, rotations and scaling.
            selected.snapToGrid();
            BlueprintManager.getInstance().save();
            mc.field_1724.method_7353(class_2561.method_43471("message.torvovia.snapped"), false);
        }
    }

    // Key debounce helper
    private boolean[] keyStates = new boolean[512];
    /**
     * keyStates, indexed by key code, records whether each key was down at its last check here.
     * The method returns true only on an up-to-down change, so a held key fires once, and codes
     * outside 0 to 511 always give false. An entry updates only when this is called for that key,
     * so on ticks that return early it keeps its last value.
     */
    private boolean isKeyJustPressed(long window, int key) {
        if (key < 0 || key >= keyStates.length) return false;
        boolean down = class_3675.method_15987(window, key);
        if (down && !keyStates[key]) {
            keyStates[key] = true;
            return true;
        }
        if (!down) {
            keyStates[key] = false;
        }
        return false;
    }
}
