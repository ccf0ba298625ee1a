/*
 * Runs the mod end to end: run starts a separate JVM on the game's Main class with this test's
 * class path, pipes in a script of input commands and returns everything printed. Within one test
 * every run shares the same temporary game folder, so files made by write and saved, and the
 * config a run saves, carry into the next run. frames cuts output at each [frame] marker, and
 * lines keeps only the [line] records of drawn edges.
 */
package com.torvovia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.torvovia.util.I18nHelper;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1074;

/**
 * Each job of the mod, driven through the stand-in game as a player types it: every run is a new
 * start on the same game folder.
 */
class GameTest {
    /**
     * A unit cube whose six faces use every reference form: a/b/c, a//c, plain and negative. The
     * last face, -4 -8 -5 -1, resolves to vertices 5 1 4 8 once all eight are read. Shared edges
     * collapse to the 12 that the render test counts.
     */
    static final String CUBE = "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nv 0 0 1\nv 1 0 1\nv 1 1 1\nv 0 1 1\n"
            + "f 1/1/1 2/2/1 3/3/1 4/4/1\nf 5//1 6//1 7//1 8//1\nf 1 2 6 5\nf 2 3 7 6\nf 3 4 8 7\nf -4 -8 -5 -1\n";
    // Opens the manager, picks the first file row and presses Load.
    static final String LOAD = "press 66\ntick\nclick 60 70\nclick 60 40\n";
    // Opens the manager and presses Done, which saves.
    static final String DONE = "press 66\ntick\nclick 280 210\n";

    /**
     * JUnit injects a fresh folder for each test method, so nothing leaks between tests.
     */
    @TempDir
    Path dir;

