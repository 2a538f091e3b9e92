// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Minecraft types these entities as Entity, not LivingEntity.
 */
public record DamageSource(ResourceLocation type, LivingEntity getDirectEntity, LivingEntity getEntity) {
    public boolean is(ResourceLocation type) { return this.type.equals(type); }
}
