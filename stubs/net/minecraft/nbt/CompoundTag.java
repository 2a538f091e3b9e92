// Minecraft stand-in.
package net.minecraft.nbt;

/**
 * Holds only longs, unlike Minecraft's tag of any NBT type.
 */
public class CompoundTag extends java.util.HashMap<String, Long> {
    public boolean contains(String key) { return containsKey(key); }
    public long getLong(String key) { return getOrDefault(key, 0L); }
    public void putLong(String key, long value) { put(key, value); }
}
