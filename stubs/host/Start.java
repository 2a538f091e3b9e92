// Stand-in for NeoForge's part, the example: its argument, if any, is a serverconfig folder.
package host;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.calneno.api.AddonModifiers;
import net.calneno.beeblock.BeeWorkshop;
import net.calneno.tool.ToolType;
import net.calneno.tool.WorkshopTool;

public final class Start {
    public static void main(String[] args) throws Exception {
        var mod = new ModContainer("wt_beeblock_workshop");
        new BeeWorkshop(mod);
        if (args.length > 0) { mod.configs().get(ModConfig.Type.SERVER).load(Path.of(args[0], mod.modId() + "-server.toml")); }
        subscribe(mod.modId());
        for (var m : AddonModifiers.ALL.values()) {
            System.out.printf("%s: %s, max level %d, #%s, %s, art %s%n  %s%n", m.id(), m.slot(), m.maxLevel().getAsInt(),
                    m.ingredient().get().tag().location(), m.color(), m.art().apply(ToolType.SWORD), m.description().get().getString());
        }
        var level = new Level();
        var player = new ServerPlayer(level);
        var sword = player.mainHand = new ItemStack(new WorkshopTool(ToolType.SWORD, 250));
        WorkshopTool.data(sword).putAll(java.util.Map.of(BeeWorkshop.HONEYBOUND, 2, BeeWorkshop.ROYAL, 1, BeeWorkshop.WAXED, 3));
        sword.setDamageValue(20);
        var target = new LivingEntity(level, 20);
        target.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), 6);
        System.out.println("Sword hits for 6: target health " + target.getHealth() + ", " + target.effects.get(MobEffects.MOVEMENT_SLOWDOWN));
        for (int tick = 0; tick < 240; tick++) {
            level.tick(1);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        System.out.println("12 s later: sword damage " + sword.getDamageValue() + ", exhaustion " + player.getFoodData().exhaustion
                + "; 100 wear dealt, " + WorkshopTool.wear(sword, 100, new java.util.Random(1)) + " taken");
    }

    /** As FML's scan of the mod does. */
    public static void subscribe(String modId) throws Exception {
        // Unlike FML, which finds annotated classes in its scan data for the whole mod, this lists
        // only class files beside BeeWorkshop.class and skips subpackages. It throws for a jar,
        // whose resource URI is not a file.
        for (var file : new java.io.File(BeeWorkshop.class.getResource("BeeWorkshop.class").toURI()).getParentFile().list()) {
            var c = Class.forName("net.calneno.beeblock." + file.replace(".class", ""));
            var subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) { NeoForge.EVENT_BUS.register(c); }
        }
    }
}
