// Workshop Tools stand-in.
package net.calneno.tool;

import java.util.HashMap;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;
import net.calneno.api.AddonModifiers;

public class WorkshopTool extends net.minecraft.world.item.Item {
    private static final WeakHashMap<ItemStack, Data> DATA = new WeakHashMap<>();
    public final ToolType type;

    public WorkshopTool(ToolType type, int maxDamage) { super(maxDamage); this.type = type; }
    public static boolean usable(ItemStack stack) { return stack.getDamageValue() < stack.getMaxDamage(); }
    public static Data data(ItemStack stack) { return stack.getItem() instanceof WorkshopTool ? DATA.computeIfAbsent(stack, s -> new Data()) : null; }

    /** Each point is prevented with the modifiers' summed saving, at most 90%. */
    public static int wear(ItemStack stack, int amount, Random random) {
        double saving = Math.min(0.9D, AddonModifiers.ALL.values().stream().mapToDouble(m -> m.savingPerLevel().getAsDouble()
                * Math.min(data(stack).modifierLevel(m.id().toString()), m.maxLevel().getAsInt())).sum());
        int taken = (int) random.doubles(amount).filter(d -> d >= saving).count();
        stack.setDamageValue(stack.getDamageValue() + taken);
        return taken;
    }

    public static final class Data extends HashMap<String, Integer> {
        public int modifierLevel(String id) { return getOrDefault(id, 0); }
    }
}
