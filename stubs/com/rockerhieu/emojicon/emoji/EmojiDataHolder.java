/* Stand-in for the app's fork of emojicon (the rest is served by com.rockerhieu.emojicon:library:1.3.1):
 * holds the emoji groups of the emoji panel, each split into pages for the pager. The groups are the
 * served library's five emoji sets. */
package com.rockerhieu.emojicon.emoji;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiDataHolder {

    /** Emojis on one page of the panel: three rows of seven. */
    public static final int PAGE_SIZE = 21;

    private static EmojiDataHolder instance;

    public final EmojiData[] emojiGroup;

    private EmojiDataHolder() {
        emojiGroup = new EmojiData[]{
                new EmojiData(People.DATA),
                new EmojiData(Nature.DATA),
                new EmojiData(Objects.DATA),
                new EmojiData(Places.DATA),
                new EmojiData(Symbols.DATA)
        };
    }

    public static synchronized EmojiDataHolder getInstance() {
        if (instance == null) {
            instance = new EmojiDataHolder();
        }
        return instance;
    }

    public static class EmojiData {
        private final List<Emojicon[]> groupData = new ArrayList<>();

        EmojiData(Emojicon[] emojis) {
            for (int start = 0; start < emojis.length; start += PAGE_SIZE) {
                groupData.add(Arrays.copyOfRange(emojis, start, Math.min(start + PAGE_SIZE, emojis.length)));
            }
        }

        /** The group's pages, in order. */
        public List<Emojicon[]> getGroupData() {
            return groupData;
        }
    }
}
