// Stand-in for Apotheosis' GemInstance: a gem socketed in a stack.
package dev.shadowsoffire.apotheosis.socket.gem;

public record GemInstance(Purity purity) implements GemView {
}
