// Stand-in for Minecraft's Item: an id, with the tags vanilla gives it.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;

public class Item {
    String id;

    /**
     * Tags come from the id's last word, so "iron_pickaxe" gives pickaxes and mining, whereas
     * Minecraft loads tags from data.
     */
    Set<TagKey<Item>> tags() {
        return switch (id.substring(id.lastIndexOf('_') + 1)) {
            case "pickaxe" -> Set.of(ItemTags.PICKAXES, ItemTags.MINING_ENCHANTABLE);
            case "axe" -> Set.of(ItemTags.AXES, ItemTags.MINING_ENCHANTABLE);
            case "shovel" -> Set.of(ItemTags.SHOVELS, ItemTags.MINING_ENCHANTABLE);
            case "hoe" -> Set.of(ItemTags.HOES, ItemTags.MINING_ENCHANTABLE);
            case "sword" -> Set.of(ItemTags.SWORDS);
            case "helmet" -> Set.of(ItemTags.HEAD_ARMOR);
            case "chestplate" -> Set.of(ItemTags.CHEST_ARMOR);
            case "leggings" -> Set.of(ItemTags.LEG_ARMOR);
            case "boots" -> Set.of(ItemTags.FOOT_ARMOR);
            default -> Set.of();
        };
    }

    @Override
    public String toString() {
        return id;
    }
}
