// Stand-in for the vault mod's gear data: item level and attribute values, kept in the stack's tag.
package iskallia.vault.gear.data;

import iskallia.vault.gear.attribute.VaultGearAttribute;
import iskallia.vault.gear.attribute.type.VaultGearAttributeTypeMerger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class VaultGearData {
    private static final String LEVEL_TAG = "vaultGearLevel";
    private final CompoundTag tag;

    private VaultGearData(CompoundTag tag) {
        this.tag = tag;
    }

    public static VaultGearData read(ItemStack stack) {
        return new VaultGearData(stack.m_41784_());
    }

    public int getItemLevel() {
        return tag.m_128451_(LEVEL_TAG);
    }

    public void setItemLevel(int level) {
        tag.m_128405_(LEVEL_TAG, level);
    }

    // A gear piece may hold several values for one attribute, kept as name#0, name#1, ...
    public void add(VaultGearAttribute<?> attribute, int value) {
        int index = 0;
        while (tag.m_128441_(attribute.name() + "#" + index)) {
            index++;
        }
        tag.m_128405_(attribute.name() + "#" + index, value);
    }

    public <T> T get(VaultGearAttribute<T> attribute, VaultGearAttributeTypeMerger<T> merger) {
        T merged = merger.identity();
        for (int index = 0; tag.m_128441_(attribute.name() + "#" + index); index++) {
            merged = merger.merge().apply(merged, tag.m_128451_(attribute.name() + "#" + index));
        }
        return merged;
    }
}
