package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * A feedback with its thread: the user's first message and the later entries (datatype 1: the
 * user's addition, 2: the service's reply, 3: an automatic reply).
 */
public class FeedBackDetail {
    public MainfeedbackBean mainfeedback;
    public List<DetaillistBean> detaillist;

    public MainfeedbackBean getMainfeedback() {
        return mainfeedback;
    }

    public List<DetaillistBean> getDetaillist() {
        return detaillist;
    }

    /**
     * The first message; images is a comma-separated list of urls.
     */
    public static class MainfeedbackBean {
        public String content;
        public String createtime;
        public String images;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getImages() {
            return images;
        }
    }

    /**
     * A later entry: styled paragraphs, images (comma-separated urls), its kind and time.
     */
    public static class DetaillistBean {
        public List<ContentBeanX> content;
        public String images;
        public int datatype;
        public String createtime;

        public List<ContentBeanX> getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public int getDatatype() {
            return datatype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public static class ContentBeanX {
            public String content;
            public List<TextStyle> style;

            public String getContent() {
                return content;
            }

            public List<TextStyle> getStyle() {
                return style;
            }
        }
    }
}
