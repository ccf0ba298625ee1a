// Stand-in for Minecraft's Util: opening a file prints "[open] path".
package net.minecraft;

import java.io.File;

public class class_156 {
    public static class_158 method_668() {
        return class_158.UNKNOWN;
    }

    public enum class_158 {
        UNKNOWN;

        public void method_672(File file) {
            System.out.println("[open] " + file.getAbsolutePath());
        }
    }
}
