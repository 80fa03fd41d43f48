/*
 * Carries a client's request to set the hammer's width and height radii and its right and up
 * offsets for one hotbar slot. On the server thread the handler rechecks the sender and slot and
 * passes the values to HammerSettings.configure. It resyncs only when that stack is a hammer.
 */
package dev.syrelin.dynamichammer.network;

import dev.syrelin.dynamichammer.HammerSettings;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ConfigureHammerPacket(
		int widthRadius,
		int heightRadius,
		int offsetRight,
		int offsetUp,
		int selectedSlot) {

	/**
	 * Field order here must match decode exactly; the radii use a different buffer call from the
	 * signed int offsets.
	 */
	public static void encode(ConfigureHammerPacket packet, FriendlyByteBuf buffer) {
		buffer.m_130130_(packet.widthRadius);
		buffer.m_130130_(packet.heightRadius);
		buffer.writeInt(packet.offsetRight);
		buffer.writeInt(packet.offsetUp);
		// Only the low eight bits of the slot are sent, so a value of 257 arrives as 1.
		buffer.writeByte(packet.selectedSlot);
	}

	public static ConfigureHammerPacket decode(FriendlyByteBuf buffer) {
		return new ConfigureHammerPacket(
				buffer.m_130242_(),
				buffer.m_130242_(),
				buffer.readInt(),
				buffer.readInt(),
				buffer.readUnsignedByte());
	}

	public static void handle(ConfigureHammerPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		var context = contextSupplier.get();
		// Runs later on the server thread. Packets without a sender, or for a slot other than the
		// sender's selected hotbar slot in 0–8, are dropped.
		context.enqueueWork(() -> {
			var player = context.getSender();
			if (player == null || !validSelectedSlot(packet.selectedSlot, player)) {
				return;
			}

			var stack = player.m_150109_().m_8020_(packet.selectedSlot);
			var configured = HammerSettings.configure(
					stack,
					packet.widthRadius,
					packet.heightRadius,
					packet.offsetRight,
					packet.offsetUp);
			if (!configured.hammer()) {
				return;
			}
			ResizeHammerPacket.sync(player);
		});
		// Marks the packet handled at once; the queued work above may not have run yet.
		NetworkCompletion.finish(context);
	}

	private static boolean validSelectedSlot(int selectedSlot, ServerPlayer player) {
		return selectedSlot >= 0
				&& selectedSlot < 9
				&& player.m_150109_().f_35977_ == selectedSlot;
	}
}
