/*
 * Checks BeeWorkshop's server config, its registered modifiers and its event handlers. The mod is
 * built and its handlers subscribed once per class, while each test starts with the config
 * unloaded and reads defaults until it writes and loads a TOML file. Helpers give a player a
 * 100-durability tool with one modifier, land a 6-point hit and return any slowness left, or post
 * one tick and return the main-hand damage. Game time moves only when a test ticks the Level.
 */
package net.calneno.beeblock;

import static net.calneno.beeblock.BeeWorkshop.*;
import static net.calneno.tool.ToolType.*;
import static net.minecraft.world.damagesource.DamageTypes.PLAYER_ATTACK;
import static net.minecraft.world.effect.MobEffects.MOVEMENT_SLOWDOWN;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.calneno.api.AddonModifiers;
import net.calneno.tool.ToolType;
import net.calneno.tool.WorkshopTool;

class BeeWorkshopTest {
    static final ModContainer MOD = new ModContainer("wt_beeblock_workshop");
    @BeforeAll static void loadTheMod() throws Exception {
        // This runs once per class, so SPEC and the entries in AddonModifiers.ALL persist across
        // tests, and only the config's loaded state is reset.
        new BeeWorkshop(MOD);
        host.Start.subscribe(MOD.modId());
    }
    @TempDir Path dir;
    final Level level = new Level();

    @BeforeEach void serverStopped() { SPEC.unload(); }
    void config(String toml) throws Exception { SPEC.load(Files.writeString(dir.resolve("server.toml"), toml)); }
    ServerPlayer player(ToolType type, String modifier, int level, int damage) {
        var p = new ServerPlayer(this.level);
        p.mainHand = new ItemStack(new WorkshopTool(type, 100));
        WorkshopTool.data(p.mainHand).put(modifier, level);
        p.mainHand.setDamageValue(damage);
        return p;
    }
    LivingEntity mob(float health) { return new LivingEntity(level, health); }
    MobEffectInstance hit(LivingEntity target, DamageSource source) {
        target.hurt(source, 6);
        return target.effects.get(MOVEMENT_SLOWDOWN);
    }
    MobEffectInstance hit(LivingEntity target, ServerPlayer p) { return hit(target, new DamageSource(PLAYER_ATTACK, p, p)); }
    int tick(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        return p.mainHand.getDamageValue();
    }

    @Test void loadingRegistersConfigAndModifiers() {
        assertSame(SPEC, MOD.configs().get(net.neoforged.fml.config.ModConfig.Type.SERVER));
        assertEquals(List.of(WAXED, HONEYBOUND, PROPOLIS, ROYAL), List.copyOf(AddonModifiers.ALL.keySet()));
    }

    @Test void configGivesDefaultsThenValidFileValues() throws Exception {
        assertEquals(40, duration());
        // maximumLevel 6 is out of range and "high" is not a number, so both keep their defaults
        // of 3 and 0.10, while the valid duration of 100 is taken.
        config("[honeybound]\ndurationTicks = 100\n[waxed]\nmaximumLevel = 6\nsavingChancePerLevel = \"high\"\n");
        assertEquals(100, duration());
        assertEquals(3, waxMax());
        assertEquals(0.10, saving());
    }

    @Test void descriptionsFollowTheConfig() throws Exception {
        var waxed = AddonModifiers.ALL.get(WAXED).description();
        assertEquals("10% chance per level to prevent tool wear", waxed.get().getString());
        config("[waxed]\nsavingChancePerLevel = 0.25\n");
        assertTrue(waxed.get().getString().startsWith("25% "));
    }

    @Test void waxedSavesWear() {
        // Saving is 3 levels times 0.10 = 0.30, so about 70 of 100 points are taken. Modifiers the
        // tool lacks have level 0 and add nothing, and the fixed seed makes the count repeatable.
        int taken = WorkshopTool.wear(player(PICKAXE, WAXED, 3, 0).mainHand, 100, new java.util.Random(3));
        assertTrue(taken > 55 && taken < 85);
    }

    @Test void ingredientTagsAndArtAreResources() {
        for (var m : AddonModifiers.ALL.values()) {
            assertNotNull(getClass().getResource("/data/wt_beeblock_workshop/tags/item/" + m.ingredient().get().tag().location().path() + ".json"));
            List.of(values()).stream().filter(m.appliesTo()).map(m.art())
                    .forEach(art -> assertNotNull(getClass().getResource("/assets/wt_beeblock_workshop/textures/" + art.path() + ".png")));
        }
    }

