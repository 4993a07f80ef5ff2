// Stand-in for Minecraft's client: the player, the level and the gui; it prints and keeps what the player sees and hears.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui();
    public final List<String> seen = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void show(String line) {
        seen.add(line);
        System.out.println(line);
    }

    // "what [colour]: text", as the player reads it.
    public void show(String what, Component text) {
        ChatFormatting color = text instanceof MutableComponent m ? m.color : null;
        show(what + (color == null ? "" : " [" + color.name().toLowerCase() + "]") + ": " + text.getString());
    }
}
