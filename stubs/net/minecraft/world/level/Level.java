// Minecraft stand-in.
package net.minecraft.world.level;

public class Level {
    public boolean isClientSide;
    private long time;

    public long getGameTime() { return time; }
    /**
     * Game time moves only through this call; Minecraft advances it itself each tick.
     */
    public void tick(int ticks) { time += ticks; }
}
