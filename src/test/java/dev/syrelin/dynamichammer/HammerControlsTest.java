/*
 * Drives the hammer's client controls through the shared host and checks what reaches the server's
 * copy of the held hammer. Each test joins, gives a hammer with giveHammer, then sneak-scrolls,
 * presses F8 and clicks screen points, or sends packets straight over ModNetwork.CHANNEL. It then
 * compares HammerSettings.configuration on the server stack, and often on the client stack too.
 */
package dev.syrelin.dynamichammer;

import static dev.syrelin.dynamichammer.TestHost.HOST;
import static dev.syrelin.dynamichammer.example.ExampleSession.giveHammer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.syrelin.dynamichammer.client.HammerConfigScreen;
import dev.syrelin.dynamichammer.network.ConfigureHammerPacket;
import dev.syrelin.dynamichammer.network.ModNetwork;
import dev.syrelin.dynamichammer.network.ResizeHammerPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class HammerControlsTest {
    /**
     * GLFW's key code for F8, the key the config screen opens on.
     */
    private static final int F8 = 297;
    // At the GUI size of 427 x 240: the width's minus button, Apply, Cancel, and the centre cell.
    private static final int[] WIDTH_MINUS = {111, 40};
    private static final int[] APPLY = {159, 225};
    private static final int[] CANCEL = {267, 225};
    /**
     * The grid's 7-pixel cells start at (154, 62), so this is the middle of the ninth cell across
     * and down: 154 + 8 * 7 + 3 = 213 and 62 + 8 * 7 + 3 = 121.
     */
    private static final int[] CENTRE_CELL = {213, 121};

    @Test
    void sneakScrollResizesOnTheServerAndShowsTheSize() {
        HOST.join();
        ServerPlayer server = giveHammer(HOST, 3);
        HOST.player.sneaking = true;
        // A sneaking scroll of -2.5 takes the size-3 hammer one step down, to width and height 2,
        // each spanning 2 * 2 + 1 = 5 blocks; true means the scroll was cancelled.
        assertTrue(HOST.scroll(-2.5));
        assertEquals(new HammerSettings.Configuration(true, 3, 2, 2, 0, 0, 5),
                HammerSettings.configuration(server.m_21205_()));
        assertEquals(HammerSettings.configuration(server.m_21205_()),
                HammerSettings.configuration(HOST.player.m_21205_()));
        assertEquals("Hammer size: 5 x 5", HOST.player.actionBar.getString());
    }

    @Test
    void scrollIsLeftAloneWithoutSneakHammerOrDeltaOrWithAScreenOpen() {
        HOST.join();
        ServerPlayer server = giveHammer(HOST, 3);
        assertFalse(HOST.scroll(1));
        HOST.player.sneaking = true;
        assertFalse(HOST.scroll(0));
        HOST.pressKey(F8);
        assertFalse(HOST.scroll(1));
        HOST.join();
        HOST.player.sneaking = true;
        // This last refusal is the no-hammer case in the test's name; sneaking has to be set again
        // after the join.
        assertFalse(HOST.scroll(1));
        // None of the four refused scrolls changes the hammer or shows a size.
        assertFalse(HammerSettings.hasCustomSize(server.m_21205_()));
        assertNull(HOST.player.actionBar);
    }

    @Test
    void f8ScreenAimsTheHammerAndApplies() {
        HOST.join();
        HOST.pressKey(F8);
        // Without a hammer F8 opens no screen and only shows a hint.
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals("Hold a hammer to configure it", HOST.player.actionBar.getString());

        ServerPlayer server = giveHammer(HOST, 2);
        HOST.pressKey(F8);
        assertInstanceOf(HammerConfigScreen.class, Minecraft.m_91087_().f_91080_);
        // Width goes from 2 to 1, the third field of the configuration below.
        click(WIDTH_MINUS);
        // The cell one right of and one above the centre becomes the aimed block.
        HOST.click(CENTRE_CELL[0] + 7, CENTRE_CELL[1] - 7);
        click(APPLY);
        assertNull(Minecraft.m_91087_().f_91080_);
        // Clicking the cell one right of and one above the centre gives offsets of -1 and -1.
        assertEquals(new HammerSettings.Configuration(true, 2, 1, 2, -1, -1, 5),
                HammerSettings.configuration(server.m_21205_()));
        assertEquals(HammerSettings.configuration(server.m_21205_()),
                HammerSettings.configuration(HOST.player.m_21205_()));
    }

    @Test
    void cancelClosesTheScreenAndSendsNothing() {
        HOST.join();
        ServerPlayer server = giveHammer(HOST, 2);
        HOST.pressKey(F8);
        click(WIDTH_MINUS);
        click(CANCEL);
        assertNull(Minecraft.m_91087_().f_91080_);
        // Cancel sends nothing, so the width change never reaches the server.
        assertFalse(HammerSettings.hasCustomSize(server.m_21205_()));
    }

    @Test
    void resizeKeepsEachOffsetsDistanceFromTheEdge() {
        HOST.join();
        ItemStack hammer = giveHammer(HOST, 3).m_21205_();
        HammerSettings.configure(hammer, 3, 3, 2, -2);
        // Two shrinks from width 3 bring offsetRight from 2 to 0, and two grows bring back 2 and
        // -2.
        HammerSettings.resize(hammer, -1);
        assertEquals(0, HammerSettings.resize(hammer, -1).offsetRight());
        HammerSettings.resize(hammer, 1);
        HammerSettings.Configuration grown = HammerSettings.resize(hammer, 1);
        assertEquals(2, grown.offsetRight());
        assertEquals(-2, grown.offsetUp());
    }

    @Test
    void serverClampsConfigurationsAndDropsPacketsForAnotherSlotOrStep() {
        HOST.join();
        ItemStack hammer = giveHammer(HOST, 2).m_21205_();
        // The fifth argument is the slot, and 0 is the selected one; the sizes and offsets of 9
        // are clamped to 2 for this size-2 hammer.
        ModNetwork.CHANNEL.sendToServer(new ConfigureHammerPacket(9, 9, 9, -9, 0));
        HammerSettings.Configuration clamped = new HammerSettings.Configuration(true, 2, 2, 2, 2, -2, 5);
        assertEquals(clamped, HammerSettings.configuration(hammer));

        // Slots -1 and 3 are not the selected slot, so these packets change nothing.
        ModNetwork.CHANNEL.sendToServer(new ConfigureHammerPacket(1, 1, 0, 0, -1));
        ModNetwork.CHANNEL.sendToServer(new ConfigureHammerPacket(1, 1, 0, 0, 3));
        // A step of -2 is dropped like a wrong slot.
        ModNetwork.CHANNEL.sendToServer(new ResizeHammerPacket(-2, 0));
        ModNetwork.CHANNEL.sendToServer(new ResizeHammerPacket(-1, 3));
        assertEquals(clamped, HammerSettings.configuration(hammer));
    }

    private static void click(int[] point) {
        HOST.click(point[0], point[1]);
    }
}
