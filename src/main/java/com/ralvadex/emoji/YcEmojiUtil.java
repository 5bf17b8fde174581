package com.ralvadex.emoji;

import android.content.Context;

import com.ralvadex.emoji.down.EmojiListBeen;
import com.ralvadex.emoji.down.FileUtils;
import com.ralvadex.emoji.model.UpdateModel;

import java.util.ArrayList;

/**
 * Loads the animated emojis (GIFs) known to the app from the downloaded emoji list into
 * UpdateModel, at start.
 */
public class YcEmojiUtil {

    public static void updateModel(Context context) {
        if (context == null || !FileUtils.fileIsExists(context)) {
            return;
        }
        ArrayList<EmojiListBeen> list = FileUtils.getSyncJsonData(context);
        if (!list.isEmpty()) {
            UpdateModel.mEmojiListBeens = list;
        }
    }
}
