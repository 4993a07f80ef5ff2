// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantments {
    /**
     * Just a location string; Minecraft's key also names its registry.
     */
    public static final ResourceKey<Enchantment> UNBREAKING = new ResourceKey<>("minecraft:unbreaking");
}
