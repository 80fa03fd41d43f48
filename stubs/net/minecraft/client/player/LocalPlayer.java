// Stand-in for Minecraft's client player: keeps what it is shown, and its player on the single-player server.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer = new ServerPlayer(this);
    public final List<Component> chat = new ArrayList<>();
    public Component actionBar;

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            this.actionBar = message;
        } else {
            chat.add(message);
        }
    }
}
