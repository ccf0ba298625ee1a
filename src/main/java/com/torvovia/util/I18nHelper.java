package com.torvovia.util;

import net.minecraft.class_1074;

/**
 * Looks up the game's translation of a key, falling back to the given text when the language has
 * none.
 */
public class I18nHelper {
    public static String tr(String key, String fallback) {
        return class_1074.method_4663(key) ? class_1074.method_4662(key) : fallback;
    }
}
