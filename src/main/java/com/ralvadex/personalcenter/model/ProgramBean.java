package com.ralvadex.personalcenter.model;

/**
 * A programme (column) of a media author with its latest content.
 */
public class ProgramBean {
    public int id;
    public String programCover;
    public String programName;
    public String programNum;
    public String contentName;
    public String updateTime;
    public String contentNum;
    public int contentType;
    public String contentCover;
    public int contentId;

    public String getProgramCover() {
        return programCover;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramNum() {
        return programNum;
    }

    public String getContentName() {
        return contentName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContentNum() {
        return contentNum;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentCover() {
        return contentCover;
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * The content count as a number; 0 when it is missing or not a number.
     */
    public int getContentNumInt() {
        try {
            return Integer.parseInt(contentNum);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Content types of a programme item.
     */
    public static class ContentBean {
        public static final int TYPE_NEWS = 1;
        public static final int TYPE_YC_NEWS = 2;
        public static final int TYPE_VIDEO = 4;

        public static boolean isVideoType(int type) {
            return type == TYPE_VIDEO;
        }

        public static boolean isNews(int type) {
            return type == TYPE_NEWS;
        }

        public static boolean isYCNews(int type) {
            return type == TYPE_YC_NEWS;
        }
    }
}
