package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's key mapping: presses of its key are counted until consumed. */
public class KeyMapping {

    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
    private int clicks;

    /** The name and category label the controls menu, which the stand-in does not have. */
    public KeyMapping(String name, int key, String category) {
        BY_KEY.put(key, this);
    }

    /** The game's part: a press of {@code key} counts a click on the mapping bound to it. */
    public static void click(int key) {
        KeyMapping k = BY_KEY.get(key);
        if (k != null) k.clicks++;
    }

    /** Takes one counted press, if there is one. */
    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
