// Minecraft stand-in.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final ResourceLocation MOVEMENT_SLOWDOWN = ResourceLocation.fromNamespaceAndPath("minecraft", "slowness");
}
