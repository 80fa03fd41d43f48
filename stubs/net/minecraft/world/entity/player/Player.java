// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(this);
    public AbstractContainerMenu f_36096_ = f_36095_;
    /**
     * These are plain flags set by hand, whereas Minecraft reads game mode and entity state.
     */
    public boolean creative;
    public boolean sneaking;
    private final Inventory inventory = new Inventory();

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.f_35977_);
    }

    public boolean m_7500_() {
        return creative;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public abstract void m_5661_(Component message, boolean actionBar);
}
