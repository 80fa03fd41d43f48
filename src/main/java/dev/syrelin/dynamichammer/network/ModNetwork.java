/*
 * Creates the mod's single network channel and registers its two client-to-server packets on it.
 */
package dev.syrelin.dynamichammer.network;

import dev.syrelin.dynamichammer.DynamicHammer;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

	/**
	 * Client and server each compare the other's protocol string with equals, so a peer with a
	 * different value is refused.
	 */
	private static final String PROTOCOL = "2";

	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation(DynamicHammer.MOD_ID, "main"),
			() -> PROTOCOL,
			PROTOCOL::equals,
			PROTOCOL::equals);

	private ModNetwork() {
	}

	public static void register() {
		// Ids 0 and 1 pick the decoder on arrival, so both sides must register in the same order.
		CHANNEL.registerMessage(
				0,
				ResizeHammerPacket.class,
				ResizeHammerPacket::encode,
				ResizeHammerPacket::decode,
				ResizeHammerPacket::handle,
				Optional.of(NetworkDirection.PLAY_TO_SERVER));
		CHANNEL.registerMessage(
				1,
				ConfigureHammerPacket.class,
				ConfigureHammerPacket::encode,
				ConfigureHammerPacket::decode,
				ConfigureHammerPacket::handle,
				Optional.of(NetworkDirection.PLAY_TO_SERVER));
	}
}
