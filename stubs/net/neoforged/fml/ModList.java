// Stand-in for FML's ModList: the ids of the loaded mods, filled by the stand-in game.
package net.neoforged.fml;

import java.util.List;

public record ModList(List<String> modIds) {
    private static ModList loaded;

    public static ModList get() {
        return loaded;
    }

    public static void set(ModList list) {
        loaded = list;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
