package com.drarono.autoeasy.module.shortvideo.play;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * Names a video's cache file after its url without the query, so the same video with a fresh
 * signature or token in the query is read from the same file: MD5 of the url plus the path's
 * extension.
 */
public class VideoCacheFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String key = url == null ? "" : url;
        int query = key.indexOf('?');
        if (query >= 0) {
            key = key.substring(0, query);
        }
        String extension = getExtension(key);
        String name = ProxyCacheUtils.computeMD5(key);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > path.length()) {
            return path.substring(dot + 1);
        }
        return "";
    }
}
