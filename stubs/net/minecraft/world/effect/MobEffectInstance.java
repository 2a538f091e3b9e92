// Minecraft stand-in.
package net.minecraft.world.effect;

/**
 * Values are fixed here; Minecraft's duration counts down each tick.
 */
public record MobEffectInstance(net.minecraft.resources.ResourceLocation effect, int duration, int amplifier) {}
