package com.ralvadex.news.newstruct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Small helpers for the layout params of the views an article body builds in code.
 */
public class LayoutUtils {

    /** Sets the top margin, giving the view wrap-content params first when it has none. */
    public static void setTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            marginParams = new LinearLayout.LayoutParams(params.width, params.height);
        } else {
            marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        marginParams.topMargin = topMargin;
        view.setLayoutParams(marginParams);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds LinearLayout params; both sides wrap their content unless set. */
    public static class Builder {
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder matchWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public LinearLayout.LayoutParams build() {
            return new LinearLayout.LayoutParams(width, height);
        }

        public void applyTo(View view) {
            view.setLayoutParams(build());
        }
    }
}
