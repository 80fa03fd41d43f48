/*
 * Declares the client config: an updates section holding a checkForUpdates boolean and an
 * updateTypes enum, with static getters and saving setters over them. The static block builds
 * Values and SPEC from a single builder, so the spec that DynamicHammer registers backs the values
 * read here.
 */
package dev.syrelin.dynamichammer.client;

import dev.syrelin.dynamichammer.client.update.UpdateNoticeFilter;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class DynamicHammerClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final Values VALUES;

    static {
        // configure calls Values::new with the builder and returns the Values together with the
        // built spec.
        Pair<Values, ForgeConfigSpec> configured = new ForgeConfigSpec.Builder().configure(Values::new);
        VALUES = configured.getLeft();
        SPEC = configured.getRight();
    }

    private DynamicHammerClientConfig() {
    }

    public static boolean updateChecksEnabled() {
        return VALUES.checkForUpdates.get();
    }

    public static UpdateNoticeFilter updateNoticeFilter() {
        return VALUES.updateNoticeFilter.get();
    }

    public static void setUpdateChecksEnabled(boolean enabled) {
        // save() after set writes the change to the config file straight away, which is what makes
        // the client commands' changes last.
        VALUES.checkForUpdates.set(enabled);
        VALUES.checkForUpdates.save();
    }

    public static void setUpdateNoticeFilter(UpdateNoticeFilter filter) {
        VALUES.updateNoticeFilter.set(filter);
        VALUES.updateNoticeFilter.save();
    }

    public static final class Values {
        public final ForgeConfigSpec.BooleanValue checkForUpdates;
        public final ForgeConfigSpec.EnumValue<UpdateNoticeFilter> updateNoticeFilter;

        private Values(ForgeConfigSpec.Builder builder) {
            builder.push("updates");
            checkForUpdates = builder.comment(
                            "Enable asynchronous client update checks and notices.",
                            "Checks fail closed when the manifest cannot be fetched.")
                    .define("checkForUpdates", true);
            // The enum is stored under the key updateTypes, not the field name, so renaming the
            // field leaves existing config files working.
            updateNoticeFilter = builder.comment(
                            "CRITICAL shows only critical notices (the default).",
                            "ALL also shows normal update notices.")
                    .defineEnum("updateTypes", UpdateNoticeFilter.CRITICAL);
            builder.pop();
        }
    }
}
