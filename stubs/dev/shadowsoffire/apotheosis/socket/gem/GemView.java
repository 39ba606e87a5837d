// Stand-in for Apotheosis' GemView: what a bonus reads of a gem.
package dev.shadowsoffire.apotheosis.socket.gem;

public interface GemView {
    Purity purity();
}
