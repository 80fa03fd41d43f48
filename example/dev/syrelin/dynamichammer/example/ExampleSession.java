package dev.syrelin.dynamichammer.example;

import iskallia.vault.gear.data.VaultGearData;
import iskallia.vault.init.ModGearAttributes;
import iskallia.vault.init.ModItems;
import iskallia.vault.item.tool.ToolItem;
import iskallia.vault.util.SidedHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.StandInHost;

/**
 * Plays one session in the stand-in host as a player would, printing what each step shows.
 */
public final class ExampleSession {
    private static final int F8 = 297;

    private ExampleSession() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "game");
        StandInHost host = StandInHost.load(gameDir);
        System.out.println("Loaded the mod in " + gameDir);

        host.join();
        ServerPlayer server = giveHammer(host, 2);
        System.out.println("Joined a world with a hammer of HAMMER_SIZE 2 in the selected slot");

        host.type("dynamichammer updates status");
        System.out.println("Typed 'dynamichammer updates status': " + host.player.chat.get(0).getString());

        host.player.sneaking = true;
        boolean cancelled = host.scroll(-1);
        host.player.sneaking = false;
        System.out.println("Sneak-scrolled down (scroll cancelled: " + cancelled + "): "
                + host.player.actionBar.getString());

        host.pressKey(F8);
        System.out.println("Pressed F8: " + Minecraft.m_91087_().f_91080_.getClass().getSimpleName() + " is open");
        // At the GUI size of 427 x 240 the grid's 7-pixel cells start at (154, 62); this is the cell
        // one right of and one above the centre.
        host.click(154 + 9 * 7 + 3, 62 + 7 * 7 + 3);
        Path png = Path.of("target/hammer-config-screen.png");
        host.saveScreen(png);
        System.out.println("Clicked a grid cell and saved the screen to " + png);
        host.click(159, 225);
        System.out.println("Clicked Apply: screen open: " + (Minecraft.m_91087_().f_91080_ != null));

        BlockPos origin = new BlockPos(0, 64, 0);
        System.out.print("Mined the south face of " + origin + " facing north:");
        Iterator<BlockPos> positions = ToolItem.getHammerPositions(
                host.level, server.m_21205_(), origin, Direction.SOUTH, server);
        positions.forEachRemaining(pos -> System.out.print(" " + pos));
        System.out.println();

        // A client tick shows the update notice if the check found one; here the manifest cannot be
        // fetched, so none shows.
        host.tick();
        System.out.println("Chat:");
        for (Component line : host.player.chat) {
            System.out.println("  " + line.getString());
        }
        System.out.println("Action bar: " + host.player.actionBar.getString());
        System.out.println("Config file:\n" + Files.readString(gameDir.resolve("config/dynamichammer-client.toml")));
    }

    /**
     * Puts a hammer of the given size on the server player's selected slot, syncs it to the client
     * and gives the player the vault level the hammer needs.
     */
    public static ServerPlayer giveHammer(StandInHost host, int size) {
        ItemStack hammer = new ItemStack(ModItems.TOOL);
        VaultGearData gear = VaultGearData.read(hammer);
        gear.setItemLevel(5);
        gear.add(ModGearAttributes.HAMMERING, 1);
        gear.add(ModGearAttributes.HAMMER_SIZE, size);
        ServerPlayer server = host.player.serverPlayer;
        SidedHelper.VAULT_LEVELS.put(server, 5);
        server.m_150109_().items[server.m_150109_().f_35977_] = hammer;
        server.f_36095_.m_38946_();
        return server;
    }
}
