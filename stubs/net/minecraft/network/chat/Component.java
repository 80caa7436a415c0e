// Stand-in for Minecraft (not the real game): a chat text.
package net.minecraft.network.chat;

public class Component {
    private final String text;
    private int color = -1;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withColor(int color) {
        this.color = color;
        return this;
    }

    public String getString() {
        return text;
    }

    /** The RGB colour, or -1 for the default one. */
    public int getColor() {
        return color;
    }
}
