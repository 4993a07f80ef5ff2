// Stand-in for Minecraft's SystemToast.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class SystemToast {
    public enum SystemToastId { WORLD_BACKUP }

    public static void add(ToastManager manager, SystemToastId id, Component title, Component description) {
        // Only records a line; nothing is queued.
        Minecraft.getInstance().show("toast: " + title.getString() + " / " + description.getString());
    }
}
