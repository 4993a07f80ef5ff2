// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    /**
     * These locations lack the minecraft namespace that Minecraft's tag keys carry.
     */
    public static final TagKey<Item> PICKAXES = new TagKey<>("pickaxes");
    public static final TagKey<Item> AXES = new TagKey<>("axes");
    public static final TagKey<Item> SHOVELS = new TagKey<>("shovels");
    public static final TagKey<Item> HOES = new TagKey<>("hoes");
    public static final TagKey<Item> SWORDS = new TagKey<>("swords");
    public static final TagKey<Item> MINING_ENCHANTABLE = new TagKey<>("enchantable/mining");
    public static final TagKey<Item> HEAD_ARMOR = new TagKey<>("head_armor");
    public static final TagKey<Item> CHEST_ARMOR = new TagKey<>("chest_armor");
    public static final TagKey<Item> LEG_ARMOR = new TagKey<>("leg_armor");
    public static final TagKey<Item> FOOT_ARMOR = new TagKey<>("foot_armor");
}
