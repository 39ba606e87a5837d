// Stand-in for NeoForge's RegisterEvent: posted once on the mod bus, binds every deferred entry.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
}
