/*
 * Applies Honeybound slowness in two phases around one melee hit. The Pre handler records a
 * qualifying player attack, with the wielder's clamped level and the target's health, keyed by
 * target. The Post handler removes that record and applies Slowness only if the same damage source
 * actually lowered health and left the target alive. A per-player timestamp in persistent data
 * enforces the cooldown.
 */
package net.calneno.beeblock;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.calneno.tool.ToolType;
import net.calneno.tool.WorkshopTool;

@EventBusSubscriber(modid = "wt_beeblock_workshop")
public final class HoneyboundEvents {
    /**
     * Snapshot taken in Pre; the health field is compared with the target's health in Post to
     * detect real health loss.
     */
    private record Hit(DamageSource source, ServerPlayer player, int level, float health) {}

    /**
     * Weak keys let an entry drop once its entity is no longer strongly referenced, so a Pre with
     * no matching Post does not pin the entity in memory.
     */
    private static final Map<LivingEntity, Hit> HITS = new WeakHashMap<>();
    private static final String LAST = "wt_beeblock_workshop_honey_tick";

    /**
     * LOWEST priority runs after other Pre listeners at higher priorities.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void before(LivingDamageEvent.Pre e) {
        var target = e.getEntity();
        if (target.level().isClientSide) { return; }
        // Clears any leftover record first, so a hit that fails the checks below cannot reuse an
        // earlier hit's snapshot.
        HITS.remove(target);
        var s = e.getSource();
        // Requires the player to be the direct attacker with the player-attack damage type. This
        // excludes projectiles and indirect damage, self-hits, and player targets unless pvp is
        // enabled.
        if (!(s.getEntity() instanceof ServerPlayer p) || s.getDirectEntity() != p
                || !s.is(DamageTypes.PLAYER_ATTACK) || p == target
                || target instanceof Player && !BeeWorkshop.pvp()) { return; }
        var item = p.getMainHandItem();
        if (!(item.getItem() instanceof WorkshopTool tool) || !WorkshopTool.usable(item)
                || tool.type != ToolType.SWORD && tool.type != ToolType.AXE && tool.type != ToolType.BROAD_AXE) { return; }
        // Clamps the stored level to the config cap: a tool at level 3 with cap 2 counts as 2, and
        // cap 0 records nothing.
        int level = Math.min(WorkshopTool.data(item).modifierLevel(BeeWorkshop.HONEYBOUND), BeeWorkshop.honeyMax());
        if (level > 0) { HITS.put(target, new Hit(s, p, level, target.getHealth())); }
    }

    @SubscribeEvent
    public static void after(LivingDamageEvent.Post e) {
        var hit = HITS.remove(e.getEntity());
        // Identity comparison ties Post to the exact DamageSource recorded in Pre; damage that
        // left health unchanged, or that killed the target, applies nothing.
        if (hit == null || hit.source() != e.getSource() || e.getEntity().getHealth() >= hit.health()
                || !e.getEntity().isAlive()) { return; }
        var p = hit.player();
        long now = p.level().getGameTime();
        var tag = p.getPersistentData();
        if (tag.contains(LAST)) {
            long last = tag.getLong(LAST);
            // Cooldown 20, last 100: now 110 is skipped and now 120 proceeds. If game time is
            // below the stored value, the cooldown is ignored.
            if (now >= last && now - last < BeeWorkshop.cooldown()) { return; }
        }
        // Amplifier is level minus one, so level 1 gives Slowness I. The timestamp is stored only
        // if addEffect accepted the effect.
        if (e.getEntity().addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, BeeWorkshop.duration(),
                hit.level() - 1), p)) {
            tag.putLong(LAST, now);
        }
    }
}
