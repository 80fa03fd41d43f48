// Stand-in for Minecraft's CompoundTag: a string-keyed map of the numbers the mod stores.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds numbers only, whereas Minecraft's tag also holds strings, lists and nested tags.
 */
public class CompoundTag {
    private final Map<String, Number> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public long m_128454_(String key) {
        return values.getOrDefault(key, 0L).longValue();
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
