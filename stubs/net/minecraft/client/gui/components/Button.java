// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Plain data here, whereas Minecraft's Button draws itself and handles its own clicks.
 */
public class Button {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final Component label;
    public final OnPress onPress;

    public Button(int x, int y, int width, int height, Component label, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
        this.onPress = onPress;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
