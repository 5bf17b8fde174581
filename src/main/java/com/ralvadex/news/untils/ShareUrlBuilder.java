package com.ralvadex.news.untils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds a share link: the page url with the sharing user's id added as the "userid" query
 * parameter (empty for a signed-out user).
 */
public class ShareUrlBuilder {
    private final String url;

    private ShareUrlBuilder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;
        private String userId;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ShareUrlBuilder build() {
            if (TextUtils.isEmpty(url) || userId == null) {
                return new ShareUrlBuilder(url);
            }
            Uri uri = Uri.parse(url);
            if (uri.getQueryParameter("userid") != null) {
                return new ShareUrlBuilder(url);
            }
            return new ShareUrlBuilder(uri.buildUpon().appendQueryParameter("userid", userId).build().toString());
        }
    }
}
