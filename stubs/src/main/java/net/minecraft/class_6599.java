// Stand-in for Minecraft's KeybindsScreen: lists the registered key bindings by their translated names.
package net.minecraft;

public class class_6599 extends class_437 {
    private final class_437 parent;
    private final class_315 options;

    public class_6599(class_437 parent, class_315 options) {
        super(class_2561.method_43470("Key Binds"));
        this.parent = parent;
        this.options = options;
    }

    @Override
    protected void method_25426() {
        method_37067();
        // Only a Done button is added, while Minecraft's KeybindsScreen also has a Reset Keys
        // button and an editable list of bindings.
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> field_22787.method_1507(parent))
                .method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int y = 20;
        for (class_304 key : options.allKeys) {
            context.method_25303(field_22793, class_1074.method_4662(key.method_1431()), 20, y += 12, -1);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
