// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.HashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class LivingEntity {
    public final HashMap<ResourceLocation, MobEffectInstance> effects = new HashMap<>();
    public float health, absorption;
    private final Level level;
    private final CompoundTag data = new CompoundTag();

    public LivingEntity(Level level, float health) { this.level = level; this.health = health; }
    public Level level() { return level; }
    public CompoundTag getPersistentData() { return data; }
    public float getHealth() { return health; }
    public boolean isAlive() { return health > 0; }

    public boolean addEffect(MobEffectInstance effect, LivingEntity source) {
        var on = effects.get(effect.effect());
        if (on != null && on.amplifier() >= effect.amplifier() && on.duration() >= effect.duration()) { return false; }
        effects.put(effect.effect(), effect);
        return true;
    }

    /**
     * Every call posts both events and takes the damage. Minecraft's hurt also rejects hits on
     * dead entities and during invulnerability frames, and can reduce damage by armor.
     */
    public void hurt(DamageSource source, float amount) {
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source));
        health = Math.max(health - Math.max(amount - absorption, 0), 0);
        absorption = Math.max(absorption - amount, 0);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source));
    }
}
