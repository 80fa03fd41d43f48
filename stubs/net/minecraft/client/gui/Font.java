// Stand-in for Minecraft's Font: the stand-in renderer draws its text with a desktop font.
package net.minecraft.client.gui;

public class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
}
