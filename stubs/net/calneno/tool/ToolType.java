// Workshop Tools stand-in.
package net.calneno.tool;

public enum ToolType {
    SWORD, AXE, BROAD_AXE, PICKAXE;

    public String id() { return name().toLowerCase(java.util.Locale.ROOT); }
}
