package com.ralvadex.shortvideo.model;

/**
 * A short-video topic's head: title, description (with an optional link named schemaName),
 * picture, and what a share of the topic sends.
 */
public class TopicVideoDetail {
    public String title;
    public String content;
    public String schemaLink;
    public String schemaName;
    public String imageUrl;
    public String shareImageUrl;
    public ShareData shareData;

    /** The server's share of the topic; null when the server sends none. */
    public static class ShareData {
        private String title;
        private String content;
        private String link;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getImg() {
            return img;
        }
    }
}
