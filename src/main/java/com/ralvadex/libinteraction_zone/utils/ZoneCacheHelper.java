package com.ralvadex.libinteraction_zone.utils;

import com.ralvadex.interactionbase.model.InteractionBaseImageModel;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Copies the picked-media fields that a saved draft (CacheZone JSON) holds onto the LocalMedia
 * objects of its picture list, in place. Pictures are paired by index, so nothing is restored
 * unless both lists have the same length.
 */
public class ZoneCacheHelper {

    public static void fillLocalMedia(List<InteractionBaseImageModel> picList, String json) {
        CachedDraft draft = new Gson().fromJson(json, CachedDraft.class);
        if (picList == null || draft == null || draft.picList == null || draft.picList.size() != picList.size()) {
            return;
        }
        for (int i = 0; i < picList.size(); i++) {
            LocalMedia oldMedia = picList.get(i).localMedia;
            CachedMedia newMedia = draft.picList.get(i).localMedia;
            if (oldMedia == null || newMedia == null) {
                continue;
            }
            oldMedia.setPath(newMedia.path);
            oldMedia.setCompressPath(newMedia.compressPath);
            oldMedia.setCompressed(newMedia.compressed);
            oldMedia.setDuration(newMedia.duration);
            oldMedia.setMimeType(newMedia.mimeType);
            oldMedia.setPictureType(newMedia.pictureType);
            oldMedia.setWidth(newMedia.width);
            oldMedia.setHeight(newMedia.height);
        }
    }

    private static class CachedDraft {
        List<CachedPicture> picList;
    }

    private static class CachedPicture {
        CachedMedia localMedia;
    }

    private static class CachedMedia {
        String path;
        String compressPath;
        boolean compressed;
        long duration;
        int mimeType;
        String pictureType;
        int width;
        int height;
    }
}
