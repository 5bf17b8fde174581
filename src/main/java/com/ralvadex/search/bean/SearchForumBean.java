package com.ralvadex.search.bean;

import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;

/**
 * The forum tab's answer: the posts found (post.postList, with the words to highlight) and the
 * forums related to the keyword (forumData).
 */
public class SearchForumBean {
    public Post post;
    public Forum forumData;

    /**
     * A forum; the forumData one also carries the related forums and the forums to filter by.
     */
    public static class Forum {
        public String id;
        public String forumName;
        public String imagePath;
        public List<Forum> relatedForumList;
        public List<Forum> queryForumList;
    }

    /**
     * A post; the top-level one carries the page of posts and the highlighted words.
     */
    public static class Post implements ExposureItem {
        public String id;
        public String title;
        public SearchResultUserBean user;
        public String forumId;
        public String forumName;
        public int repliesNum;
        public String createTime;
        public String[] imgList;
        public int imgNum;
        public int postType;
        public int isDaily;
        public List<Post> postList;
        public String[] destinedList;

        @Override
        public long getId() {
            try {
                return Long.parseLong(id);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getItemtype() {
            return 56;
        }

        @Override
        public AdBean getAdBean() {
            return null;
        }
    }
}
