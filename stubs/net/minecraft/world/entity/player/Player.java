// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    public ItemStack mainHand = ItemStack.EMPTY, offhand = ItemStack.EMPTY;
    public boolean spectator;
    private final Abilities abilities = new Abilities();
    private final FoodData food = new FoodData();

    protected Player(net.minecraft.world.level.Level level) { super(level, 20); }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offhand; }
    public boolean isSpectator() { return spectator; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return food; }
    /**
     * Adds without limit; Minecraft skips players with invulnerable abilities and caps exhaustion
     * at 40.
     */
    public void causeFoodExhaustion(float amount) { food.exhaustion += amount; }

    public static final class Abilities { public boolean instabuild; }
    public static final class FoodData {
        public int foodLevel = 20;
        public float exhaustion;
        public int getFoodLevel() { return foodLevel; }
    }
}
