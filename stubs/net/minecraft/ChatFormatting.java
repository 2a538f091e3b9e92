// Minecraft stand-in.
package net.minecraft;

public enum ChatFormatting { YELLOW, GOLD, LIGHT_PURPLE }
