package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * The user's own comments on articles ("my comments"): each comment (GaiLouBean) with the article
 * it was written on and the chain of comments it quotes (fulljson, the last one shown).
 */
public class CheyouNewsComment {

    public static class GaiLouBean {
        private int commentId;
        private String content;
        private String createtime;
        private NewsBean news;
        private List<FulljsonBean> fulljson;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public List<FulljsonBean> getFulljson() {
            return fulljson;
        }

        public void setFulljson(List<FulljsonBean> fulljson) {
            this.fulljson = fulljson;
        }

        /** The article a comment was written on; isdel 1 when it was taken down. */
        public static class NewsBean {
            private int id;
            private int type;
            private String title;
            private String imgurl;
            private int isdel;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getIsdel() {
                return isdel;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }
        }

        /** A quoted comment and its author. */
        public static class FulljsonBean {
            private String content;
            public UserMsg user;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