    @Test void honeyboundSlowsOnlyRealDirectMeleeHitsWithAQualifyingTool() throws Exception {
        var p = player(SWORD, HONEYBOUND, 2, 0);
        assertEquals(new MobEffectInstance(MOVEMENT_SLOWDOWN, 40, 1), hit(mob(20), p));
        // Hits from p within 20 ticks of an applied slowness are refused, so time moves past that
        // before the negative cases.
        level.tick(20);
        var shielded = mob(20);
        shielded.absorption = 10;
        // An absorbed hit (absorption 10 against 6 damage), a killing hit on 5 health and a player
        // target while affectsPlayers is off each apply nothing.
        for (var target : List.of(shielded, mob(5), new ServerPlayer(level))) { assertNull(hit(target, p)); }
        // A direct entity other than the attacker is not a direct melee hit.
        assertNull(hit(mob(20), new DamageSource(PLAYER_ATTACK, mob(1), p)));
        assertNull(hit(mob(20), new DamageSource(new ResourceLocation("minecraft", "arrow"), p, p)));
        // A tool at its full damage of 100, a pickaxe and a tool without honeybound all apply
        // nothing.
        for (var other : List.of(player(SWORD, HONEYBOUND, 2, 100), player(PICKAXE, HONEYBOUND, 2, 0), player(AXE, WAXED, 3, 0))) { assertNull(hit(mob(20), other)); }
        assertEquals(1, hit(mob(20), player(BROAD_AXE, HONEYBOUND, 3, 0)).amplifier());
        config("[honeybound]\naffectsPlayers = true\n");
        assertNull(hit(p, p));
        assertNotNull(hit(new ServerPlayer(level), p));
    }

    @Test void honeyboundCooldownIsPerAttackerAndStartsOnlyOnAnAppliedEffect() {
        var p = player(SWORD, HONEYBOUND, 2, 0);
        var slowed = mob(20);
        // addEffect keeps the stronger, longer slowness, so this hit applies nothing, no cooldown
        // starts and the next hit still lands.
        slowed.addEffect(new MobEffectInstance(MOVEMENT_SLOWDOWN, 400, 3), null);
        assertEquals(3, hit(slowed, p).amplifier());
        assertNotNull(hit(mob(20), p));
        // After 19 ticks p is still cooling down, but a different attacker is not bound by p's
        // cooldown.
        level.tick(19);
        assertNull(hit(mob(20), p));
        assertNotNull(hit(mob(20), player(AXE, HONEYBOUND, 1, 0)));
        level.tick(1);
        assertNotNull(hit(mob(20), p));
        // A stored tick later than the game time, 50 against 20, does not block the hit.
        p.getPersistentData().putLong("wt_beeblock_workshop_honey_tick", 50);
        assertNotNull(hit(mob(20), p));
    }

    @Test void royalRenewalSkipsCreativeSpectatorHungryAndDisabled() throws Exception {
        var creative = player(SWORD, ROYAL, 1, 5);
        creative.getAbilities().instabuild = true;
        var spectator = player(SWORD, ROYAL, 1, 5);
        spectator.spectator = true;
        var hungry = player(SWORD, ROYAL, 1, 5);
        hungry.getFoodData().foodLevel = 17;
        // A maximum level of 0 disables the modifier, so even the fourth, ordinary player keeps
        // damage 5.
        config("[royalRenewal]\nmaximumLevel = 0\n");
        for (var p : List.of(creative, spectator, hungry, player(SWORD, ROYAL, 1, 5))) { assertEquals(5, tick(p)); }
    }

    @Test void royalRenewalRepairsForExhaustionOncePerInterval() {
        var p = player(SWORD, ROYAL, 1, 5);
        assertEquals(4, tick(p));
        assertEquals(0.1f, p.getFoodData().exhaustion, 1e-6);
        level.tick(99);
        assertEquals(4, tick(p));
        // A stored tick ahead of the game time (150 at 99) gives no repair. The next repair comes
        // at 199, 100 ticks after that check, and not at 198.
        p.getPersistentData().putLong("wt_beeblock_workshop_royal_tick", 150);
        assertEquals(4, tick(p));
        level.tick(99);
        assertEquals(4, tick(p));
        level.tick(1);
        assertEquals(3, tick(p));
    }

    @Test void royalRenewalRepairsOneDamagedToolMainHandFirstUpToItsDamage() throws Exception {
        config("[royalRenewal]\ndurabilityPerPulse = 3\n");
        var p = player(SWORD, ROYAL, 1, 0);
        // An undamaged tool gets no repair and costs no exhaustion, and no interval starts, so the
        // repair below still runs at game time 0.
        assertEquals(0, tick(p));
        assertEquals(0f, p.getFoodData().exhaustion);
        p.mainHand.setDamageValue(1);
        // The main hand is repaired first and only one tool per pulse, so the offhand stays at 5;
        // the main hand's 1 point limits the repair below the configured 3.
        p.offhand = player(AXE, ROYAL, 1, 5).mainHand;
        assertEquals(0, tick(p));
        assertEquals(5, p.offhand.getDamageValue());
    }
}
