// Stand-in for the vault mod's chest block.
package iskallia.vault.block;

import net.minecraft.world.level.block.Block;

public class VaultChestBlock extends Block {
}
