// Stand-in for NeoForge's RegisterPayloadHandlersEvent: hands out the payload registrar.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    private final PayloadRegistrar registrar;

    public RegisterPayloadHandlersEvent(PayloadRegistrar registrar) {
        this.registrar = registrar;
    }

    /** Client and server are one game here, so their versions match. */
    public PayloadRegistrar registrar(String version) {
        return registrar;
    }
}
