/*
 * Carries a one-step grow or shrink request for the hammer in the sender's selected hotbar slot.
 * On the server thread the handler drops bad senders, directions and slots, then applies
 * HammerSettings.resize. It then resyncs and sends the player a translated message with the new
 * width and height diameters. Its sync method is shared with ConfigureHammerPacket.
 */
package dev.syrelin.dynamichammer.network;

import dev.syrelin.dynamichammer.HammerSettings;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ResizeHammerPacket(int direction, int selectedSlot) {

    public static void encode(ResizeHammerPacket packet, FriendlyByteBuf buffer) {
        buffer.writeByte(packet.direction);
        buffer.writeByte(packet.selectedSlot);
    }

    public static ResizeHammerPacket decode(FriendlyByteBuf buffer) {
        // The direction is read back signed, so -1 survives the trip; the slot is read unsigned,
        // in 0–255.
        return new ResizeHammerPacket(buffer.readByte(), buffer.readUnsignedByte());
    }

    public static void handle(ResizeHammerPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        var context = contextSupplier.get();
        context.enqueueWork(() -> {
            var player = context.getSender();
            // Only -1 and 1 pass; a 0 or 2 is dropped before the stack is touched.
            if (player == null || Math.abs(packet.direction) != 1 || !validSelectedSlot(packet.selectedSlot, player)) {
                return;
            }

            var stack = player.m_150109_().m_8020_(packet.selectedSlot);
            var resized = HammerSettings.resize(stack, packet.direction);
            if (!resized.hammer()) {
                return;
            }
            sync(player);
            // The message uses the radii that resize returned, not ones derived from the request.
            player.m_5661_(
                    new TranslatableComponent(
                            "message.dynamichammer.size",
                            HammerSettings.diameter(resized.widthRadius()),
                            HammerSettings.diameter(resized.heightRadius())),
                    true);
        });
        NetworkCompletion.finish(context);
    }

    private static boolean validSelectedSlot(int selectedSlot, ServerPlayer player) {
        return selectedSlot >= 0
                && selectedSlot < 9
                && player.m_150109_().f_35977_ == selectedSlot;
    }

    /**
     * The open container menu is refreshed only when it differs from the inventory menu, so the
     * same menu is never refreshed twice.
     */
    static void sync(ServerPlayer player) {
        // Called only after a successful change, from both packet handlers.
        player.m_150109_().m_6596_();
        player.f_36095_.m_38946_();
        if (player.f_36096_ != player.f_36095_) {
            player.f_36096_.m_38946_();
        }
    }
}
