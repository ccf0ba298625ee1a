/*
 * Converts live blueprints to plain SaveData records and back through Gson. Only each OBJ file's
 * name is stored, and BlueprintManager resolves that name against its blueprints folder. Save and
 * load both print errors and swallow them, so callers never see a failure and an unreadable file
 * reads as no blueprints.
 */
package com.torvovia.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes every blueprint's placement and style as one JSON array in
 * config/torvovia_saved.json.
 */
public class BlueprintStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson maps these field names to JSON keys, so renaming a field stops older files from filling
     * it. Absent keys leave Java defaults, so a missing visible becomes false and a missing scale
     * becomes 0.
     */
    public static class SaveData {
        public String id;
        public String name;
        public String fileName;
        public double posX, posY, posZ;
        public float rotX, rotY, rotZ;
        public float scaleX, scaleY, scaleZ;
        public float colorR, colorG, colorB, alpha;
        public float lineWidth;
        public boolean depthTest;
        public boolean locked;
        public boolean visible;
    }

    /**
     * Creates the config folder as a side effect, even when only loading.
     */
    private static File getConfigFile(File gameDir) {
        File configDir = new File(gameDir, "config");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        return new File(configDir, "torvovia_saved.json");
    }

    public static void save(File gameDir, List<ActiveBlueprint> blueprints) {
        File file = getConfigFile(gameDir);
        List<SaveData> list = new ArrayList<>();
        for (ActiveBlueprint bp : blueprints) {
            SaveData data = new SaveData();
            data.id = bp.getId();
            data.name = bp.getName();
            // Only the bare file name is kept, and a null source file is written as an empty
            // string.
            data.fileName = bp.getSourceFile() != null ? bp.getSourceFile().getName() : "";
            data.posX = bp.getPosX();
            data.posY = bp.getPosY();
            data.posZ = bp.getPosZ();
            data.rotX = bp.getRotX();
            data.rotY = bp.getRotY();
            data.rotZ = bp.getRotZ();
            data.scaleX = bp.getScaleX();
            data.scaleY = bp.getScaleY();
            data.scaleZ = bp.getScaleZ();
            data.colorR = bp.getColorR();
            data.colorG = bp.getColorG();
            data.colorB = bp.getColorB();
            data.alpha = bp.getAlpha();
            data.lineWidth = bp.getLineWidth();
            data.depthTest = bp.isDepthTest();
            data.locked = bp.isLocked();
            data.visible = bp.isVisible();
            list.add(data);
        }
        // Each call rewrites the whole file from the full list, so an empty list leaves an empty
        // JSON array.
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(list, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static List<SaveData> load(File gameDir) {
        File file = getConfigFile(gameDir);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (FileReader reader = new FileReader(file)) {
            Type listType = new TypeToken<ArrayList<SaveData>>() {}.getType();
            List<SaveData> list = GSON.fromJson(reader, listType);
            // Gson returns null for an empty file, and that is turned into an empty list, the same
            // as for a missing file.
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            // Any read or parse error also yields an empty list, and the next save then overwrites
            // the unreadable file.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
