// Stand-in for Minecraft's Entity: a position and a look vector that the stand-in game's `player` sets.
package net.minecraft;

public class class_1297 {
    public double x, y = 64, z;
    public class_243 look = new class_243(0, 0, 1);

    public class_243 method_5720() {
        return look;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_5751() {
        return 1.62f;
    }
}
