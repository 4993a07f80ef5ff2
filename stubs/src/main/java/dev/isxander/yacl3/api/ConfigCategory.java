// Stand-in for YetAnotherConfigLib's ConfigCategory.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {
    public Component name;
    public final List<Option<?>> options = new ArrayList<>();

    /**
     * The category is its own builder; YetAnotherConfigLib returns a Builder.
     */
    public static ConfigCategory createBuilder() {
        return new ConfigCategory();
    }

    public ConfigCategory name(Component name) {
        this.name = name;
        return this;
    }

    public ConfigCategory option(Option<?> option) {
        options.add(option);
        return this;
    }

    public ConfigCategory build() {
        return this;
    }
}
