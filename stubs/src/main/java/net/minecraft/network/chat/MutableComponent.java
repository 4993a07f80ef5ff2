// Stand-in for Minecraft's MutableComponent: texts translated with the mods' en_us files, as the player reads them.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    public ChatFormatting color;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Keeps only the last formatting, in a public field, whereas Minecraft merges it into the
     * component's style.
     */
    public MutableComponent withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : String.format(language().getOrDefault(text, text),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        // Built once, from every mod's en_us file, and a later mod's key overwrites an earlier
        // one.
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
                InputStream file = MutableComponent.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (file != null) {
                    language.putAll(new Gson().fromJson(new InputStreamReader(file), Map.class));
                }
            }
        }
        return language;
    }
}
