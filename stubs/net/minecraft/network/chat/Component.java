// Stand-in for Minecraft's chat Component: text with one formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public abstract class Component {
    public ChatFormatting style;

    public Component m_130940_(ChatFormatting formatting) {
        style = formatting;
        return this;
    }

    public abstract String getString();
}
