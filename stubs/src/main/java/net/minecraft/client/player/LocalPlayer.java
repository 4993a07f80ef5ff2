// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Records a line instead of playing, with volume and pitch to two decimals.
        Minecraft.getInstance().show(String.format("sound: %s volume %.2f pitch %.2f", sound.location(), volume, pitch));
    }

    public void sendOverlayMessage(Component message) {
        Minecraft.getInstance().show("action bar", message);
    }

    public void sendSystemMessage(Component message) {
        // Recorded as a chat line only.
        Minecraft.getInstance().show("chat", message);
    }
}
