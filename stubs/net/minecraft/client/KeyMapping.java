// Stand-in for Minecraft's KeyMapping: counts presses of its key until they are consumed.
package net.minecraft.client;

public class KeyMapping {
    private final int key;
    private int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.key = key;
    }

    public void keyPressed(int pressed) {
        if (pressed == key) clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public enum Category { MISC }
}
