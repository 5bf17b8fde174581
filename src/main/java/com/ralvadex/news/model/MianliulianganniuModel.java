package com.ralvadex.news.model;

import java.util.List;

/**
 * App config "mianliulianganniu" (data-free streaming offer): whether it is on and the page it opens; also carries the "userLove" dislike reasons.
 */
public class MianliulianganniuModel {
    public Mianliulianganniu mianliulianganniu;
    public List<DislikeBean> userLove;

    public static class Mianliulianganniu {
        public int kaiguan;
        public String url;
    }
}
