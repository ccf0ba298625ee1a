/*
 * Client entry point that wires the blueprint feature into the game at startup. It first
 * initialises the BlueprintManager singleton with the game directory and registers the key
 * bindings. It then hooks three handlers into Fabric events: a world renderer, a per-tick input
 * handler and a HUD overlay. Each event keeps its handler's method reference for the rest of the
 * session.
 */
package com.torvovia;

import com.torvovia.gui.GuiTransformHUD;
import com.torvovia.input.InputHandler;
import com.torvovia.input.KeyBindings;
import com.torvovia.model.BlueprintManager;
import com.torvovia.render.BlueprintRenderHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;

public class TorvoViaClient implements ClientModInitializer {
    public static final String MODID = "torvovia";

    @Override
    public void onInitializeClient() {
        // Initialize Blueprint manager
        BlueprintManager.getInstance().init(FabricLoader.getInstance().getGameDir().toFile());

        // Register Key Bindings
        KeyBindings.register();

        // Register world rendering callback
        BlueprintRenderHandler renderHandler = new BlueprintRenderHandler();
        // Runs once per frame, after the translucent pass of world rendering.
        WorldRenderEvents.AFTER_TRANSLUCENT.register(renderHandler::onRenderWorld);

        // Register tick listener for input handling
        InputHandler inputHandler = new InputHandler();
        // Runs at the end of every client tick, so input is polled at tick rate rather than frame
        // rate.
        ClientTickEvents.END_CLIENT_TICK.register(inputHandler::onClientTick);

        // Register HUD render callback
        GuiTransformHUD hudHandler = new GuiTransformHUD();
        HudRenderCallback.EVENT.register(hudHandler::onRenderHud);
    }
}
