/*
 * Keeps the single shared list of placed blueprints and the current selection, and syncs both with
 * disk. init() fixes the game directory, creates blueprints/ and restores saved entries by
 * reloading each mesh through ObjLoader. Spawn, remove and clear change the list and the
 * selection, then write everything through BlueprintStorage. Until init() runs, gameDir is null,
 * so save() and loading do nothing, while getBlueprintDir() still falls back to the Fabric game
 * directory.
 */
package com.torvovia.model;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class BlueprintManager {
    private static final BlueprintManager INSTANCE = new BlueprintManager();

    /**
     * This live list is returned to callers as is. Its order sets which entry is selected after a
     * load and after removing the selected one.
     */
    private final List<ActiveBlueprint> activeBlueprints = new ArrayList<>();
    private ActiveBlueprint selectedBlueprint = null;
    private File blueprintDir;
    private File gameDir;

    private BlueprintManager() {
    }

    public static BlueprintManager getInstance() {
        return INSTANCE;
    }

    public void init(File gameDir) {
        this.gameDir = gameDir;
        this.blueprintDir = new File(gameDir, "blueprints");
        if (!blueprintDir.exists()) {
            blueprintDir.mkdirs();
        }
        loadSavedBlueprints();
    }

    public void save() {
        if (gameDir != null) {
            BlueprintStorage.save(gameDir, activeBlueprints);
        }
    }

    /**
     * Entries whose OBJ file is missing or fails to load are skipped, with only a stack trace.
     * Because save() writes only activeBlueprints, the next save drops them from the file.
     */
    private void loadSavedBlueprints() {
        if (gameDir == null) return;
        List<BlueprintStorage.SaveData> saved = BlueprintStorage.load(gameDir);
        for (BlueprintStorage.SaveData data : saved) {
            File objFile = new File(getBlueprintDir(), data.fileName);
            if (objFile.exists()) {
                try {
                    MeshData mesh = ObjLoader.load(objFile);
                    ActiveBlueprint bp = new ActiveBlueprint(
                            data.id, data.name, objFile, mesh,
                            data.posX, data.posY, data.posZ
                    );
                    bp.setRotX(data.rotX);
                    bp.setRotY(data.rotY);
                    bp.setRotZ(data.rotZ);
                    bp.setScale(data.scaleX, data.scaleY, data.scaleZ);
                    bp.setColor(data.colorR, data.colorG, data.colorB, data.alpha);
                    bp.setLineWidth(data.lineWidth);
                    bp.setDepthTest(data.depthTest);
                    bp.setLocked(data.locked);
                    bp.setVisible(data.visible);
                    activeBlueprints.add(bp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // After a load, the first restored entry becomes selected. If none were restored, the
        // selection stays as it was.
        if (!activeBlueprints.isEmpty()) {
            selectedBlueprint = activeBlueprints.get(0);
        }
    }

    public File getBlueprintDir() {
        if (blueprintDir == null) {
            // Resolved lazily so the folder can be used before init(). This fallback does not set
            // gameDir, so saving stays off.
            File base = gameDir != null ? gameDir : FabricLoader.getInstance().getGameDir().toFile();
            blueprintDir = new File(base, "blueprints");
            if (!blueprintDir.exists()) {
                blueprintDir.mkdirs();
            }
        }
        return blueprintDir;
    }

    /**
     * Scans the blueprints/ folder and returns a list of OBJ files.
     */
    public List<File> getAvailableModelFiles() {
        File dir = getBlueprintDir();
        // The match is case-insensitive, so .OBJ counts too. listFiles gives null when the folder
        // can't be listed, and that case returns an immutable empty list rather than a new mutable
        // one.
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().endsWith(".obj"));
        if (files == null) return Collections.emptyList();
        List<File> list = new ArrayList<>();
        Collections.addAll(list, files);
        return list;
    }

    /**
     * Loads the given file and spawns it in front of the player.
     */
    public ActiveBlueprint loadAndSpawnBlueprint(File objFile) throws IOException {
        // A load failure throws here, before anything is added or selected.
        MeshData meshData = ObjLoader.load(objFile);

        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;

        double posX = 0;
        double posY = 64;
        double posZ = 0;

        // The blueprint is placed 3 units along look and lowered by half the mesh height. For
        // example, a player at (10, 64, 20) with method_5751() 1.62, look (0, 0, 1) and height 2
        // gives (10, 64.62, 23). Without a player it sits at (0, 64, 0).
        if (player != null) {
            class_243 look = player.method_5720();
            double dist = 3.0;
            posX = player.method_23317() + look.field_1352 * dist;
            posY = player.method_23318() + player.method_5751() + look.field_1351 * dist - (meshData.getHeight() / 2.0);
            posZ = player.method_23321() + look.field_1350 * dist;
        }

        // Only the first 8 characters of a random UUID are kept as the id.
        String id = UUID.randomUUID().toString().substring(0, 8);
        // The display name keeps the extension, for example house.obj.
        String name = objFile.getName();

        ActiveBlueprint blueprint = new ActiveBlueprint(id, name, objFile, meshData, posX, posY, posZ);
        activeBlueprints.add(blueprint);
        selectedBlueprint = blueprint;
        save();
        return blueprint;
    }

    public List<ActiveBlueprint> getActiveBlueprints() {
        return activeBlueprints;
    }

    public ActiveBlueprint getSelectedBlueprint() {
        return selectedBlueprint;
    }

    public void setSelectedBlueprint(ActiveBlueprint selectedBlueprint) {
        this.selectedBlueprint = selectedBlueprint;
    }

    public void removeBlueprint(ActiveBlueprint blueprint) {
        activeBlueprints.remove(blueprint);
        if (selectedBlueprint == blueprint) {
            // When the selected blueprint is removed, the selection passes to the last remaining
            // entry, or to null when the list is empty. The file is rewritten even if the
            // blueprint was not in the list.
            selectedBlueprint = activeBlueprints.isEmpty() ? null : activeBlueprints.get(activeBlueprints.size() - 1);
        }
        save();
    }

    public void clearAll() {
        activeBlueprints.clear();
        selectedBlueprint = null;
        save();
    }
}
