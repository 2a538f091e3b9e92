// NeoForge stand-in.
package net.neoforged.neoforge.common;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

public final class ModConfigSpec {
    private final ConfigSpec rules = new ConfigSpec();
    private Config config;

    public boolean isLoaded() { return config != null; }
    public void unload() { config = null; }

    /** A value missing, of another type or out of range takes its default. */
    public void load(Path file) {
        // A missing file reads as empty. NeoForge loads and corrects the file itself and saves the
        // corrections to it, while this corrects only the copy in memory.
        config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        rules.correct(config);
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        String path;
        T def;

        public T getDefault() { return def; }
        public T get() { if (!spec.isLoaded()) { throw new IllegalStateException("Config not loaded"); } return spec.config.get(path); }
    }
    public static final class IntValue extends ConfigValue<Integer> {}
    public static final class DoubleValue extends ConfigValue<Double> {}
    public static final class BooleanValue extends ConfigValue<Boolean> {}

    public static final class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String section = "";

        public Builder push(String name) { section += name + "."; return this; }
        public Builder pop() { section = section.substring(0, section.lastIndexOf('.', section.length() - 2) + 1); return this; }
        /**
         * The text is dropped; NeoForge writes it above the value in the file.
         */
        public Builder comment(String comment) { return this; }
        public IntValue defineInRange(String key, int def, int min, int max) { return define(new IntValue(), key, def, min, max); }
        public DoubleValue defineInRange(String key, double def, double min, double max) { return define(new DoubleValue(), key, def, min, max); }
        public BooleanValue define(String key, boolean def) { return define(new BooleanValue(), key, def, false, true); }
        public ModConfigSpec build() { return spec; }

        @SuppressWarnings("unchecked")
        private <T extends Comparable<T>, V extends ConfigValue<T>> V define(V v, String key, T def, T min, T max) {
            v.spec = spec;
            v.path = section + key;
            v.def = def;
            spec.rules.define(v.path, def, o -> def.getClass().isInstance(o) && min.compareTo((T) o) <= 0 && max.compareTo((T) o) >= 0);
            return v;
        }
    }
}
