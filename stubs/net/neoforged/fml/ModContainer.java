// NeoForge stand-in.
package net.neoforged.fml;

import java.util.EnumMap;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String modId, EnumMap<ModConfig.Type, ModConfigSpec> configs) {
    public ModContainer(String modId) { this(modId, new EnumMap<>(ModConfig.Type.class)); }
    /**
     * Only stores the spec; NeoForge also sets up a config file.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
}
