// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends net.neoforged.bus.api.Event {
    private final LivingEntity entity;
    private final DamageSource source;

    LivingDamageEvent(LivingEntity entity, DamageSource source) { this.entity = entity; this.source = source; }
    public LivingEntity getEntity() { return entity; }
    public DamageSource getSource() { return source; }

    /**
     * Unlike NeoForge's, these events carry no damage amount to read or change.
     */
    public static class Pre extends LivingDamageEvent { public Pre(LivingEntity e, DamageSource s) { super(e, s); } }
    public static class Post extends LivingDamageEvent { public Post(LivingEntity e, DamageSource s) { super(e, s); } }
}
