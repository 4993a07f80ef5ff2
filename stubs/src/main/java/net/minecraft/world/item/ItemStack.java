// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public record ItemStack(Item getItem, int getMaxDamage, int getDamageValue, ItemEnchantments getEnchantments) {
    public static final ItemStack EMPTY = new ItemStack(null, 0, 0);

    public ItemStack(Item item, int maxDamage, int damage) {
        this(item, maxDamage, damage, new ItemEnchantments());
    }

    public boolean isEmpty() {
        return getItem == null;
    }

    public boolean isDamageableItem() {
        return getMaxDamage > 0;
    }

    /**
     * Throws on EMPTY, whose item is null, whereas Minecraft answers false.
     */
    public boolean is(TagKey<Item> tag) {
        return getItem.tags().contains(tag);
    }

    public boolean is(Item item) {
        return getItem == item;
    }

    // "diamond_pickaxe" reads "Diamond pickaxe".
    public Component getHoverName() {
        String id = getItem.toString();
        return Component.literal(Character.toUpperCase(id.charAt(0)) + id.substring(1).replace('_', ' '));
    }
}
