// Stand-in for Minecraft's server player, on the single-player server of one client player.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final LocalPlayer client;

    public ServerPlayer(LocalPlayer client) {
        this.client = client;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        client.m_5661_(message, actionBar);
    }
}
