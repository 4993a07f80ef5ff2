// Stand-in for Minecraft's Items: the elytra, and the item of an id, of its class.
package net.minecraft.world.item;

public class Items {
    public static final Item ELYTRA = byId("elytra");

    public static Item byId(String id) {
        Item item = switch (id) {
            case "elytra" -> ELYTRA != null ? ELYTRA : new Item();
            case "bow" -> new BowItem();
            case "crossbow" -> new CrossbowItem();
            case "shield" -> new ShieldItem();
            case "trident" -> new TridentItem();
            case "shears" -> new ShearsItem();
            case "flint_and_steel" -> new FlintAndSteelItem();
            case "fishing_rod" -> new FishingRodItem();
            case "brush" -> new BrushItem();
            default -> new Item();
        };
        item.id = id;
        return item;
    }
}