    /**
     * Uses the running JRE's java binary and forces UTF-8 on both streams so the § colour codes
     * survive the round trip.
     */
    String run(String commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-Dsun.stdout.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", "--gameDir", dir.toString()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(commands + "\n");
        }
        // Stderr was merged into this stream, so stack traces are caught by the Exception check
        // below.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        assertFalse(out.contains("Exception"), out);
        return out;
    }

    /**
     * Text before the first marker is element 0, so frames(out)[1] is the first frame printed.
     */
    static String[] frames(String out) {
        return out.split("\\[frame\\]");
    }

    static String last(String out) {
        String[] frames = frames(out);
        return frames[frames.length - 1];
    }

    static String lines(String frame) {
        return frame.lines().filter(l -> l.startsWith("[line]")).collect(Collectors.joining("\n"));
    }

    void write(String name, String text) throws Exception {
        Files.createDirectories(dir.resolve("blueprints"));
        Files.writeString(dir.resolve("blueprints").resolve(name), text);
    }

    /** Writes a cube and a saved config holding an entry for each name, all unlocked. */
    void saved(String... names) throws Exception {
        // An entry named gone points at gone.obj, which is never written; every other entry points
        // at cube.obj.
        write("cube.obj", CUBE);
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/torvovia_saved.json"), Stream.of(names)
                .map(n -> "{\"name\":\"" + n + "\",\"fileName\":\"" + (n.equals("gone") ? "gone.obj" : "cube.obj") + "\"}")
                .collect(Collectors.joining(",", "[", "]")));
    }

    String saved() throws Exception {
        return Files.readString(dir.resolve("config/torvovia_saved.json"));
    }

    @Test
    void startRestoresSavedBlueprintsDropsMissingOnesAndSelectsTheFirst() throws Exception {
        // gone comes first but has no file, so the first one kept, first, is the model shown, and
        // two remain.
        saved("gone", "first", "second");
        String out = run("frame\npress 66\ntick\nframe");
        assertTrue(frames(out)[1].contains("Model: §ffirst"));
        assertTrue(last(out).contains("Active Blueprints in World: (2)"));
    }

    @Test
    void managerListsTheObjFilesOfAnyCase() throws Exception {
        assertTrue(run("press 66\ntick\nframe").contains("No .obj files found!"));
        assertTrue(Files.isDirectory(dir.resolve("blueprints")));
        write("cube.obj", CUBE);
        write("TRI.OBJ", "v 0 0 0\nv 1 0 0\nv 0 1 0\nf 1 2 3\n");
        write("notes.txt", "");
        String frame = last(run("press 66\ntick\nframe"));
        assertTrue(frame.contains("cube.obj") && frame.contains("TRI.OBJ") && frame.contains("[button] Load .obj"));
        assertFalse(frame.contains("notes.txt") || frame.contains("No .obj files found!"));
    }

    @Test
    void loadSpawnsThreeBlocksAlongTheLookSavesAndCloses() throws Exception {
        write("cube.obj", CUBE);
        // The player stands at (10, 70, -5) looking along +X, so the cube lands 3 blocks ahead at
        // 10 + 3 = 13. No button remains because the screen closed.
        String frame = last(run("player 10 70 -5 1 0 0\n" + LOAD + "frame"));
        assertFalse(frame.contains("[button]"));
        // Eye height 1.62, less half the cube's height.
        assertTrue(frame.contains("Pos: §eX:13.0 Y:71.1 Z:-5.0"));
        assertTrue(saved().contains("\"fileName\": \"cube.obj\""));
    }

    @Test
    void loadWithNoPickOrABrokenFileShowsTheStatusLine() throws Exception {
        write("bad.obj", "v 1 x 2\n");
        String out = run("press 66\ntick\nclick 60 40\nframe\nclick 60 70\nclick 60 40\nframe");
        assertTrue(frames(out)[1].contains("[text] 213,193 (centred) §cSelect an .obj file first!"));
        assertTrue(last(out).contains("§cError loading OBJ: Bad number on line 1: v 1 x 2"));
    }

    @Test
    void clickingAnActiveRowSelectsTheBlueprintTheActionRowActsOn() throws Exception {
        saved("first", "second", "third", "fourth");
        // Lock the second; the Lock button sits over where an undrawn fourth row would be. Then
        // click the lower half of the first row and delete it.
        String frame = last(run("press 66\ntick\nclick 60 160\nclick 60 180\nclick 60 149\nclick 300 180\nframe"));
        assertFalse(frame.contains("first"));
        // Two leading spaces mark an unselected row; after the delete, the selection shown is
        // fourth.
        assertTrue(frame.contains("  second §a[Locked]") && frame.contains("fourth §e[Editing]"));
    }

    @Test
    void actionRowTogglesSavesAndRelabels() throws Exception {
        write("cube.obj", CUBE);
        String frame = last(run(LOAD + "press 66\ntick\nclick 60 180\nclick 140 180\nclick 220 180\nframe"));
        assertTrue(frame.contains("[button] Unlock") && frame.contains("[button] Show") && frame.contains("[button] X-Ray: ON"));
        assertTrue(saved().contains("\"depthTest\": false,\n    \"locked\": true,\n    \"visible\": false"));
        // A new run restores the saved blueprint, still locked; deleting it works anyway and saves
        // an empty list.
        assertTrue(last(run("press 66\ntick\nclick 300 180\nframe")).contains("Active Blueprints in World: (0)"));
        assertEquals("[]", saved());
    }

    @Test
    void doneSavesAndClosesAndClearAllRemovesEveryBlueprint() throws Exception {
        write("cube.obj", CUBE);
        assertFalse(last(run(LOAD + "press 265\ntick\nrelease 265\n" + DONE + "frame")).contains("[button]"));
        // Load puts the cube 3 blocks ahead of the default player at z 0, and one tick of key 265
        // takes 0.5 off, leaving 2.5.
        assertTrue(saved().contains("\"posZ\": 2.5"));
        // This run restores the saved cube and loads a second; the click at 60 210 removes both.
        assertTrue(last(run(LOAD + "press 66\ntick\nclick 60 210\nframe")).contains("Active Blueprints in World: (0)"));
        assertEquals("[]", saved());
    }

    @Test
    void toPlayerMovesTheSelectedBlueprintInFrontOfTheEyes() throws Exception {
        write("cube.obj", CUBE);
        // Load happens at the default player; the player then moves to (1, 64, 1) looking along
        // -Z, so a changed position proves the move.
        String frame = last(run(LOAD + "player 1 64 1 0 0 -1\npress 66\ntick\nclick 150 40\nframe"));
        assertTrue(frame.contains("[text] 213,193 (centred) §aCentered to player!"));
        // To Player uses the eye height itself, 64 + 1.62 = 65.62, without the half-height offset
        // that Load applies, and z becomes 1 - 3 = -2.
        assertTrue(saved().contains("\"posX\": 1.0,\n    \"posY\": 65.62") && saved().contains("\"posZ\": -2.0"));
    }

    @Test
    void folderButtonOpensTheBlueprintsFolder() throws Exception {
        assertTrue(run("press 66\ntick\nclick 240 40").contains("[open] " + dir.resolve("blueprints").toAbsolutePath()));
    }

    @Test
    void settingsSetColourAndWidthAndOpenTheKeyScreenInTurn() throws Exception {
        write("cube.obj", CUBE);
        String out = run(LOAD + "press 66\ntick\nclick 330 40\nclick 270 60\nclick 250 130\nframe\n"
                + "click 200 170\nframe\nclick 200 220\nframe\nclick 200 210\nframe");
        String[] frames = frames(out);
        // Frame 1 is drawn with the settings screen open and already shows the chosen colour and
        // width, with alpha left at 0.85.
        assertTrue(lines(frames[1]).endsWith("colour 1.00,0.20,0.20,0.85 width 5.0 depth on"));
        assertTrue(frames[1].contains("Blueprint Settings"));
        assertTrue(frames[2].contains("Open Blueprint Manager") && frames[2].contains("Lock Blueprint") && frames[2].contains("Toggle X-Ray"));
        assertTrue(frames[3].contains("Blueprint Settings"));
        assertTrue(frames[4].contains("3D Model Blueprint Manager"));
    }

    @Test
    void editKeysMoveRotateScaleAndSnapOnlyWhileUnlocked() throws Exception {
        write("cube.obj", CUBE);
        String out = run(LOAD
                + "press 265\ntick 2\nrelease 265\n" // held: 0.5 a tick
                + "press 340\npress 262\ntick\nrelease 262\nrelease 340\n" // Shift: 0.05
                + "press 342\npress 266\ntick\nrelease 266\npress 82\ntick 2\nrelease 82\nrelease 342\n" // Alt: 5, and 45 once a press
                + "press 61\ntick\nrelease 61\ntick\npress 61\ntick\nrelease 61\npress 91\ntick\nrelease 91\n"
                + "frame\n" + DONE);
        assertTrue(last(out).contains("Rot: §eX:0° Y:45° Z:0° §7| Scale: §e1.10x"));
        // From the load point (0, 65.12, 3), one Shift tick adds 0.05 to x, one Alt tick adds 5 to
        // y, and two plain ticks take 1.0 off z.
        assertTrue(saved().contains("\"posX\": 0.05,\n    \"posY\": 70.12") && saved().contains("\"posZ\": 2.0"));

        // The restarted blueprint is unlocked: 71 snaps it and 257 locks it. The 265 press after
        // the lock leaves z at 2.0, which the next assertion checks.
        assertTrue(run("press 71\ntick\nrelease 71\npress 257\ntick\npress 265\ntick\nrelease 265\n" + DONE).contains("[chat] Snapped to grid!"));
        assertTrue(saved().contains("\"posX\": 0.0,\n    \"posY\": 70.0,\n    \"posZ\": 2.0"));
    }

    @Test
    void vTogglesXRayAndEnterLocksWithChatMessages() throws Exception {
        write("cube.obj", CUBE);
        String out = run(LOAD + "press 86\ntick\npress 86\ntick\npress 257\ntick");
        // Each press of 86 flips X-ray, so two presses leave depth testing back on, as the saved
        // file shows.
        assertTrue(out.contains("[chat] X-Ray on: the blueprint shows through blocks.\n[chat] X-Ray off.\n[chat] cube.obj is locked in place."));
        assertTrue(saved().contains("\"depthTest\": true,\n    \"locked\": true"));
    }

    @Test
    void hudShowsTheEditPanelOnlyWhileUnlockedWithNoScreen() throws Exception {
        write("cube.obj", CUBE);
        String[] frames = frames(run(LOAD + "frame\npress 66\ntick\nframe\nclick 280 210\npress 257\ntick\nframe"));
        assertTrue(frames[1].contains("[text] 18,16 §b§lBlueprint Edit Mode") && frames[1].contains("Model: §fcube.obj"));
        // Frame 2 has the manager open, and frame 3 follows Done and a lock, so neither shows the
        // panel.
        assertFalse(frames[2].contains("Blueprint Edit Mode") || frames[3].contains("Blueprint Edit Mode"));
    }

    @Test
    void renderDrawsEachEdgeScaledRotatedAndMovedRelativeToTheCamera() throws Exception {
        write("cube.obj", CUBE);
        String out = run(LOAD + "frame\n"
                + "press 342\npress 90\ntick\nrelease 90\ntick\npress 90\ntick\nrelease 90\n" // roll 90
                + "press 82\ntick\nrelease 82\ntick\npress 82\ntick\nrelease 82\n" // yaw 90
                + "press 61\ntick\nrelease 61\nrelease 342\npress 265\ntick\nrelease 265\nframe\n" // scale 1.25, z less 0.5
                + "press 86\ntick\nframe\n" + "press 66\ntick\nclick 140 180\nclick 280 210\nframe");
        // Rotations by 90° leave near-zero values that can print as -0.00; folding them into 0.00
        // keeps the exact strings matching.
        String[] frames = frames(out.replace("-0.00", "0.00"));
        assertEquals(12, lines(frames[1]).lines().count());
        assertTrue(frames[1].contains("[line] (0.00, -0.50, 3.00) -> (1.00, -0.50, 3.00) colour 0.00,1.00,0.80,0.85 width 2.0 depth on"));
        // Roll, then yaw, takes the cube's +X edge straight up.
        assertTrue(frames[2].contains("[line] (0.00, -0.50, 2.50) -> (0.00, 0.75, 2.50)"));
        // Corner (0, 1, 1) scales to (0, 1.25, 1.25). The roll turns it to (-1.25, 0, 1.25) and
        // the yaw to (1.25, 0, 1.25). Adding the offset (0, -0.5, 2.5) gives this point.
        assertTrue(frames[2].contains("(1.25, -0.50, 3.75)"));
        assertTrue(lines(frames[3]).endsWith("depth off"));
        // The click at 140 180 hid the blueprint, so nothing is drawn.
        assertEquals("", lines(frames[4]));
    }

    @Test
    void restartRestoresEverySavedValue() throws Exception {
        write("cube.obj", CUBE);
        String before = lines(last(run(LOAD + "press 342\npress 82\ntick\nrelease 82\npress 61\ntick\nrelease 61\nrelease 342\n"
                + "press 265\ntick\nrelease 265\npress 66\ntick\nclick 330 40\nclick 270 60\nclick 250 130\nclick 200 210\nclick 280 210\n"
                + "press 86\ntick\npress 257\ntick\nframe")));
        String out = run("frame\npress 66\ntick\nframe");
        assertTrue(before.endsWith("colour 1.00,0.20,0.20,0.85 width 5.0 depth off"));
        // The first frame after the restart must draw the same lines character for character,
        // which covers position, angles, scale, colour, width and depth at once.
        assertEquals(before, lines(frames(out)[1]));
        assertTrue(last(out).contains("§b> cube.obj §a[Locked]"));
    }

    @Test
    void everyKeyTheCodeLooksUpIsTranslatedAndAMissingOneFallsBack() throws Exception {
        Map<?, ?> lang = new Gson().fromJson(Files.readString(Path.of("src/main/resources/assets/torvovia/lang/en_us.json")), Map.class);
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                // Matches only quoted keys made of lower-case letters, dots and underscores under
                // gui., message. or key., across every file under src/main/java.
                Matcher key = Pattern.compile("\"((gui|message|key)\\.[a-z_.]+)\"").matcher(Files.readString(source));
                while (key.find()) assertTrue(lang.containsKey(key.group(1)), key.group(1));
            }
        }
        class_1074.translations.put("gui.done", "Fertig");
        assertEquals("Fertig", I18nHelper.tr("gui.done", "Done"));
        // This key sits in the test folder, outside the scan, and method_4663 is false for it, so
        // tr returns the fallback.
        assertEquals("Fallback", I18nHelper.tr("gui.torvovia.missing", "Fallback"));
    }
}
