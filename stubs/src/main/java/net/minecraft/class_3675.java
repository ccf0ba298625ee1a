// Stand-in for Minecraft's InputUtil: which keys are held, set by the stand-in game's `press` and `release`.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> heldKeys = new HashSet<>();

    public static boolean method_15987(long window, int code) {
        return heldKeys.contains(code);
    }
}
