// Stand-in for Fabric API's ClientTickEvents; the game fires a tick through invoker().
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ClientTickEvents {
    public static final ClientTickEvents END_CLIENT_TICK = new ClientTickEvents();

    private final List<EndTick> listeners = new ArrayList<>();

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public void register(EndTick listener) {
        listeners.add(listener);
    }

    /**
     * No phases or EventFactory; calls every listener in registration order.
     */
    public EndTick invoker() {
        return client -> listeners.forEach(listener -> listener.onEndTick(client));
    }
}
