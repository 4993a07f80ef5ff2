/*
 * Runs a client-side durability watch over the player's two hands and four armor slots, and warns
 * the player when an item runs low. The tick callback registered in onInitializeClient handles the
 * config key on every tick, but calls checkDurability only every CHECK_INTERVAL ticks.
 * checkDurability passes each slot to checkItem, which compares the fraction left with a threshold
 * lowered by Unbreaking and calls warnPlayer for sound, title, subtitle and action-bar output as
 * the config allows. The warned set persists across checks, so each slot and item warns once until
 * durability rises back above the threshold plus 0.05.
 */
package net.evbelix.tooldurabilitywarning;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.evbelix.tooldurabilitywarning.config.ToolDurabilityWarningConfig;
import net.evbelix.tooldurabilitywarning.util.CustomAlertPlayer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantments;

public class ToolDurabilityWarningMod implements ClientModInitializer {
    /**
     * At the game's usual 20 ticks per second, this runs a durability check about once a second.
     */
    private static final int CHECK_INTERVAL = 20;

    /**
     * Holds "slot:item" keys already warned; an entry stays until checkItem sees durability above
     * threshold + 0.05 for that key.
     */
    private final Set<String> warned = new HashSet<>();
    /**
     * Counts ticks since the last check; it climbs to CHECK_INTERVAL and then goes back to 0.
     */
    private int ticks = 0;

    /**
     * Assigned in onInitializeClient before the tick callback is registered, so the callback never
     * reads it while null.
     */
    private KeyMapping configKeyMapping;

    @Override
    public void onInitializeClient() {
        // 1. Enregistrer la touche (désactivée par défaut via -1)
        this.configKeyMapping = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.tooldurabilitywarning.config", InputConstants.Type.KEYSYM, -1, KeyMapping.Category.MISC)
        );

        // Préparer le dossier sons au démarrage
        CustomAlertPlayer.ensureSoundFileExists();

