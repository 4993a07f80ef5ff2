// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.network.chat.Component;

public class Gui {
    public final Hud hud = new Hud();

    /**
     * A new manager per call, unused by this stub's SystemToast.
     */
    public ToastManager toastManager() {
        return new ToastManager();
    }

    public static class Hud {
        public void setTitle(Component title) {
            Minecraft.getInstance().show("title", title);
        }

        public void setSubtitle(Component subtitle) {
            Minecraft.getInstance().show("subtitle", subtitle);
        }

        public void setTimes(int fadeIn, int stay, int fadeOut) {
            Minecraft.getInstance().show("times: " + fadeIn + " " + stay + " " + fadeOut);
        }
    }
}
