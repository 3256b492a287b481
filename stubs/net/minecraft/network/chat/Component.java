// Stand-in for Minecraft 1.21.1 (no registry here serves it).
package net.minecraft.network.chat;

/** Literal text, or a key that the language file translates. */
public record Component(String text, boolean translatable) {
    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return text;
    }
}
