// Stand-in for Minecraft's KeyMapping: a key and its presses not yet consumed; name and category only label it.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    /** A press of the given key counts for this mapping when it is this mapping's key. */
    public void click(int pressedKey) {
        if (pressedKey == key) {
            clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
