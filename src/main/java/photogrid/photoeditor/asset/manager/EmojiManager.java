package photogrid.photoeditor.asset.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The emoji placed in the text being edited: character offset to emoji index.
 */
public class EmojiManager {
    private static final EmojiManager instance = new EmojiManager();
    private final Map<Integer, Integer> emojis = new HashMap<>();

    public static EmojiManager getInstance() {
        return instance;
    }

    public void addEmoji(int offset, int emojiIndex) {
        emojis.put(offset, emojiIndex);
    }

    public Map<Integer, Integer> getEmojis() {
        return emojis;
    }
}
