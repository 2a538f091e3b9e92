// NeoForge stand-in.
package net.neoforged.fml.config;

public final class ModConfig {
    /**
     * Only SERVER here; NeoForge also has COMMON and CLIENT.
     */
    public enum Type { SERVER }
}
