// Minecraft stand-in.
package net.minecraft.world.item.crafting;

import net.minecraft.tags.TagKey;

public record Ingredient(TagKey tag) {
    public static Ingredient of(TagKey tag) { return new Ingredient(tag); }
}
