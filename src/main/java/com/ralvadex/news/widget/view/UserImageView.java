package com.ralvadex.news.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvadex.news.model.RecommendUserBean;

/**
 * User avatar in lists and headers: a CircleImageView that also takes a recommended user.
 */
public class UserImageView extends CircleImageView {

    public UserImageView(Context context) {
        super(context);
    }

    public UserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the identity badge when one of the recommended user's roles is granted. */
    public void setIdentity(RecommendUserBean user) {
        setIndentify(user == null ? 0 : identifyOf(user.roles));
    }

    public void setData(RecommendUserBean user) {
        setIdentity(user);
    }
}
