// Stand-in for NeoForge's NeoForge: the game bus, made anew by the stand-in game at each start.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static IEventBus EVENT_BUS;
}
