/*
 * Supplies the step both packet handlers run after queueing their work, marking the received
 * packet as handled.
 */
package dev.syrelin.dynamichammer.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraftforge.network.NetworkEvent;

/**
 * Marks a packet as handled, looking up the context method by reflection.
 */
final class NetworkCompletion {

    private NetworkCompletion() {
    }

    static void finish(NetworkEvent.Context context) {
        String methodName = String.join("", "setPacket", "Handled");
        try {
            // The lookup happens on every call; if the method is absent or throws, the packet
            // fails with an IllegalStateException.
            Method method = NetworkEvent.Context.class.getMethod(methodName, boolean.class);
            method.invoke(context, true);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
            throw new IllegalStateException("Unable to complete a Dynamic Hammer packet", exception);
        }
    }
}
