// Stand-in for Minecraft's KeyMapping: a key and its presses not yet consumed.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clickCount;

    /**
     * Name and category are ignored here. Minecraft uses them.
     */
    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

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
