package com.ralvadex.news.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * User avatar in lists and headers: a CircleImageView that also takes the user's gender.
 */
public class UserImageView extends CircleImageView {
    private int gender;

    public UserImageView(Context context) {
        super(context);
    }

    public UserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
