/*
 * Reads and writes a hammer tool's area settings on its ItemStack tag: width and height radii, a
 * packed right/up offset, and one edge anchor per axis. configuration derives the effective values
 * from the stack's vault gear data and tag. resize and configure both start from that result and
 * then write new values back through m_41784_. resize keeps each axis tied to an edge by reading
 * or deriving an EdgeAnchor, while configure stores explicit values and removes the anchors.
 * canUse compares a player's vault level with the itemLevel carried in a Configuration.
 */
package dev.syrelin.dynamichammer;

import iskallia.vault.gear.attribute.type.VaultGearAttributeTypeMerger;
import iskallia.vault.gear.data.VaultGearData;
import iskallia.vault.init.ModGearAttributes;
import iskallia.vault.init.ModItems;
import iskallia.vault.util.SidedHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class HammerSettings {
    public static final String WIDTH_RADIUS_TAG = "dynamic_hammer_width_radius";
    public static final String HEIGHT_RADIUS_TAG = "dynamic_hammer_height_radius";
    private static final String OFFSET_TAG = "offset";
    private static final String WIDTH_ANCHOR_SIDE_TAG = "dynamic_hammer_width_anchor_side";
    private static final String WIDTH_ANCHOR_DISTANCE_TAG = "dynamic_hammer_width_anchor_distance";
    private static final String HEIGHT_ANCHOR_SIDE_TAG = "dynamic_hammer_height_anchor_side";
    private static final String HEIGHT_ANCHOR_DISTANCE_TAG = "dynamic_hammer_height_anchor_distance";
    /**
     * Upper bound passed, together with 1, to m_14045_ when maximumRadius is computed from the
     * summed HAMMER_SIZE attribute; diameter(8) is 17.
     */
    public static final int ABSOLUTE_MAX_RADIUS = 8;

    private HammerSettings() {
    }

    public record Configuration(boolean hammer, int maximumRadius, int widthRadius, int heightRadius,
                                int offsetRight, int offsetUp, int itemLevel) {
        /**
         * Returned for empty stacks and non-TOOL items; unlike the non-hammering case below, it
         * carries itemLevel 0.
         */
        private static final Configuration EMPTY = new Configuration(false, 0, 0, 0, 0, 0, 0);
    }

    public static Configuration configuration(ItemStack stack) {
        if (stack.m_41619_() || stack.m_41720_() != ModItems.TOOL) {
            return Configuration.EMPTY;
        }

        VaultGearData data = VaultGearData.read(stack);
        int itemLevel = data.getItemLevel();
        // A tool without HAMMERING still reports its real itemLevel, but hammer() is false, so
        // resize and configure return it without touching the tag.
        if (!data.get(ModGearAttributes.HAMMERING, VaultGearAttributeTypeMerger.anyTrue())) {
            return new Configuration(false, 0, 0, 0, 0, 0, itemLevel);
        }

        int maximumRadius = Mth.m_14045_(
                data.get(ModGearAttributes.HAMMER_SIZE, VaultGearAttributeTypeMerger.intSum()), 1, ABSOLUTE_MAX_RADIUS);
        // The tag may be null; readRadius and the offset read both handle that, so an untouched
        // hammer gets maximumRadius on both axes and a packed offset of 0.
        CompoundTag tag = stack.m_41783_();
        int width = readRadius(tag, WIDTH_RADIUS_TAG, maximumRadius);
        int height = readRadius(tag, HEIGHT_RADIUS_TAG, maximumRadius);
        // Offset is packed as (right << 32) | unsigned up
        long packedOffset = tag == null ? 0L : tag.m_128454_(OFFSET_TAG);
        // High 32 bits hold right and low 32 bits hold up: right -1 and up 2 pack to
        // 0xFFFFFFFF00000002, so >>> 32 and the int cast give -1, while the plain cast gives 2.
        // Each part then goes through m_14045_ with its own axis radius as the bounds.
        int right = Mth.m_14045_((int) (packedOffset >>> 32), -width, width);
        int up = Mth.m_14045_((int) packedOffset, -height, height);

        return new Configuration(true, maximumRadius, width, height, right, up, itemLevel);
    }

    /**
     * Presence of either radius key is enough, even when the other key is missing; the stored
     * values are not checked.
     */
    public static boolean hasCustomSize(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && (tag.m_128441_(WIDTH_RADIUS_TAG) || tag.m_128441_(HEIGHT_RADIUS_TAG));
    }

    private static int readRadius(CompoundTag tag, String key, int maximumRadius) {
        // A missing tag or key falls back to maximumRadius, so a fresh hammer starts at full size.
        // A stored value is bounded by the current maximumRadius, so it follows a later drop in
        // HAMMER_SIZE.
        return tag != null && tag.m_128441_(key)
                ? Mth.m_14045_(tag.m_128451_(key), 1, maximumRadius)
                : maximumRadius;
    }

    public static Configuration resize(ItemStack stack, int step) {
        Configuration configuration = configuration(stack);
        if (!configuration.hammer()) {
            return configuration;
        }

        // Both axes move by the same step from their current radii, with 1 and maximumRadius as
        // bounds.
        int width = Mth.m_14045_(configuration.widthRadius() + step, 1, configuration.maximumRadius());
        int height = Mth.m_14045_(configuration.heightRadius() + step, 1, configuration.maximumRadius());
        // The anchors must be read from the tag before the writes below, because writeAnchor
        // replaces the stored side and distance.
        CompoundTag tag = stack.m_41784_();
        EdgeAnchor widthAnchor = readOrDeriveAnchor(
                tag, WIDTH_ANCHOR_SIDE_TAG, WIDTH_ANCHOR_DISTANCE_TAG,
                configuration.widthRadius(), configuration.offsetRight());
        EdgeAnchor heightAnchor = readOrDeriveAnchor(
                tag, HEIGHT_ANCHOR_SIDE_TAG, HEIGHT_ANCHOR_DISTANCE_TAG,
                configuration.heightRadius(), configuration.offsetUp());
        // The anchor keeps the edge on the far side of the offset in place. Width 3 with right 2
        // spans -1..5 and gives side 1, distance 1. At width 4, offsetAt returns 3, so the span
        // becomes -1..7 and the -1 edge stays put.
        int right = widthAnchor.offsetAt(width);
        int up = heightAnchor.offsetAt(height);

        tag.m_128405_(WIDTH_RADIUS_TAG, width);
        tag.m_128405_(HEIGHT_RADIUS_TAG, height);
        writeOffset(tag, right, up);
        writeAnchor(tag, WIDTH_ANCHOR_SIDE_TAG, WIDTH_ANCHOR_DISTANCE_TAG, widthAnchor);
        writeAnchor(tag, HEIGHT_ANCHOR_SIDE_TAG, HEIGHT_ANCHOR_DISTANCE_TAG, heightAnchor);

        return new Configuration(true, configuration.maximumRadius(), width, height, right, up,
                configuration.itemLevel());
    }

    public static Configuration configure(ItemStack stack, int requestedWidth, int requestedHeight,
                                          int requestedRight, int requestedUp) {
        Configuration configuration = configuration(stack);
        if (!configuration.hammer()) {
            return configuration;
        }

        int width = Mth.m_14045_(requestedWidth, 1, configuration.maximumRadius());
        int height = Mth.m_14045_(requestedHeight, 1, configuration.maximumRadius());
        // The offset bounds use the radii already bounded above, not the requested radii.
        int right = Mth.m_14045_(requestedRight, -width, width);
        int up = Mth.m_14045_(requestedUp, -height, height);
        CompoundTag tag = stack.m_41784_();

        tag.m_128405_(WIDTH_RADIUS_TAG, width);
        tag.m_128405_(HEIGHT_RADIUS_TAG, height);
        writeOffset(tag, right, up);
        // With the anchors removed, the next resize derives them from the values stored here, not
        // from anchors left by an earlier resize.
        tag.m_128473_(WIDTH_ANCHOR_SIDE_TAG);
        tag.m_128473_(WIDTH_ANCHOR_DISTANCE_TAG);
        tag.m_128473_(HEIGHT_ANCHOR_SIDE_TAG);
        tag.m_128473_(HEIGHT_ANCHOR_DISTANCE_TAG);

        return new Configuration(true, configuration.maximumRadius(), width, height, right, up,
                configuration.itemLevel());
    }

    public static boolean canUse(Configuration configuration, Entity entity) {
        // Non-players always pass; a player passes when their vault level is at least the item
        // level.
        return !(entity instanceof Player player)
                || SidedHelper.getVaultLevel(player) >= configuration.itemLevel();
    }

    /**
     * Performs the same projection as EdgeAnchor without storing anything. oldRadius 3, newRadius
     * 5 and offset 2 give direction 1, distanceFromEdge 1 and magnitude 4, so the result is 4. A
     * new radius of 1 gives 0. Radii below 1 are treated as 1.
     */
    public static int preserveEdgeOffset(int oldRadius, int newRadius, int oldOffset) {
        int oldSafeRadius = Math.max(1, oldRadius);
        int newSafeRadius = Math.max(1, newRadius);
        int clampedOld = Mth.m_14045_(oldOffset, -oldSafeRadius, oldSafeRadius);
        int direction = Integer.signum(clampedOld);
        if (direction == 0) {
            return 0;
        }

        int distanceFromEdge = oldSafeRadius - Math.abs(clampedOld);
        int projectedMagnitude = Math.max(0, newSafeRadius - distanceFromEdge);
        return direction * projectedMagnitude;
    }

    private static void writeOffset(CompoundTag tag, int right, int up) {
        // toUnsignedLong stops a negative up from sign-extending; otherwise up -1 would OR
        // 0xFFFFFFFF into the high half that holds right.
        long packed = ((long) right << 32) | Integer.toUnsignedLong(up);
        tag.m_128356_(OFFSET_TAG, packed);
    }

    private static EdgeAnchor readOrDeriveAnchor(CompoundTag tag, String sideKey, String distanceKey,
            int radius, int offset) {
        if (tag.m_128441_(sideKey) && tag.m_128441_(distanceKey)) {
            EdgeAnchor stored = new EdgeAnchor(Mth.m_14045_(tag.m_128451_(sideKey), -1, 1),
                    Math.max(0, tag.m_128451_(distanceKey)));
            // A stored anchor is kept only while it still reproduces the current offset; otherwise
            // it is derived again from the radius and offset.
            if (stored.offsetAt(radius) == offset) {
                return stored;
            }
        }

        // Radius 3 with offset -1 gives side -1 and distance 2. Offset 0 gives side 0, whose
        // offsetAt is always 0, so a centred area stays centred.
        int clampedOffset = Mth.m_14045_(offset, -radius, radius);
        return new EdgeAnchor(Integer.signum(clampedOffset), radius - Math.abs(clampedOffset));
    }

    private static void writeAnchor(CompoundTag tag, String sideKey, String distanceKey, EdgeAnchor anchor) {
        tag.m_128405_(sideKey, anchor.side());
        tag.m_128405_(distanceKey, anchor.distance());
    }

    private record EdgeAnchor(int side, int distance) {
        private int offsetAt(int radius) {
            // When the radius falls to the distance or below, the offset becomes 0. The distance
            // is still kept, and a stored anchor still matches an offset of 0, so growing the
            // radius again brings the offset back.
            return side * Math.max(0, radius - distance);
        }
    }

    /**
     * Radius counts blocks on each side of the centre, so radius 2 gives 5.
     */
    public static int diameter(int radius) {
        return radius * 2 + 1;
    }
}
