// Stand-in for Minecraft's Component: a translation key or a literal text, with a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String contents, boolean translatable, ChatFormatting style) {
    public static Component translatable(String key) {
        return new Component(key, true, null);
    }

    public static Component literal(String text) {
        return new Component(text, false, null);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(contents, translatable, style);
    }
}
