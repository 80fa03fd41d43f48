/*
 * Checks the block positions ToolItem.getHammerPositions gives for a configured hammer through
 * both overloads, and what loading the mod registers. The mine helpers face the player north and
 * copy the iterator into a set, so tests compare areas without caring about order. Each test joins
 * the shared host and gives a fresh hammer first.
 */
package dev.syrelin.dynamichammer;

import static dev.syrelin.dynamichammer.TestHost.HOST;
import static dev.syrelin.dynamichammer.example.ExampleSession.giveHammer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSet;

import dev.syrelin.dynamichammer.client.ClientEvents;
import dev.syrelin.dynamichammer.network.ModNetwork;

import iskallia.vault.block.VaultChestBlock;
import iskallia.vault.item.tool.ToolItem;
import iskallia.vault.util.SidedHelper;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.Test;

class HammerMiningTest {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    @Test
    void loadingRegistersTheChannelConfigAndKey() throws Exception {
        String config = Files.readString(TestHost.GAME_DIR.resolve("config/dynamichammer-client.toml"));
        // A fresh game folder gets the default update settings: checks on, critical notices only.
        assertTrue(config.contains("[updates]") && config.contains("checkForUpdates = true")
                && config.contains("updateTypes = \"CRITICAL\""), config);
        assertTrue(ClientRegistry.KEY_MAPPINGS.contains(ClientEvents.OPEN_CONFIG));
        assertEquals(297, ClientEvents.OPEN_CONFIG.key);
        // The channel is dynamichammer:main on protocol 2 and carries exactly two message ids, 0
        // and 1.
        assertEquals("dynamichammer:main", ModNetwork.CHANNEL.name.toString());
        assertEquals("2", ModNetwork.CHANNEL.protocolVersion);
        assertEquals(Set.of(0, 1), ModNetwork.CHANNEL.messages.keySet());
    }

    @Test
    void bothOverloadsMineTheConfiguredAreaOnTheFacesAxes() {
        HOST.join();
        ServerPlayer player = giveHammer(HOST, 3);
        // Width 2 and height 1 with offsets 1 right and 1 up span x -1..3 and y 64..66 around (1,
        // 65, 0), as built below.
        HammerSettings.configure(player.m_21205_(), 2, 1, 1, 1);
        ImmutableSet.Builder<BlockPos> side = ImmutableSet.builder();
        ImmutableSet.Builder<BlockPos> top = ImmutableSet.builder();
        for (int x = -1; x <= 3; x++) {
            for (int other = -1; other <= 1; other++) {
                side.add(new BlockPos(x, 65 + other, 0));
                // On the top face up is north, so one up is z -1 and the rows run from z -2 to 0.
                top.add(new BlockPos(x, 64, other - 1));
            }
        }
        // Facing north onto the south face, right is east and up is up; on the top face up is north.
        assertEquals(side.build(), mine(player, Direction.SOUTH, false));
        assertEquals(side.build(), mine(player, Direction.SOUTH, true));
        assertEquals(top.build(), mine(player, Direction.UP, false));
    }

    @Test
    void theToolsOwnPositionsOrNoneWhenTheHammerDoesNotApply() {
        HOST.join();
        ServerPlayer player = giveHammer(HOST, 2);
        // With no custom size the tool's own positions come back, here the origin alone.
        assertEquals(Set.of(ORIGIN), mine(player, Direction.SOUTH, false));
        HammerSettings.configure(player.m_21205_(), 1, 1, 0, 0);
        SidedHelper.VAULT_LEVELS.put(player, 4);
        // A vault level of 4, below the 5 giveHammer grants, gives no positions at all.
        assertEquals(Set.of(), mine(player, Direction.SOUTH, false));
    }

    @Test
    void skipsPositionsOutOfHeightVaultChestsAndRefusedClicks() {
        HOST.join();
        ServerPlayer player = giveHammer(HOST, 1);
        // Width and height 1 give a 3 by 3 area on the south face of (100, 319, 100): x 99..101
        // and y 318..320.
        HammerSettings.configure(player.m_21205_(), 1, 1, 0, 0);
        BlockPos top = new BlockPos(100, 319, 100);
        BlockPos cancelled = new BlockPos(99, 318, 100);
        BlockPos denied = new BlockPos(101, 318, 100);
        BlockPos chest = new BlockPos(99, 319, 100);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerInteractEvent.LeftClickBlock.class,
                event -> {
                    event.setCanceled(event.pos.equals(cancelled));
                    event.setUseItem(event.pos.equals(denied) ? Event.Result.DENY : Event.Result.DEFAULT);
                });
        HOST.level.blocks.put(chest, new BlockState(new VaultChestBlock()));
        Set<BlockPos> mined = mine(player, top, Direction.SOUTH, false);
        // Of the nine, the row at y 320 is out of height, and the cancelled click, the denied item
        // use and the vault chest each drop one more, leaving three.
        assertEquals(Set.of(top, new BlockPos(100, 318, 100), new BlockPos(101, 319, 100)), mined);

        // A creative player ignores the denied item use, and a chest origin lets other chests in.
        player.creative = true;
        HOST.level.blocks.put(top, new BlockState(new VaultChestBlock()));
        assertTrue(mine(player, top, Direction.SOUTH, false).containsAll(List.of(denied, chest)));
        // A cancelled click stays out even for a creative player.
        assertFalse(mine(player, top, Direction.SOUTH, false).contains(cancelled));
    }

    private static Set<BlockPos> mine(ServerPlayer player, Direction face, boolean withContext) {
        return mine(player, ORIGIN, face, withContext);
    }

    private static Set<BlockPos> mine(ServerPlayer player, BlockPos origin, Direction face, boolean withContext) {
        // Facing north fixes which way is right on the side faces.
        player.facing = Direction.NORTH;
        return ImmutableSet.copyOf(withContext
                ? ToolItem.getHammerPositions(HOST.level, player.m_21205_(), origin, face, player, new ToolItem.ToolContext())
                : ToolItem.getHammerPositions(HOST.level, player.m_21205_(), origin, face, player));
    }
}
