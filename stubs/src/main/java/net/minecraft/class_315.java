// Stand-in for Minecraft's GameOptions: the HUD-hidden flag and the registered key bindings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public boolean field_1842;
    public final List<class_304> allKeys = new ArrayList<>();
}
