// Stand-in for Minecraft's client: its player, its open screen, and the picture the screens paint.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final BufferedImage frame = new BufferedImage(427, 240, BufferedImage.TYPE_INT_RGB);
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(frame.getWidth(), frame.getHeight());
        }
    }
}
