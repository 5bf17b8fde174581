/*
 * Holds the author user for the media info block, plus an `mIsReal` flag that tells the view
 * holder which bind method to use. No view is built here: `LMediaInfoBottomViewHolder` reads
 * `mUser` and `mIsReal` in `setData`. Index 1 sorts it after the index-0 body items.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.ycbaselib.model.user.UserMsg;

public class LMediaInfoBottomModle implements LT {

    public UserMsg mUser;

    public boolean mIsReal;

    public LMediaInfoBottomModle(UserMsg user) {
        mUser = user;
    }


    @Override
    public View generateView(Context context, Object... args) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams MLP) {

    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 1;
    }

    @Override
    public int compareTo(@NonNull LT o) {
        return getIndex() - o.getIndex();
    }

    /**
     * Marks the data as real, so the holder calls `updateUser` instead of `setData` on the next
     * bind.
     */
    public void update(UserMsg user){
        mIsReal = true;
        mUser = user;
    }

    public void addFans(){
        mUser.followType = 1;
    }

    public void subFans(){
        mUser.followType = 0;
    }

}
