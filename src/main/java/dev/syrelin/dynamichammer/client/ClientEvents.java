/*
 * Client-only event hooks for the hammer. On the mod bus, client setup registers OPEN_CONFIG and
 * queues initialisation of the update-notice service with the current config values. On the Forge
 * bus, the hooks register client commands and open HammerConfigScreen on the key press. A scroll
 * while m_6144_ is true sends a one-step ResizeHammerPacket to the server. Both input handlers
 * check the stack from m_21205_ and pass the inventory's f_35977_ value along.
 */
package dev.syrelin.dynamichammer.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.syrelin.dynamichammer.DynamicHammer;
import dev.syrelin.dynamichammer.HammerSettings;
import dev.syrelin.dynamichammer.client.update.UpdateNoticeService;
import dev.syrelin.dynamichammer.network.ModNetwork;
import dev.syrelin.dynamichammer.network.ResizeHammerPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientEvents {
    // Default key 297 (F8)
    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
            "key.dynamichammer.open_config", InputConstants.Type.KEYSYM, 297,
            "key.categories.dynamichammer");

    private ClientEvents() {
    }

    @Mod.EventBusSubscriber(modid = DynamicHammer.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            ClientRegistry.registerKeyBinding(OPEN_CONFIG);
            // enqueueWork runs this on the main thread after parallel setup. The two config values
            // are read at that moment; later changes reach the service through the setters called
            // by DynamicHammerClientCommands.
            event.enqueueWork(() -> UpdateNoticeService.initialize(
                    DynamicHammer.MOD_ID,
                    "Dynamic Hammer",
                    "https://updates.example/dynamic-hammer/update.json",
                    "https://mods.example/dynamic-hammer",
                    DynamicHammerClientConfig.updateChecksEnabled(),
                    DynamicHammerClientConfig.updateNoticeFilter()));
        }
    }

    @Mod.EventBusSubscriber(modid = DynamicHammer.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeBus {
        @SubscribeEvent
        public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
            DynamicHammerClientCommands.register(event);
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.KeyInputEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            // The loop keeps checking m_90859_, and continue moves on to the next check rather
            // than returning, so a press made with no player or with a screen open is dropped.
            while (OPEN_CONFIG.m_90859_()) {
                if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) {
                    continue;
                }
                ItemStack stack = minecraft.f_91074_.m_21205_();
                // For a non-hammer stack, the hold_hammer message is shown instead of the screen.
                if (!HammerSettings.configuration(stack).hammer()) {
                    minecraft.f_91074_.m_5661_(
                            new TranslatableComponent("message.dynamichammer.hold_hammer"), true);
                    continue;
                }
                minecraft.m_91152_(new HammerConfigScreen(stack, minecraft.f_91074_.m_150109_().f_35977_));
            }
        }

        /**
         * HIGHEST priority lets this handler see the scroll first, so cancelling it below keeps
         * listeners that skip cancelled events from also acting on it.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onMouseScroll(InputEvent.MouseScrollEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null || minecraft.f_91080_ != null
                    || !minecraft.f_91074_.m_6144_()) {
                return;
            }

            ItemStack stack = minecraft.f_91074_.m_21205_();
            // A zero delta is ignored, and any other delta becomes exactly +1 or -1, so a delta of
            // 3.0 still resizes by one step per event.
            if (!HammerSettings.configuration(stack).hammer() || event.getScrollDelta() == 0.0D) {
                return;
            }

            ModNetwork.CHANNEL.sendToServer(new ResizeHammerPacket(
                    event.getScrollDelta() > 0.0D ? 1 : -1, minecraft.f_91074_.m_150109_().f_35977_));
            // The event is cancelled only after a packet is sent, so scrolls that fail any of the
            // checks above pass through untouched.
            event.setCanceled(true);
        }
    }
}
