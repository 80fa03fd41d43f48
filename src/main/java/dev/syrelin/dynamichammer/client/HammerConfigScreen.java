/*
 * Lets the player edit a hammer's mining rectangle on the client and send it to the server. The
 * constructor copies the radii and the right/up offset out of HammerSettings once. The buttons and
 * grid clicks then change only these fields, and each frame draws them again. Nothing leaves the
 * screen until Apply sends a ConfigureHammerPacket with the selected slot. Cancel closes the
 * screen and drops the edits.
 */
package dev.syrelin.dynamichammer.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.syrelin.dynamichammer.HammerSettings;
import dev.syrelin.dynamichammer.network.ConfigureHammerPacket;
import dev.syrelin.dynamichammer.network.ModNetwork;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class HammerConfigScreen extends Screen {
    /**
     * The canvas spans the absolute maximum radius on both axes, so its layout never depends on
     * the item; cells beyond this stack's maximumRadius are drawn as unavailable rather than left
     * out.
     */
    private static final int CANVAS_RADIUS = HammerSettings.ABSOLUTE_MAX_RADIUS;
    private static final int CANVAS_SIZE = CANVAS_RADIUS * 2 + 1;
    private static final int GRID_TOP = 62;
    private static final int MIN_BOTTOM_MARGIN = 5;
    /**
     * Room for the two text lines and the button row under the grid, subtracted when sizing the
     * grid so they stay on screen.
     */
    private static final int CONTENT_BELOW_GRID = 54;
    private static final int CELL_BORDER_COLOR = 0xFF090B0E;
    private static final int SELECTED_COLOR = 0xFFFFCC33;
    private static final int MINED_COLOR = 0xFF2E9B4F;
    private static final int AVAILABLE_COLOR = 0xFF505863;
    private static final int UNAVAILABLE_COLOR = 0xFF272B31;

    private final ItemStack stack;
    private final int selectedSlot;
    private final int maximumRadius;

    /**
     * Working copy of the configuration. Offsets hold the negation of the cell shown as the
     * centre, so a centre one cell right is stored as offsetRight -1.
     */
    private int widthRadius;
    private int heightRadius;
    private int offsetRight;
    private int offsetUp;

    private int gridLeft;
    private int gridTop;
    private int gridPixels;
    private int cellPixels;

    public HammerConfigScreen(ItemStack stack, int selectedSlot) {
        super(new TranslatableComponent("screen.dynamichammer.title"));
        this.stack = stack;
        this.selectedSlot = selectedSlot;
        HammerSettings.Configuration configuration = HammerSettings.configuration(stack);
        this.maximumRadius = configuration.maximumRadius();
        this.widthRadius = configuration.widthRadius();
        this.heightRadius = configuration.heightRadius();
        this.offsetRight = configuration.offsetRight();
        this.offsetUp = configuration.offsetUp();
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        // Grid size is capped by half the screen height, by the screen width less 32, and by the
        // vertical room left under GRID_TOP. On a 427 by 240 screen that is min(120, 395, 119) =
        // 119, giving 7-pixel cells.
        int targetGridPixels = Math.min(Math.min(this.f_96544_ / 2, this.f_96543_ - 32), this.f_96544_ - GRID_TOP - CONTENT_BELOW_GRID - MIN_BOTTOM_MARGIN);
        // Rounding can make the grid slightly larger than the target. The floor of 1 keeps cells
        // drawable and keeps the click divisor non-zero on tiny screens.
        this.cellPixels = Math.max(1, Math.round(targetGridPixels / (float) CANVAS_SIZE));
        this.gridPixels = this.cellPixels * CANVAS_SIZE;
        this.gridLeft = centerX - this.gridPixels / 2;
        this.gridTop = GRID_TOP;

        this.m_142416_(new Button(centerX - 112, 32, 20, 20, new TextComponent("−"),
                button -> this.resizeWidth(-1)));
        this.m_142416_(new Button(centerX - 88, 32, 20, 20, new TextComponent("+"),
                button -> this.resizeWidth(1)));
        this.m_142416_(new Button(centerX + 68, 32, 20, 20, new TextComponent("−"),
                button -> this.resizeHeight(-1)));
        this.m_142416_(new Button(centerX + 92, 32, 20, 20, new TextComponent("+"),
                button -> this.resizeHeight(1)));

        // Sits 34 pixels under the grid so the centre and instruction lines drawn at 6 and 18
        // below it fit above the buttons.
        int buttonsY = this.gridTop + this.gridPixels + 34;
        this.m_142416_(new Button(centerX - 104, buttonsY, 100, 20,
                new TranslatableComponent("screen.dynamichammer.apply"), button -> this.applyAndClose()));
        this.m_142416_(new Button(centerX + 4, buttonsY, 100, 20,
                new TranslatableComponent("screen.dynamichammer.cancel"), button -> this.m_7379_()));
    }

    private void applyAndClose() {
        // Only the four edited values and the slot index are sent; the ItemStack held by this
        // screen is not written here.
        ModNetwork.CHANNEL.sendToServer(new ConfigureHammerPacket(
                this.widthRadius, this.heightRadius, this.offsetRight, this.offsetUp, this.selectedSlot));
        this.m_7379_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // The division comes before the bounds test. A click 3 pixels left of the grid with
            // 7-pixel cells gives -0.43, which the int cast truncates to column 0, so the raw
            // mouseX and mouseY checks are what reject it.
            int column = (int) ((mouseX - this.gridLeft) / this.cellPixels);
            int row = (int) ((mouseY - this.gridTop) / this.cellPixels);
            if (mouseX >= this.gridLeft && mouseY >= this.gridTop && column >= 0 && row >= 0
                    && column < CANVAS_SIZE && row < CANVAS_SIZE) {
                // Right grows to the right and up grows towards the top; column and row
                // CANVAS_RADIUS is 0,0, and column 0 is -CANVAS_RADIUS.
                int clickedRight = column - CANVAS_RADIUS;
                int clickedUp = CANVAS_RADIUS - row;
                // A click moves the centre only onto a cell that is both allowed and inside the
                // current rectangle; any other click falls through to super so the buttons still
                // receive it.
                if (this.isAvailable(clickedRight, clickedUp) && this.isInsideSelection(clickedRight, clickedUp)) {
                    this.offsetRight = -clickedRight;
                    this.offsetUp = -clickedUp;
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        int centerX = this.f_96543_ / 2;
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, centerX, 10, 0xFFFFFF);
        this.m_93243_(poseStack, this.f_96547_,
                new TranslatableComponent("screen.dynamichammer.width", HammerSettings.diameter(this.widthRadius)),
                centerX - 65, 38, 0xFFFFFF);
        this.m_93243_(poseStack, this.f_96547_,
                new TranslatableComponent("screen.dynamichammer.height", HammerSettings.diameter(this.heightRadius)),
                centerX + 115, 38, 0xFFFFFF);
        this.renderGrid(poseStack);
        int gridBottom = this.gridTop + this.gridPixels;
        this.m_93215_(poseStack, this.f_96547_,
                new TranslatableComponent("screen.dynamichammer.center", -this.offsetRight, -this.offsetUp),
                centerX, gridBottom + 6, 0xFFFFFF);
        this.m_93215_(poseStack, this.f_96547_,
                new TranslatableComponent("screen.dynamichammer.instructions"),
                centerX, gridBottom + 18, 0xA0A0A0);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * Paints every canvas cell each frame. Colour priority is selected, then mined, then
     * available, then unavailable, so the centre cell keeps SELECTED_COLOR even inside the
     * rectangle.
     */
    private void renderGrid(PoseStack poseStack) {
        int displayedRight = -this.offsetRight;
        int displayedUp = -this.offsetUp;
        for (int row = 0; row < CANVAS_SIZE; row++) {
            int relativeUp = CANVAS_RADIUS - row;
            for (int column = 0; column < CANVAS_SIZE; column++) {
                int relativeRight = column - CANVAS_RADIUS;
                boolean available = this.isAvailable(relativeRight, relativeUp);
                boolean selected = relativeRight == displayedRight && relativeUp == displayedUp;
                boolean mined = available && Math.abs(relativeRight) <= this.widthRadius
                        && Math.abs(relativeUp) <= this.heightRadius;
                int color = selected ? SELECTED_COLOR : mined ? MINED_COLOR : available ? AVAILABLE_COLOR : UNAVAILABLE_COLOR;
                int x = this.gridLeft + column * this.cellPixels;
                int y = this.gridTop + row * this.cellPixels;
                int right = x + this.cellPixels;
                int bottom = y + this.cellPixels;
                this.m_93172_(poseStack, x, y, right, bottom, CELL_BORDER_COLOR);
                // Above 2 pixels the state colour is inset by 1 so the border shows as a grid
                // line. A 2-pixel cell would have no interior left, so small cells are filled
                // whole.
                if (this.cellPixels > 2) {
                    this.m_93172_(poseStack, x + 1, y + 1, right - 1, bottom - 1, color);
                } else {
                    this.m_93172_(poseStack, x, y, right, bottom, color);
                }
            }
        }
    }

    /**
     * The test is square, not round: with maximumRadius 3 the cell 3,-3 is allowed and 4,0 is not.
     */
    private boolean isAvailable(int relativeRight, int relativeUp) {
        return Math.abs(relativeRight) <= this.maximumRadius && Math.abs(relativeUp) <= this.maximumRadius;
    }

    private boolean isInsideSelection(int relativeRight, int relativeUp) {
        return Math.abs(relativeRight) <= this.widthRadius && Math.abs(relativeUp) <= this.heightRadius;
    }

    private void resizeWidth(int direction) {
        // The clamp to 1..maximumRadius makes minus at 1 or plus at the limit a no-op. The offset
        // is recomputed before widthRadius is overwritten, because preserveEdgeOffset takes the
        // old radius.
        int newRadius = Mth.m_14045_(this.widthRadius + direction, 1, this.maximumRadius);
        this.offsetRight = HammerSettings.preserveEdgeOffset(this.widthRadius, newRadius, this.offsetRight);
        this.widthRadius = newRadius;
    }

    private void resizeHeight(int direction) {
        // Same order as resizeWidth, applied to heightRadius and offsetUp.
        int newRadius = Mth.m_14045_(this.heightRadius + direction, 1, this.maximumRadius);
        this.offsetUp = HammerSettings.preserveEdgeOffset(this.heightRadius, newRadius, this.offsetUp);
        this.heightRadius = newRadius;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
