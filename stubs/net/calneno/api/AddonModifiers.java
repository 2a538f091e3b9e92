// Workshop Tools stand-in.
package net.calneno.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AddonModifiers {
    public static final Map<String, AddonModifier> ALL = new LinkedHashMap<>();

    public static void register(AddonModifier modifier) { ALL.put(modifier.id().toString(), modifier); }
}
