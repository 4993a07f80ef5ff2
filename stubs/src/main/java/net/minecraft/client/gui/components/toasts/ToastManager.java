// Stand-in for Minecraft's ToastManager.
package net.minecraft.client.gui.components.toasts;

public class ToastManager {
}
