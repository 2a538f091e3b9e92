// Minecraft stand-in.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey(ResourceLocation registry, ResourceLocation location) {
    public static TagKey create(ResourceLocation registry, ResourceLocation location) { return new TagKey(registry, location); }
}
