// Stand-in for Minecraft's ResourceKey: a typed name.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
