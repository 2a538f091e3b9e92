/*
 * Defines the addon's server config and registers its four tool modifiers with the Workshop Tools
 * addon API. A static block builds one ModConfigSpec with a section per modifier, and the public
 * getters read it, falling back to defaults until the spec is loaded. The constructor registers
 * that spec as a server config, then registers each modifier with its level cap, tag-based
 * ingredient, tool filter, tooltip text and layer art. The getters are called again whenever
 * tooltips are built and by the event classes at hit and tick time, so config edits take effect
 * without re-registering.
 */
package net.calneno.beeblock;

import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.calneno.api.AddonModifier;
import net.calneno.api.AddonModifiers;
import net.calneno.tool.Modifier;
import net.calneno.tool.ToolType;
import net.calneno.util.Text;

/** Workshop Tools addon: modifiers registered through the public addon API. */
@Mod("wt_beeblock_workshop")
public final class BeeWorkshop {

    /**
     * Modifier keys in the namespace:path form that `id()` builds; HoneyboundEvents and
     * RoyalRenewalEvents look up tool levels with HONEYBOUND and ROYAL.
     */
    public static final String WAXED = "wt_beeblock_workshop:waxed";
    public static final String HONEYBOUND = "wt_beeblock_workshop:honeybound";
    public static final String PROPOLIS = "wt_beeblock_workshop:propolis_seal";
    public static final String ROYAL = "wt_beeblock_workshop:royal_renewal";

    /**
     * Built once in the static block and then registered as a SERVER config in the constructor.
     */
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.IntValue WAX_MAX;
    private static final ModConfigSpec.IntValue HONEY_MAX;
    private static final ModConfigSpec.IntValue DURATION;
    private static final ModConfigSpec.IntValue COOLDOWN;
    private static final ModConfigSpec.IntValue PROPOLIS_MAX;
    private static final ModConfigSpec.IntValue ROYAL_MAX;
    private static final ModConfigSpec.IntValue ROYAL_INTERVAL;
    private static final ModConfigSpec.IntValue ROYAL_REPAIR;
    private static final ModConfigSpec.DoubleValue WAX_SAVE;
    private static final ModConfigSpec.DoubleValue PROPOLIS_SAVE;
    private static final ModConfigSpec.DoubleValue ROYAL_EXHAUSTION;
    private static final ModConfigSpec.BooleanValue PVP;

    static {
        // Each push/pop pair nests the following keys under one section, so every modifier can
        // reuse the key name maximumLevel.
        var b = new ModConfigSpec.Builder();
        b.push("waxed");
        // A maximumLevel of 0 sets the cap to zero; RoyalRenewalEvents treats a zero Royal cap as
        // fully disabled.
        WAX_MAX = b.defineInRange("maximumLevel", 3, 0, 5);
        WAX_SAVE = b.comment("Chance per level to prevent remaining wear. Total tool saving is capped at 90%.")
                .defineInRange("savingChancePerLevel", 0.10D, 0D, 0.30D);
        b.pop();

        b.push("honeybound");
        HONEY_MAX = b.defineInRange("maximumLevel", 2, 0, 3);
        DURATION = b.comment("Slowness duration after real melee health damage.")
                .defineInRange("durationTicks", 40, 1, 200);
        COOLDOWN = b.defineInRange("cooldownTicks", 20, 0, 200);
        PVP = b.define("affectsPlayers", false);
        b.pop();

        b.push("propolisSeal");
        PROPOLIS_MAX = b.defineInRange("maximumLevel", 2, 0, 5);
        PROPOLIS_SAVE = b.comment("Chance per level to prevent remaining wear; composes with Waxed under the 90% cap.")
                .defineInRange("savingChancePerLevel", 0.08D, 0D, 0.30D);
        b.pop();

        b.push("royalRenewal");
        // Range 0..1 makes Royal Renewal either off or a single level; RoyalRenewalEvents only
        // checks for a nonzero tool level, not for higher levels.
        ROYAL_MAX = b.defineInRange("maximumLevel", 1, 0, 1);
        // 100 ticks is 5 seconds at 20 ticks per second; the 18-food and game-mode rules described
        // here are enforced in RoyalRenewalEvents.repairHeld.
        ROYAL_INTERVAL = b.comment("Shared player cooldown. Repairs one eligible held tool, main hand first. Requires at least 18 food points and survival/adventure mode.")
                .defineInRange("intervalTicks", 100, 20, 1200);
        ROYAL_REPAIR = b.defineInRange("durabilityPerPulse", 1, 1, 10);
        ROYAL_EXHAUSTION = b.comment("Food exhaustion charged only when durability is actually restored.")
                .defineInRange("exhaustionPerPulse", 0.10D, 0D, 4D);
        b.pop();
        SPEC = b.build();
    }