        // Returns early when there is no player or level, so key presses and the tick counter both
        // pause outside a world.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player == null || client.level == null) {
                return;
            }

            // Gestion de la touche lors d'un changement de paramètre
            if (this.configKeyMapping.consumeClick()) {
                cycleThreshold();
            }

            // Pre-increment: ticks reaches 20 on the 20th callback, the check runs, and the
            // counter restarts from 0.
            if (++ticks < CHECK_INTERVAL) {
                return;
            }
            ticks = 0;

            checkDurability(client);
        });
    }

    // Vérification durabilité objets
    private void checkDurability(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null) {
            return;
        }

        // Each slot has its own label, so identical items in the main hand and off hand get
        // separate warned keys.
        checkItem(player.getMainHandItem(), "mainhand");
        checkItem(player.getOffhandItem(), "offhand");

        checkItem(player.getItemBySlot(EquipmentSlot.HEAD), "head");
        checkItem(player.getItemBySlot(EquipmentSlot.CHEST), "chest");
        checkItem(player.getItemBySlot(EquipmentSlot.LEGS), "legs");
        checkItem(player.getItemBySlot(EquipmentSlot.FEET), "feet");
    }

    // Gestion threshold personnalisé selon l'enchant Unbreaking
    private double getThresholdForItem(ItemStack stack) {
        ToolDurabilityWarningConfig config = ToolDurabilityWarningConfig.getInstance();
        double threshold = config.threshold; // Seuil de base

        // Détection manuelle du niveau d'Unbreaking
        int unbreakingLevel = 0;
        var enchantments = stack.getEnchantments();

        // Stops at the first Unbreaking entry; unbreakingLevel stays 0 if the item has none.
        for (var holder : enchantments.keySet()) {
            if (holder.is(Enchantments.UNBREAKING)) {
                unbreakingLevel = enchantments.getLevel(holder);
                break;
            }
        }

        // Calcul du seuil en fonction du niveau d'Incassable
        return switch (unbreakingLevel) {
            case 1 -> threshold * 0.6; // 60% du seuil de base
            case 2 -> threshold * 0.4; // 40% du seuil de base
            case 3 -> threshold * 0.2; // 20% du seuil de base
            default -> threshold;      // Sinon, on garde l'alerte normale
        };
    }

    // Vérification durabilité objets
    private void checkItem(ItemStack stack, String slot) {
        // Empty and non-damageable stacks never reach the ratio below.
        if (stack.isEmpty() || !stack.isDamageableItem()) {
            return;
        }

        // Si ce n'est ni un outil, ni une armure, on ignore
        if (!(isTool(stack) || isArmor(stack))) {
            return;
        }

        // The key uses the item type, not the stack, so swapping in another identical item in the
        // same slot shares one warned state.
        String key = slot + ":" + stack.getItem();
        // Fraction left, for example max 250 and damage 230 gives 20 / 250 = 0.08.
        double durabilityPercent = (double)(stack.getMaxDamage() - stack.getDamageValue()) / stack.getMaxDamage();
        double threshold = getThresholdForItem(stack);

        // Gestion des alertes
        if (durabilityPercent <= threshold && warned.add(key)) {
            if (isTool(stack)){
                warnPlayer(stack, "tool");
            } else if (isArmor(stack)){
                warnPlayer(stack, "armor");
            }
        }
        // Gestion hysteresis pour éviter le spam
        if (durabilityPercent > threshold + 0.05) {
            warned.remove(key);
        }
    }

    // Vérification des outils
    private boolean isTool(ItemStack stack) {
        // Matches by item tags first, then by item class for the remaining damageable tools.
        return stack.is(ItemTags.PICKAXES)
                || stack.is(ItemTags.AXES)
                || stack.is(ItemTags.SHOVELS)
                || stack.is(ItemTags.HOES)
                || stack.is(ItemTags.SWORDS)
                || stack.is(ItemTags.MINING_ENCHANTABLE)
                ||
                // Checks spécifiques pour les items restants
                (stack.getItem() instanceof ShieldItem
                        || stack.getItem() instanceof TridentItem
                        || stack.getItem() instanceof BowItem
                        || stack.getItem() instanceof CrossbowItem
                        || stack.getItem() instanceof ShearsItem
                        || stack.getItem() instanceof FlintAndSteelItem
                        || stack.getItem() instanceof FishingRodItem
                        || stack.getItem() instanceof BrushItem);
    }

    // Vérification armures
    private boolean isArmor(ItemStack stack) {
        // Covers the four armor-slot tags plus the elytra, which has no armor tag here.
        return stack.is(ItemTags.HEAD_ARMOR) || stack.is(ItemTags.CHEST_ARMOR) || stack.is(ItemTags.LEG_ARMOR) || stack.is(ItemTags.FOOT_ARMOR) || stack.is(Items.ELYTRA);
    }

    // Actions lorsqu'un outil ou armure est déclaré en faible durabilité
    private void warnPlayer(ItemStack stack, String type) {
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        if (player == null) {
            return;
        }

        ToolDurabilityWarningConfig config = ToolDurabilityWarningConfig.getInstance();
        // Recomputed from the stack, so it equals the value checkItem just compared.
        double durabilityPercent = (double)(stack.getMaxDamage() - stack.getDamageValue()) / stack.getMaxDamage();

        // --- 1. GESTION DU SON ---
        if (config.enableSound) {
            // Si l'utilisateur a activé le son Custom dans la config
            if (config.useCustomSound) {
                // On passe le volume de la config au lecteur dédié
                CustomAlertPlayer.playAlert(config.alertVolume);
            }
            // Sinon, on joue les sons par défaut du jeu
            else {
                if (type.equals("tool")) {
                    // Pitch uses the base config threshold, not the Unbreaking-scaled one: with
                    // threshold 0.1 and 5% left, 0.5 + (1 - 0.5) * 0.5 = 0.75. The pitch rises
                    // toward 1.0 as durability nears zero, and it drops below the base when the
                    // ratio exceeds 1.
                    player.playSound(SoundEvents.NOTE_BLOCK_PLING.value(), 1.0f, 0.5f + (float)(1.0 - (durabilityPercent / config.threshold)) * 0.5f);
                } else {
                    player.playSound(SoundEvents.NOTE_BLOCK_HARP.value(), 1.0f, 0.7f + (float)(1.0 - (durabilityPercent / config.threshold)) * 0.3f);
                }
            }
        }

        // --- 2. PRÉPARATION DU MESSAGE ---
        Component message;
        if (type.equals("tool")) {
            // The percent is rounded to a whole number, so 0.084 shows as "8%". Tools are named by
            // hover name, armor by a translated slot word.
            message = Component.translatable(
                    "message.tooldurabilitywarning.warning",
                    stack.getHoverName(),
                    String.format("%.0f%%", durabilityPercent * 100)
            ).withStyle(ChatFormatting.RED);
        } else {
            String armorType = getArmorTypeName(stack);
            message = Component.translatable(
                    "message.armordurabilitywarning.warning",
                    Component.translatable("message.armordurabilitywarning." + armorType),
                    String.format("%.0f%%", durabilityPercent * 100)
            ).withStyle(ChatFormatting.GOLD);
        }

        // On prépare une version plus courte pour les Titres
        Component titleMessage;
        // Same arguments as above with a ".short" key, for the limited space of a title.
        if (type.equals("tool")) {
            titleMessage = Component.translatable(
                    "message.tooldurabilitywarning.warning.short",
                    stack.getHoverName(),
                    String.format("%.0f%%", durabilityPercent * 100)
            ).withStyle(ChatFormatting.RED);
        } else {
            String armorType = getArmorTypeName(stack);
            titleMessage = Component.translatable(
                    "message.armordurabilitywarning.warning.short",
                    Component.translatable("message.armordurabilitywarning." + armorType),
                    String.format("%.0f%%", durabilityPercent * 100)
            ).withStyle(ChatFormatting.GOLD);
        }

        // --- 3. GESTION DES TITRES ET SOUS-TITRES ---
        if (config.showTitle) {
            // Clears the subtitle so a subtitle from an earlier alert is not shown under the new
            // title.
            client.gui.hud.setTitle(titleMessage);
            client.gui.hud.setSubtitle(Component.literal(""));
        }

        if (config.showSubtitle) {
            client.gui.hud.setSubtitle(message);
            // When titles are off, a blank title is set alongside the subtitle instead of leaving
            // any earlier title text.
            if (!config.showTitle) {
                client.gui.hud.setTitle(Component.literal(""));
            }
        }

        if (config.showTitle || config.showSubtitle) {
            // No fade-in, 60 ticks on screen, 20 ticks fade-out.
            client.gui.hud.setTimes(0, 60, 20);
        }

        // --- 4. GESTION DE L'ACTIONBAR ---
        if (config.showChat) {
            // Despite the option's name, the message goes to the action bar overlay, not the chat
            // log.
            player.sendOverlayMessage(message);
        }
    }


    /**
     * Returns the suffix of the "message.armordurabilitywarning." translation key; chest is tested
     * first and "generic" covers anything unmatched.
     */
    private String getArmorTypeName(ItemStack stack) {
        if (stack.is(ItemTags.CHEST_ARMOR)) {
            return "chestplate";
        } else if (stack.is(ItemTags.HEAD_ARMOR)) {
            return "helmet";
        } else if (stack.is(ItemTags.LEG_ARMOR)) {
            return "leggings";
        } else if (stack.is(ItemTags.FOOT_ARMOR)) {
            return "boots";
        } else if (stack.is(Items.ELYTRA)) {
            return "elytra";
        } else {
            return "generic";
        }
    }

    //  Gestion threshold via raccourci touche
    private void cycleThreshold() {
        ToolDurabilityWarningConfig config = ToolDurabilityWarningConfig.getInstance();
        // The exact double comparisons hold for the literals 0.1 and 0.2 assigned here. The cycle
        // is 0.1 → 0.2 → 0.05 → 0.1, and any other stored value restarts at 0.1.
        if (config.threshold == 0.1) {
            config.threshold = 0.2;
            sendConfigMessage("message.tooldurabilitywarning.threshold_20");
        } else if (config.threshold == 0.2) {
            config.threshold = 0.05;
            sendConfigMessage("message.tooldurabilitywarning.threshold_5");
        } else {
            config.threshold = 0.1;
            sendConfigMessage("message.tooldurabilitywarning.threshold_10");
        }
        // Saved at once, so the key change persists without opening the config screen.
        config.save();
    }

    // Gestion du retour d'info dans le chat
    private void sendConfigMessage(String translationKey) {
        // Only reached from the tick callback after its player check, but it still checks the
        // player itself.
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        if (player != null) {
            MutableComponent msg = Component.translatable("message.tooldurabilitywarning.prefix")
                    .append(Component.translatable(translationKey))
                    .withStyle(ChatFormatting.GOLD);
            player.sendSystemMessage(msg);
        }

    }
}
