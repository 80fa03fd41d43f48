// Stand-in for Forge's PlayerInteractEvent and its left click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraftforge.eventbus.api.Event;

public abstract class PlayerInteractEvent extends Event {
    /**
     * Holds no player or face, unlike Forge's.
     */
    public static class LeftClickBlock extends PlayerInteractEvent {
        public final BlockPos pos;
        private Event.Result useItem = Event.Result.DEFAULT;

        public LeftClickBlock(BlockPos pos) {
            this.pos = pos;
        }

        public Event.Result getUseItem() {
            return useItem;
        }

        public void setUseItem(Event.Result useItem) {
            this.useItem = useItem;
        }
    }
}
