// Stand-in for Forge's NetworkDirection: the one direction the mod's messages take.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
