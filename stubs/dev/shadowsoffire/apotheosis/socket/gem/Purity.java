// Stand-in for Apotheosis' Purity: a gem's grade, which picks its bonus values.
package dev.shadowsoffire.apotheosis.socket.gem;

public enum Purity {
    /**
     * Only NORMAL here. Apotheosis defines several grades.
     */
    NORMAL
}
