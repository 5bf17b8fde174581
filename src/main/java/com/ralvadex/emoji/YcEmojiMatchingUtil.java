/*
 * Resolves an emoji key to a file path inside the app cache's Caches_emoji folder, either for the
 * animated image (originalFile) or the static image (fixedFile) of the matching entry. Both public
 * lookups first call isMatch. It checks the key against the shared static list in UpdateModel.
 * When that list is null or empty, it fills the list from the local JSON file read by FileUtils
 * and checks again. Both lookups return an empty string when the key does not start with "[" or
 * has no entry.
 */
package com.ralvadex.emoji;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.emoji.down.EmojiListBeen;
import com.ralvadex.emoji.down.FileUtils;
import com.ralvadex.emoji.model.UpdateModel;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class YcEmojiMatchingUtil {

    /**
     * 匹配方法
     */
    private static boolean isMatch(Context context, String key){
        // Only keys whose first character is '[' are looked up; null or empty keys fall through to
        // false.
        if(!TextUtils.isEmpty(key) &&
                key.indexOf("[") == 0){
            ArrayList<EmojiListBeen> mEmojiListBeens = UpdateModel.mEmojiListBeens;
            if(!CollectionUtils.isEmpty((Collection<?>) mEmojiListBeens)) {
                for (int i = 0; i < mEmojiListBeens.size(); i++) {
                    EmojiListBeen beens = mEmojiListBeens.get(i);
                    if (key.equals(beens.key)) {
                        return true;
                    }
                }
            }else{
                // The shared list is null or empty, so it is loaded from the local JSON file if
                // one exists; with no file the method returns false.
                if(FileUtils.fileIsExists(context)) {
                    ArrayList<EmojiListBeen> emojiListBeen = FileUtils.getSyncJsonData(context);
                    if(!CollectionUtils.isEmpty((Collection<?>) emojiListBeen)){
                        UpdateModel.mEmojiListBeens = emojiListBeen;
                        // The shared list is now non-empty, so this call takes the loop branch and
                        // cannot recurse again.
                        return isMatch(context, key);
                    }else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 动态表情对应json中的originalFile字段
     */
    public static String getMatchPath(Context context, String key){
        String path = "";
        // isMatch may have just filled UpdateModel.mEmojiListBeens, so the list is read only after
        // it returns.
        if(isMatch(context, key)){
            ArrayList<EmojiListBeen> mEmojiListBeens = UpdateModel.mEmojiListBeens;
            if(!CollectionUtils.isEmpty((Collection<?>) mEmojiListBeens)){
                for (int i = 0; i < mEmojiListBeens.size(); i++) {
                    EmojiListBeen beens = mEmojiListBeens.get(i);
                    if(key.equals(beens.key)) {
                        // The first entry with an equal key wins; for example, originalFile
                        // "a.gif" gives <cacheDir>/Caches_emoji/a.gif.
                        return context.getCacheDir().getAbsolutePath() +
                                File.separator + "Caches_emoji" + File.separator + beens.originalFile;
                    }
                }
            }
        }
        return path;
    }

    /**
     * 静态表情对应json中的fixedFile字段
     */
    public static String getMotionlessMatchPath(Context context, String key){
        String path = "";
        if(isMatch(context, key)){
            ArrayList<EmojiListBeen> mEmojiListBeens = UpdateModel.mEmojiListBeens;
            if(!CollectionUtils.isEmpty((Collection<?>) mEmojiListBeens)){
                for (int i = 0; i < mEmojiListBeens.size(); i++) {
                    EmojiListBeen beens = mEmojiListBeens.get(i);
                    if(key.equals(beens.key)) {
                        // Same path layout as getMatchPath but built from fixedFile, the static
                        // image of the entry.
                        return context.getCacheDir().getAbsolutePath() +
                                File.separator + "Caches_emoji" + File.separator + beens.fixedFile;
                    }
                }
            }
        }
        return path;
    }

}
