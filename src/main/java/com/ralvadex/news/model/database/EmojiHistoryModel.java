/*
 * Maps one row of the emoji history table to and from Emojicon objects. Rows are read through the
 * Cursor constructor and written through getContentValues. toEmojicon turns a list of stored rows
 * back into Emojicon objects for display.
 */
package com.ralvadex.news.model.database;

import presenter.ContentValuesBuilder;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.emoji.emojicon.emoji.Emojicon;
import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;

import java.util.ArrayList;
import java.util.List;

@Table(name = "emoji_history_model")
public class EmojiHistoryModel extends CachedModel {

    public static final String TABLE_NAME = "emoji_history_model";
    public static final String ICON = "icon";
    public static final String EMOJI = "emoji";

    @Column(name = "icon")
    private int icon;

    @Column(name = "emoji")
    private String emoji;

    /**
     * The superclass reads id and update time first, then the icon and emoji columns are read by
     * name.
     */
    public EmojiHistoryModel(Cursor cursor) {
        super(cursor);
        icon = cursor.getInt(cursor.getColumnIndex(ICON));
        emoji = cursor.getString(cursor.getColumnIndex(EMOJI));
    }

    /**
     * Builds a new history entry from a picked emoji. The id stays "" and the update time is the
     * creation time.
     */
    public EmojiHistoryModel(Emojicon emojicon) {
        this.icon = emojicon.getIcon();
        this.emoji = emojicon.getEmoji();
    }

    /**
     * Only the icon and emoji columns are written. The inherited id and update time are not put in
     * these values.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.putInteger(ICON, icon);
        builder.putString(EMOJI, emoji);
        return builder.getValues();
    }

    /**
     * Rebuilds the Emojicon from the emoji string alone. The stored icon value is not passed to
     * it.
     */
    public Emojicon getEmojicon() {
        return new Emojicon(emoji);
    }

    /**
     * Keeps the input order, one Emojicon per row. An empty list gives an empty list.
     */
    public static List<Emojicon> toEmojicon(List<EmojiHistoryModel> histories) {
        List<Emojicon> emojicons = new ArrayList<>();
        for (EmojiHistoryModel history : histories) {
            emojicons.add(history.getEmojicon());
        }
        return emojicons;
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
