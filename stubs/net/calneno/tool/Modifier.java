// Workshop Tools stand-in.
package net.calneno.tool;

public interface Modifier {
    enum Slot { UPGRADE, ABILITY }
}
