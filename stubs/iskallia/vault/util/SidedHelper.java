// Stand-in for the vault mod's SidedHelper: each player's vault level, as the host sets it.
package iskallia.vault.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public final class SidedHelper {
    public static final Map<Player, Integer> VAULT_LEVELS = new HashMap<>();

    private SidedHelper() {
    }

    public static int getVaultLevel(Player player) {
        return VAULT_LEVELS.getOrDefault(player, 0);
    }
}
