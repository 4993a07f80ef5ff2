// Stand-in for Minecraft's KeyMapping: it counts the clicks the mod has not consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public enum Category { MISC }

    private final String name;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void click() {
        clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }
}
