// Workshop Tools stand-in.
package net.calneno.api;

import java.util.Set;
import java.util.function.*;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.calneno.tool.Modifier;
import net.calneno.tool.ToolType;

public record AddonModifier(ResourceLocation id, Modifier.Slot slot, IntSupplier maxLevel, int itemsPerLevel,
        Supplier<Ingredient> ingredient, Predicate<ToolType> appliesTo, Supplier<Component> description,
        ChatFormatting color, Set<ResourceLocation> incompatible, DoubleSupplier savingPerLevel,
        Function<ToolType, ResourceLocation> art) {}
