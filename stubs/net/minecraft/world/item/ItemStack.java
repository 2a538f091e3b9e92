// Minecraft stand-in.
package net.minecraft.world.item;

public final class ItemStack {
    /**
     * Minecraft's EMPTY reports air and counts as empty; this one holds a plain item.
     */
    public static final ItemStack EMPTY = new ItemStack(new Item(0));
    private final Item item;
    private int damage;

    public ItemStack(Item item) { this.item = item; }
    public Item getItem() { return item; }
    public int getMaxDamage() { return item.maxDamage; }
    public int getDamageValue() { return damage; }
    public boolean isDamaged() { return damage > 0; }
    public void setDamageValue(int damage) { this.damage = Math.max(0, Math.min(damage, getMaxDamage())); }
}
