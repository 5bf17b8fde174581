package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.EmojiHistoryModel;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

/**
 * The emoji used lately (table emoji_history_model): each emoji once, newest first, at most
 * MAX_COUNT of them.
 */
public class EmojiHistoryDao extends BaseDao<EmojiHistoryModel> {

    public static final int MAX_COUNT = 20;
    private static final String WHERE_EMOJI = EmojiHistoryModel.EMOJI + "=?";

    private static final EmojiHistoryDao INSTANCE = new EmojiHistoryDao();

    private EmojiHistoryDao() {
        super(EmojiHistoryModel.class);
    }

    public static EmojiHistoryDao getInstance() {
        return INSTANCE;
    }

    /** Puts the emoji first; the oldest beyond MAX_COUNT are dropped. */
    public synchronized void saveEmoji(Emojicon emojicon) {
        if (emojicon == null || emojicon.getEmoji() == null) {
            return;
        }
        deleteRows(WHERE_EMOJI, emojicon.getEmoji());
        insertRow(new EmojiHistoryModel(emojicon));
        List<EmojiHistoryModel> all = queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null);
        for (int i = MAX_COUNT; i < all.size(); i++) {
            deleteRows(EmojiHistoryModel.ID + "=?", all.get(i).getId());
        }
    }

    /** Newest first. */
    public List<EmojiHistoryModel> getHistory() {
        return queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, String.valueOf(MAX_COUNT));
    }
}
