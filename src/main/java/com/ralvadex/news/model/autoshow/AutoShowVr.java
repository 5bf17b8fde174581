package com.ralvadex.news.model.autoshow;

import java.io.Serializable;
import java.util.List;

/**
 * The VR halls block of the auto show.
 */
public class AutoShowVr implements Serializable {
    public List<AutoShowVrItem> list;

    public static class AutoShowVrItem implements IAutoShowData, Serializable {
        public static final int VIEW_TYPE = 9;

        public String title;
        public String image;
        public String url;
        public int position;

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }
}
