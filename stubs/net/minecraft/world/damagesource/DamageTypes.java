// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceLocation PLAYER_ATTACK = ResourceLocation.fromNamespaceAndPath("minecraft", "player_attack");
}
