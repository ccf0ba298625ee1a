// Stand-in for Minecraft's MutableText: literal text, or a key translated through I18n with its arguments.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    private final Object[] args;

    class_5250(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            plain[i] = args[i] instanceof class_2561 arg ? arg.getString() : args[i];
        }
        return class_1074.method_4662(text, plain);
    }
}
