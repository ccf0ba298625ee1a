package com.torvovia.util;

import java.io.File;

import net.minecraft.class_156;

/**
 * Opens a folder in the system's file browser through the game's Util.
 */
public class OpenFolderHelper {
    public static void openFolder(File folder) {
        class_156.method_668().method_672(folder);
    }
}
