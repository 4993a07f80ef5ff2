// Stand-in for the game's start: it starts the mods, joins a world and plays typed commands, printing what happens.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Main {
    /**
     * Ignores args; the real Main parses launch options and starts the game.
     */
    public static void main(String[] args) throws Exception {
        List<ModMenuApi> menus = new ArrayList<>();
        for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
            // Entrypoint names must be plain classes with public no-argument constructors, run mod
            // by mod.
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray("modmenu")) {
                menus.add((ModMenuApi) Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer();
        client.level = new ClientLevel();

        YetAnotherConfigLib screen = null;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            // An empty line splits to one empty word, matched by the case for "".
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].matches("set|click|save") && screen == null) {
                    throw new IllegalArgumentException("type menu first");
                }
                // Options are numbered from 1, so "set 1 20%" edits the first; bad numbers land in
                // the catch below.
                Option<?> option = words[0].matches("set|click") ? screen.options().get(Integer.parseInt(words[1]) - 1) : null;
                switch (words[0]) {
                    case "put" -> client.player.setItemSlot(EquipmentSlot.valueOf(words[1].toUpperCase()), stack(words));
                    case "tick" -> {
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                        }
                    }
                    case "press" -> KeyMappingHelper.REGISTERED.stream().filter(key -> key.getName().equals(words[1])).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("no such key mapping")).click();
                    case "menu" -> {
                        // Rebuilt on each menu command from the first Mod Menu entrypoint,
                        // dropping unsaved edits.
                        screen = (YetAnotherConfigLib) menus.get(0).getModConfigScreenFactory().create(null);
                        System.out.println(screen.title.getString() + " / " + screen.categories.get(0).name.getString());
                        for (Option<?> each : screen.options()) {
                            System.out.println(screen.options().indexOf(each) + 1 + ". " + each.name.getString() + ": "
                                    + each.value().getString() + " (" + each.description.text().getString() + ")");
                        }
                    }
                    case "set" -> {
                        option.set(words[2]);
                        System.out.println(option.name.getString() + ": " + option.value().getString());
                    }
                    case "click" -> option.click(screen);
                    case "save" -> screen.save();
                    case "quit" -> {
                        return;
                    }
                    case "" -> { }
                    default -> throw new IllegalArgumentException("unknown command");
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("cannot " + line + ": " + e.getMessage());
            }
        }
    }

    // put <slot> <item> [<max damage> <damage> [<enchantment>=<level> ...]]; the item air empties the slot.
    private static ItemStack stack(String[] words) {
        // For example "put offhand iron_sword 100 94 unbreaking=1"; enchantment names get the
        // minecraft: prefix.
        if (words[2].equals("air")) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = new ItemStack(Items.byId(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0,
                words.length > 4 ? Integer.parseInt(words[4]) : 0);
        for (int i = 5; i < words.length; i++) {
            String[] enchantment = words[i].split("=");
            stack.getEnchantments().put(new Holder<>(new ResourceKey<>("minecraft:" + enchantment[0]), null), Integer.parseInt(enchantment[1]));
        }
        return stack;
    }
}
