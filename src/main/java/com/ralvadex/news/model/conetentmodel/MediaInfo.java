/*
 * Holds author and follow data for a content item and builds a DynamicUserView from it.
 * generateView() takes an optional NewsDetailHelper from the last argument and a position from
 * argument 1, then binds itself to the view. Each follow click reported by the view sends an
 * analytics event.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.widget.newsdetial.DynamicUserView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

import java.util.List;

public class MediaInfo implements INewDetailData {
    public UserInfo userInfo;
    public String publishtime;
    public String id;
    public int type;
    public boolean isFocusing;
    public boolean isCache;
    public List<FocusListModel.UserModel> userList;
    public boolean followState;
    /**
     * Kept between calls, so if a later generateView() gets fewer than two arguments, the previous
     * position is reused.
     */
    private int position;
    NewsDetailHelper mNewDerailEvent;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        try {
            // Both reads sit in one try block. A non-integer or null in slot 1 is printed and
            // ignored, which keeps the old position but not an old helper, since the helper is
            // read first.
            if (objects != null && objects.length > 0 && objects[objects.length - 1] instanceof NewsDetailHelper) {
                mNewDerailEvent = (NewsDetailHelper) objects[objects.length - 1];
            }
            if (objects != null && objects.length > 1) {
                position = (int) objects[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DynamicUserView userView = new DynamicUserView(context);
        userView.bindData(this, mNewDerailEvent, position);
        userView.setOnFocusItemClickListener(new DynamicUserView.FocusClickListener() {
            @Override
            public void onFocusClick(boolean isFocusing) {
                // The action name depends on isFocusing; when userInfo is missing, the target id
                // is sent as an empty string.
                AnalyticsTracker.getInstance().setAction(isFocusing ? "quxiaoguanzhu" : "guanzhu")
                        .setContentId(id)
                        .setTargetId(userInfo == null ? "" : userInfo.uid)
                        .setContentType(NewsTypeNames.newsTypeName(type))
                        .send();
            }
        });
        return userView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
