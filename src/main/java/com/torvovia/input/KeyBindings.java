/*
 * Declares the three rebindable keys in one category, each with the default code noted in its
 * javadoc, and hands them to Fabric so that InputHandler can poll them every tick.
 */
package com.torvovia.input;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public class KeyBindings {
    public static final String CATEGORY = "key.categories.torvovia";

    /** Open GUI Menu (B) */
    public static final class_304 OPEN_MENU_KEY = new class_304(
            "key.torvovia.menu", 
            66, 
            CATEGORY);

    /** Lock the selected blueprint (Enter) */
    public static final class_304 LOCK_KEY = new class_304(
            "key.torvovia.lock",
            257,
            CATEGORY);

    /** Toggle X-Ray / Depth Test (V) */
    public static final class_304 TOGGLE_XRAY_KEY = new class_304(
            "key.torvovia.xray",
            86,
            CATEGORY);

    /**
     * Registers these same static instances that InputHandler reads, so presses are seen only on
     * keys registered here.
     */
    public static void register() {
        KeyBindingHelper.registerKeyBinding(OPEN_MENU_KEY);
        KeyBindingHelper.registerKeyBinding(LOCK_KEY);
        KeyBindingHelper.registerKeyBinding(TOGGLE_XRAY_KEY);
    }
}
