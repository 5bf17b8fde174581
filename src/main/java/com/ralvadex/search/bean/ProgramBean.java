package com.ralvadex.search.bean;

import java.util.List;

/**
 * A programme (show) found by the search, with its latest episodes.
 */
public class ProgramBean {
    private long id;
    private String title;
    private int totalPeriodCount;
    private List<SubProgram> contentList;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPeriodCount() {
        return totalPeriodCount;
    }

    public List<SubProgram> getContentList() {
        return contentList;
    }

    /**
     * One episode: a news (21), picture (23) or video (4) content.
     */
    public static class SubProgram {
        private long contentId;
        private int type;
        private String coverImage;
        private int periodCount;
        private String contentTitle;

        public long getContentId() {
            return contentId;
        }

        public int getType() {
            return type;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getPeriodCount() {
            return periodCount;
        }

        public String getContentTitle() {
            return contentTitle;
        }
    }
}
