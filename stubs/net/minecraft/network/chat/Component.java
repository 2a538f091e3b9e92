// Minecraft stand-in.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.util.Map;

import com.google.gson.Gson;

public record Component(String key, Object... args) {
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /** modifier.ns.x.desc is in assets/ns/lang/en_us.json. */
    public String getString() throws java.io.IOException {
        // Reads en_us.json from the key's second segment, not from Minecraft's loaded Language.
        try (var in = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json")) {
            var text = in == null ? null : new Gson().fromJson(new InputStreamReader(in), Map.class).get(key);
            return text == null ? key : String.format(text.toString(), args);
        }
    }
}
