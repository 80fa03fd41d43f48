/*
 * Registers a client-side dynamichammer updates command tree. Bare updates and updates status
 * print the enabled flag and the filter. The on, off, critical and all subcommands first store the
 * choice through DynamicHammerClientConfig and then push it to UpdateNoticeService, so the saved
 * config and the running service change together. Each handler returns 1 as its command result.
 */
package dev.syrelin.dynamichammer.client;

import com.mojang.brigadier.CommandDispatcher;

import dev.syrelin.dynamichammer.client.update.UpdateNoticeFilter;
import dev.syrelin.dynamichammer.client.update.UpdateNoticeService;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;

public final class DynamicHammerClientCommands {
    private DynamicHammerClientCommands() {
    }

    public static void register(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The updates node executes report itself, so updates and updates status behave
        // identically.
        dispatcher.register(Commands.m_82127_("dynamichammer")
                .then(Commands.m_82127_("updates")
                        .executes(context -> report(context.getSource()))
                        .then(Commands.m_82127_("status")
                                .executes(context -> report(context.getSource())))
                        .then(Commands.m_82127_("on")
                                .executes(context -> setEnabled(context.getSource(), true)))
                        .then(Commands.m_82127_("off")
                                .executes(context -> setEnabled(context.getSource(), false)))
                        .then(Commands.m_82127_("critical")
                                .executes(context -> setFilter(context.getSource(), UpdateNoticeFilter.CRITICAL)))
                        .then(Commands.m_82127_("all")
                                .executes(context -> setFilter(context.getSource(), UpdateNoticeFilter.ALL)))));
    }

    private static int report(CommandSourceStack source) {
        // The report reads the saved config values, not the service's state.
        source.m_81354_(new TextComponent("[Dynamic Hammer] Update checks "
                + (DynamicHammerClientConfig.updateChecksEnabled() ? "enabled" : "disabled")
                + "; filter=" + DynamicHammerClientConfig.updateNoticeFilter().name())
                .m_130940_(ChatFormatting.AQUA), false);
        return 1;
    }

    private static int setEnabled(CommandSourceStack source, boolean enabled) {
        // The config is set and saved before the service is told, so the choice is already written
        // even if the service call fails.
        DynamicHammerClientConfig.setUpdateChecksEnabled(enabled);
        UpdateNoticeService.setEnabled(enabled);
        source.m_81354_(new TextComponent("[Dynamic Hammer] Update checks "
                + (enabled ? "enabled" : "disabled") + " immediately.")
                .m_130940_(ChatFormatting.GREEN), false);
        return 1;
    }

    private static int setFilter(CommandSourceStack source, UpdateNoticeFilter filter) {
        // Follows the same order as setEnabled: store first, then update the running service.
        DynamicHammerClientConfig.setUpdateNoticeFilter(filter);
        UpdateNoticeService.setFilter(filter);
        source.m_81354_(new TextComponent("[Dynamic Hammer] Update notice filter set to "
                + filter.name() + " immediately.").m_130940_(ChatFormatting.GREEN), false);
        return 1;
    }
}
