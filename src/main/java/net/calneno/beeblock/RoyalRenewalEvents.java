/*
 * Repairs a held Royal Renewal tool on player ticks, at most once per configured interval per
 * player. Each server-side post-tick calls repairHeld, which checks the config, game mode and food
 * level, then checks the tick timestamp kept in the player's persistent data. It then restores
 * durability on the first qualifying stack and charges food exhaustion.
 */
package net.calneno.beeblock;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.calneno.tool.WorkshopTool;

@EventBusSubscriber(modid = "wt_beeblock_workshop")
public final class RoyalRenewalEvents {
    private static final String LAST = "wt_beeblock_workshop_royal_tick";

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        // Only server players pass, so repairs and timestamps happen on the server only.
        if (event.getEntity() instanceof ServerPlayer player) { repairHeld(player); }
    }

    /** Repairs the first damaged held tool with Royal Renewal, main hand first, at most once per interval. */
    public static boolean repairHeld(ServerPlayer player) {
        // A Royal cap of 0 disables the effect; spectators and creative (instabuild) players are
        // skipped, as are players below 18 food.
        if (BeeWorkshop.royalMax() == 0 || player.isSpectator() || player.getAbilities().instabuild
                || player.getFoodData().getFoodLevel() < 18) { return false; }
        long now = player.level().getGameTime();
        var tag = player.getPersistentData();
        if (tag.contains(LAST)) {
            long last = tag.getLong(LAST);
            // If game time is below the stored timestamp, it resets the timestamp to now and skips
            // this tick.
            if (now < last) { tag.putLong(LAST, now); return false; }
            // Interval 100, last 1000: now 1099 returns false and now 1100 proceeds.
            if (now - last < BeeWorkshop.royalInterval()) { return false; }
        }
        // Main hand is checked before offhand, and the return inside the loop means at most one
        // stack is repaired per pulse.
        for (var stack : List.of(player.getMainHandItem(), player.getOffhandItem())) {
            var data = WorkshopTool.data(stack);
            if (stack.getItem() instanceof WorkshopTool && data != null && stack.isDamaged()
                    && data.modifierLevel(BeeWorkshop.ROYAL) != 0) {
                // Clamps the repair to the remaining damage: damage 1 with repair 3 restores 1.
                int repaired = Math.min(stack.getDamageValue(), BeeWorkshop.royalRepair());
                stack.setDamageValue(stack.getDamageValue() - repaired);
                // Exhaustion and the new timestamp come only after a repair; with nothing to
                // repair, no timestamp is written, so the checks run again on the next tick.
                player.causeFoodExhaustion((float) BeeWorkshop.royalExhaustion());
                tag.putLong(LAST, now);
                return true;
            }
        }
        return false;
    }
}
