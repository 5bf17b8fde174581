/*
 * Shows the user-centre mall section as a horizontal row of up to six UserCenterMallItem children,
 * all created once in initViews. setData shows one item per list entry and hides the rest.
 * setCallBack passes the click listener down to every item. The callback arrives either through
 * the second constructor or later through setCallBack.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.UserCenterMallItemData;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 用户中心 - 易车商城View
 */
public class UserCenterYCMallView extends FrameLayout {

    //子View的数量
    private static final int ITEM_COUNT = 6;

    private TextView titleView;
    private LinearLayout container;
    /**
     * Fixed-size array filled once by initViews; setData changes only visibility and contents,
     * never the number of items.
     */
    private UserCenterMallItem[] items = new UserCenterMallItem[ITEM_COUNT];
    private List<UserCenterMallItemData> dataList;

    private YCMallCallback callBack;

    public UserCenterYCMallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserCenterYCMallView(@NonNull Context context, YCMallCallback callback) {
        super(context);
        this.callBack = callback;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_yc_mall, this, true);
        titleView = (TextView) findViewById(R.id.tv_mall_title);
        container = (LinearLayout) findViewById(R.id.ll_container);
        for (int i = 0; i < ITEM_COUNT; i++) {
            // Each item keeps the callback held at this moment; in the AttributeSet constructor it
            // is still null, so setCallBack hands the new callback to each item.
            items[i] = new UserCenterMallItem(getContext(), callBack);
            // Only items after the first get a 15dp left margin, so the row starts flush with the
            // container's edge.
            if (i == 0) {
                container.addView(items[i]);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ResourceUtils.dp2px(15.0F);
                container.addView(items[i], params);
            }
        }
    }

    public void setData(List<UserCenterMallItemData> dataList) {
        this.dataList = dataList;
        // A null list leaves every item exactly as it was, visible or hidden.
        if (dataList != null) {
            int size = dataList.size();
            // Entries beyond the sixth are ignored and slots past the end of the list are hidden.
            // For example, a list of 4 shows items 0 to 3 and sets items 4 and 5 to GONE.
            for (int i = 0; i < ITEM_COUNT; i++) {
                if (i < size) {
                    items[i].setVisibility(VISIBLE);
                    items[i].setData(dataList.get(i));
                } else {
                    items[i].setVisibility(GONE);
                }
            }
        }
    }

    public void setCallBack(YCMallCallback callBack) {
        this.callBack = callBack;
        for (int i = 0; i < ITEM_COUNT; i++) {
            items[i].setCallBack(callBack);
        }
    }

    /**
     * Because this interface extends the item listener, one callback object can serve both this
     * view and every item it holds.
     */
    public interface YCMallCallback extends UserCenterMallItem.ItemClickListener{
        void onMallClick();
    }
}
