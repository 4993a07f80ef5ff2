// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;

import net.minecraft.core.Holder;

/**
 * A mutable map here, unlike Minecraft's immutable ItemEnchantments.
 */
public class ItemEnchantments extends HashMap<Holder<Enchantment>, Integer> {
    public int getLevel(Holder<Enchantment> enchantment) {
        return getOrDefault(enchantment, 0);
    }
}
