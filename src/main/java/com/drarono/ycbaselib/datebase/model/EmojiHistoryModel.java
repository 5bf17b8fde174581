/*
 * Keeps a used emoji as a table row holding an icon id and the emoji text, and turns stored rows
 * back into Emojicon objects. A model is built either from a Cursor on a row or from a live
 * Emojicon. getContentValues writes the same two columns that the Cursor constructor reads, so a
 * stored row reloads with the same values.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.util.ArrayList;
import java.util.List;

@Table(name = EmojiHistoryModel.TABLE_NAME)
public class EmojiHistoryModel extends CachedModel {
    public static final String TABLE_NAME = "emoji_history_model";
    public static final String ICON = "icon";
    public static final String EMOJI = "emoji";

    @Column(name = ICON)
    private int icon;

    @Column(name = EMOJI)
    private String emoji;

    /**
     * Reads both columns by name from the cursor's current row, so the cursor must already be
     * moved onto a row that has both columns.
     */
    public EmojiHistoryModel(Cursor cursor) {
        super(cursor);
        icon = cursor.getInt(cursor.getColumnIndex(ICON));
        emoji = cursor.getString(cursor.getColumnIndex(EMOJI));
    }

    public EmojiHistoryModel(Emojicon emojicon) {
        this.icon = emojicon.getIcon();
        this.emoji = emojicon.getEmoji();
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(ICON, icon);
        builder.put(EMOJI, emoji);
        return builder.build();
    }

    /**
     * Only the emoji text is passed to the new Emojicon; the stored icon value is not passed
     * along.
     */
    public Emojicon getEmojicon() {
        return new Emojicon(emoji);
    }

    //EmojiHistoryModel -> Emojicon
    public static List<Emojicon> toEmojicon(List<EmojiHistoryModel> list) {
        List<Emojicon> result = new ArrayList<Emojicon>();
        for (EmojiHistoryModel emojicon : list) {
            result.add(emojicon.getEmojicon());
        }
        return result;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }
}
