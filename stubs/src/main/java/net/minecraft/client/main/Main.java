// Stand-in for the game's start: loads the mod through fabric.mod.json, then plays the host's part for typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.joml.Matrix4f;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class Main {
    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i++) {
            // Only --gameDir is read here, whereas Minecraft's Main parses many more launch
            // options, such as --username.
            if (args[i].equals("--gameDir")) FabricLoader.gameDir = Path.of(args[i + 1]);
        }
        Gson gson = new Gson();
        JsonObject mod = gson.fromJson(resource("fabric.mod.json"), JsonObject.class);
        // Only this mod's en_us file is loaded, whereas the game loads the chosen language from
        // every resource pack.
        try (Reader lang = resource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
            class_1074.translations.putAll(gson.fromJson(lang, new TypeToken<Map<String, String>>() {}.getType()));
        }
        class_310 client = new class_310();
        // Only the client entrypoints run, by plain reflection, while Fabric Loader also runs main
        // entrypoints before them and supports language adapters.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "" -> { }
                case "press" -> {
                    class_3675.heldKeys.add(Integer.parseInt(word[1]));
                    class_304.press(Integer.parseInt(word[1]));
                }
                case "release" -> class_3675.heldKeys.remove(Integer.parseInt(word[1]));
                case "tick" -> {
                    for (int n = word.length > 1 ? Integer.parseInt(word[1]) : 1; n > 0; n--) {
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                case "click" -> {
                    if (client.field_1755 != null) client.field_1755.method_25402(Double.parseDouble(word[1]), Double.parseDouble(word[2]), 0);
                }
                case "frame" -> frame(client);
                case "player" -> {
                    class_746 player = client.field_1724;
                    player.x = Double.parseDouble(word[1]);
                    player.y = Double.parseDouble(word[2]);
                    player.z = Double.parseDouble(word[3]);
                    player.look = new class_243(Double.parseDouble(word[4]), Double.parseDouble(word[5]), Double.parseDouble(word[6]));
                }
                default -> System.out.println("unknown command: " + line);
            }
        }
    }

    private static Reader resource(String name) {
        InputStream stream = Main.class.getClassLoader().getResourceAsStream(name);
        if (stream == null) throw new IllegalStateException("Missing resource " + name);
        return new InputStreamReader(stream, StandardCharsets.UTF_8);
    }

    /** One frame: the world, then the HUD, then the open screen. */
    private static void frame(class_310 client) {
        System.out.println("[frame]");
        class_746 player = client.field_1724;
        class_4184 camera = new class_4184(new class_243(player.x, player.y + player.method_5751(), player.z));
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            public class_4184 camera() {
                return camera;
            }

            public Matrix4f positionMatrix() {
                // An identity matrix is given, where the real context gives the world's view
                // matrix.
                return new Matrix4f();
            }
        });
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0f);
    }
}
