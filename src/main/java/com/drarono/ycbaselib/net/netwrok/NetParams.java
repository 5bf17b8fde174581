package com.drarono.ycbaselib.net.netwrok;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put, and files to upload. A null value is sent as "".
 */
public class NetParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, FilePart> files = new LinkedHashMap<>();

    public static class FilePart {
        public final File file;
        public final String contentType;

        FilePart(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    public NetParams put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public NetParams put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public NetParams put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public NetParams put(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public NetParams put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public NetParams put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public NetParams put(String key, Object value) {
        return put(key, value == null ? null : String.valueOf(value));
    }

    /** A file sent as a multipart part with the given content type; it must exist. */
    public NetParams put(String key, File file, String contentType) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "no file" : file.getPath());
        }
        files.put(key, new FilePart(file, contentType));
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, FilePart> getFiles() {
        return files;
    }

    public boolean hasFiles() {
        return !files.isEmpty();
    }

    /** "k1=v1&k2=v2", url-encoded. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    public String getUrlParams() {
        return getParamString();
    }

    public String getPostParamString() {
        return getParamString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The query string, as getParamString: callers append it to a URL after "?". */
    @Override
    public String toString() {
        return getParamString();
    }
}
