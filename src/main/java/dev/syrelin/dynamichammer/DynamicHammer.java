/*
 * Mod entry point. Its constructor calls ModNetwork.register and then registers
 * DynamicHammerClientConfig.SPEC as a CLIENT config with the mod loading context.
 */
package dev.syrelin.dynamichammer;

import dev.syrelin.dynamichammer.client.DynamicHammerClientConfig;
import dev.syrelin.dynamichammer.network.ModNetwork;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(DynamicHammer.MOD_ID)
public final class DynamicHammer {
    public static final String MOD_ID = "dynamichammer";

    public DynamicHammer() {
        ModNetwork.register();
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.CLIENT, DynamicHammerClientConfig.SPEC);
    }
}
