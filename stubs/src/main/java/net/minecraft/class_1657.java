// Stand-in for Minecraft's PlayerEntity: chat messages print as "[chat] text".
package net.minecraft;

public class class_1657 extends class_1297 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }
}
