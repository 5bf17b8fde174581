/*
 * Detail-list item of view type 1 that wraps a UserMsg and builds no view itself. mIsReal starts
 * false, and only update sets it true while swapping in a new user. addFans and subFans set that
 * user's followType to 1 and 0.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.news.model.cardmodel.INewDetailData;

public class LMediaInfoBottomModle implements INewDetailData {
    public UserMsg mUser;
    public boolean mIsReal;

    public LMediaInfoBottomModle(UserMsg user) {
        mUser = user;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {

    }

    public void update(UserMsg user) {
        mIsReal = true;
        mUser = user;
    }

    public void addFans() {
        mUser.followType = 1;
    }

    public void subFans() {
        mUser.followType =0;
    }
}