    /**
     * Returns the built-in default whenever SPEC is not loaded, so tooltip suppliers and event
     * handlers still get a value before the server config is available.
     */
    private static int value(ModConfigSpec.IntValue v) { return SPEC.isLoaded() ? v.get() : v.getDefault(); }
    private static double value(ModConfigSpec.DoubleValue v) { return SPEC.isLoaded() ? v.get() : v.getDefault(); }

    public static int waxMax() { return value(WAX_MAX); }
    public static int honeyMax() { return value(HONEY_MAX); }
    public static double saving() { return value(WAX_SAVE); }
    public static int duration() { return value(DURATION); }
    public static int cooldown() { return value(COOLDOWN); }
    /**
     * Same loaded-or-default fallback as value(), written out separately because BooleanValue has
     * no overload.
     */
    public static boolean pvp() { return SPEC.isLoaded() ? PVP.get() : PVP.getDefault(); }
    public static int propolisMax() { return value(PROPOLIS_MAX); }
    public static double propolisSaving() { return value(PROPOLIS_SAVE); }
    public static int royalMax() { return value(ROYAL_MAX); }
    public static int royalInterval() { return value(ROYAL_INTERVAL); }
    public static int royalRepair() { return value(ROYAL_REPAIR); }
    public static double royalExhaustion() { return value(ROYAL_EXHAUSTION); }

    /**
     * Every resource id here, including tags and art paths, lives in this mod's namespace.
     */
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("wt_beeblock_workshop", path); }
    /**
     * Returns a supplier, so the item tag is turned into an Ingredient only when the API calls it,
     * not at registration time.
     */
    private static Supplier<Ingredient> ingredient(String tag) {
        return () -> Ingredient.of(TagKey.create(Registries.ITEM, id(tag)));
    }
    /**
     * Builds one layer texture per tool type; for a type whose id() is "sword" and style "waxed",
     * the path is item/modifier_layers/sword_waxed.
     */
    private static Function<ToolType, ResourceLocation> art(String style) {
        return t -> id("item/modifier_layers/" + t.id() + "_" + style);
    }

    /**
     * The config must be registered before the modifiers, because their level-cap and tooltip
     * suppliers read SPEC through the getters.
     */
    public BeeWorkshop(ModContainer mod) {
        mod.registerConfig(ModConfig.Type.SERVER, SPEC);
        // The description supplier turns the per-level chance into a percent, so the default 0.10
        // appears as 10.
        AddonModifiers.register(new AddonModifier(id("waxed"),
                Modifier.Slot.UPGRADE, BeeWorkshop::waxMax, 8, ingredient("wax"), t -> true,
                () -> Component.translatable("modifier.wt_beeblock_workshop.waxed.desc", Text.number(saving() * 100D)), ChatFormatting.YELLOW,
                Set.of(), BeeWorkshop::saving, art("waxed")));

        // The tool filter allows only SWORD, AXE and BROAD_AXE, the same set
        // HoneyboundEvents.before checks. The tooltip shows the duration in seconds: the default
        // 40 ticks becomes 2. The slot where the upgrades pass their saving chance gets a constant
        // 0.
        AddonModifiers.register(new AddonModifier(id("honeybound"),
                Modifier.Slot.ABILITY, BeeWorkshop::honeyMax, 8, ingredient("honey"),
                t -> t == ToolType.SWORD || t == ToolType.AXE || t == ToolType.BROAD_AXE,
                () -> Component.translatable("modifier.wt_beeblock_workshop.honeybound.desc", Text.number(duration() / 20D)), ChatFormatting.GOLD,
                Set.of(), () -> 0D, art("honeybound")));

        AddonModifiers.register(new AddonModifier(id("propolis_seal"),
                Modifier.Slot.UPGRADE, BeeWorkshop::propolisMax, 8, ingredient("propolis"), t -> true,
                () -> Component.translatable("modifier.wt_beeblock_workshop.propolis_seal.desc", Text.number(propolisSaving() * 100D)),
                ChatFormatting.GOLD, Set.of(), BeeWorkshop::propolisSaving, art("propolis_seal")));

        // The tooltip is given the repair amount, the interval in seconds and the exhaustion; the
        // defaults give 1, 5 and 0.1.
        AddonModifiers.register(new AddonModifier(id("royal_renewal"),
                Modifier.Slot.ABILITY, BeeWorkshop::royalMax, 4, ingredient("royal_jelly"), t -> true,
                () -> Component.translatable("modifier.wt_beeblock_workshop.royal_renewal.desc",
                        royalRepair(), Text.number(royalInterval() / 20D), Text.number(royalExhaustion())), ChatFormatting.LIGHT_PURPLE,
                Set.of(), () -> 0D, art("royal_renewal")));
    }
}
