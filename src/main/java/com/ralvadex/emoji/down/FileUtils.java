package com.ralvadex.emoji.down;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * The downloaded emoji list: a JSON array of EmojiListBeen kept in the emoji cache folder
 * (cache/Caches_emoji/emoji.json) beside the emoji files.
 */
public class FileUtils {
    public static final String EMOJI_DIR = "Caches_emoji";
    public static final String EMOJI_JSON = "emoji.json";

    public static File getJsonFile(Context context) {
        return new File(context.getCacheDir(), EMOJI_DIR + File.separator + EMOJI_JSON);
    }

    public static boolean fileIsExists(Context context) {
        return getJsonFile(context).isFile();
    }

    /** The list in the JSON file; empty when it is missing or unreadable. */
    public static ArrayList<EmojiListBeen> getSyncJsonData(Context context) {
        File file = getJsonFile(context);
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            ArrayList<EmojiListBeen> list = new Gson().fromJson(reader, new TypeToken<ArrayList<EmojiListBeen>>() {
            }.getType());
            return list == null ? new ArrayList<EmojiListBeen>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
