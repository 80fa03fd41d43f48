// Stand-in for Minecraft's Screen: buttons pressed by clicks, and drawing into the client's picture.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected final Font f_96547_ = new Font();
    protected int f_96543_;
    protected int f_96544_;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        f_96539_ = title;
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_142416_(Button button) {
        buttons.add(button);
    }

    /**
     * This press plays no click sound, unlike Minecraft, and only the added buttons are tried.
     */
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        for (Button button : buttons) {
            if (mouseButton == 0 && mouseX >= button.x && mouseX < button.x + button.width
                    && mouseY >= button.y && mouseY < button.y + button.height) {
                button.onPress.onPress(button);
                return true;
            }
        }
        return false;
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) {
            m_93172_(poseStack, button.x, button.y, button.x + button.width, button.y + button.height, 0xFF6F6F6F);
            m_93215_(poseStack, f_96547_, button.label, button.x + button.width / 2, button.y + 6, 0xFFFFFF);
        }
    }

    public void m_7333_(PoseStack poseStack) {
        // This is a flat fill, where Minecraft draws a gradient over the world or a dirt texture.
        m_93172_(poseStack, 0, 0, f_96543_, f_96544_, 0xFF101010);
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }

    /**
     * A colour whose alpha byte is zero fills opaque here, where Minecraft's fill would leave it
     * transparent.
     */
    public void m_93172_(PoseStack poseStack, int left, int top, int right, int bottom, int color) {
        Graphics2D graphics = graphics(color);
        graphics.fillRect(left, top, right - left, bottom - top);
        graphics.dispose();
    }

    public void m_93215_(PoseStack poseStack, Font font, Component text, int centerX, int y, int color) {
        draw(font, text, centerX, y, color, true);
    }

    public void m_93243_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        draw(font, text, x, y, color, false);
    }

    // The game's y is the top of the text; a desktop font draws from its baseline.
    private static void draw(Font font, Component text, int x, int y, int color, boolean centered) {
        Graphics2D graphics = graphics(color);
        graphics.setFont(font.awt);
        FontMetrics metrics = graphics.getFontMetrics();
        String string = text.getString();
        graphics.drawString(string, centered ? x - metrics.stringWidth(string) / 2 : x, y + metrics.getAscent());
        graphics.dispose();
    }

    // As in the game, a colour without alpha is opaque.
    private static Graphics2D graphics(int color) {
        Graphics2D graphics = Minecraft.m_91087_().frame.createGraphics();
        graphics.setColor(new Color(color, color >>> 24 != 0));
        return graphics;
    }
}
