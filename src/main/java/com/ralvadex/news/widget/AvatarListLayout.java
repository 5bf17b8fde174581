/*
 * Shows up to maxCount overlapping avatars in a row inside a horizontal scroll view. The
 * constructor reads the count, size and overlap from XML and builds every avatar once in a
 * RelativeLayout, each shifted by a fixed step. Callers then either receive the avatar list
 * through a callback and fill it themselves, or pass drawable ids. Both paths hide all avatars
 * first, so only the ones the caller fills become visible.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.UserImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向显示的头像列表
 */
public class AvatarListLayout extends HorizontalScrollView {

    private Context context;
    private List<UserImageView> avatarViews;
    private int avatarSize = Math.round(DensityUtils2.dp2px(20));
    /**
     * Read once in the constructor; avatarViews is built with exactly this many entries and is
     * never resized.
     */
    private int maxCount = 6;
    // 后一个叠在前一个的offset比例
    private float offset = 0.4f;

    public AvatarListLayout(Context context) {
        this(context, null);
    }

    public AvatarListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarListLayout);
        maxCount = ta.getInt(R.styleable.AvatarListLayout_image_max_count, maxCount);
        avatarSize = (int) ta.getDimension(R.styleable.AvatarListLayout_image_size, avatarSize);
        offset = ta.getFloat(R.styleable.AvatarListLayout_image_offset, offset);
        // Clamped to at most 1.0 so that the step between avatars, which is avatarSize minus the
        // overlap, cannot go below zero.
        offset = offset > 1.0f ? 1.0f : offset;

        initAvatars();

        ta.recycle();
    }

    private void initAvatars() {
        setHorizontalScrollBarEnabled(false);

        RelativeLayout container = new RelativeLayout(context);

        // realSize is the overlapped width and delta is the step between left edges. With
        // avatarSize 60 px and offset 0.4, realSize is 24 and delta is 36.
        int realSize = (int) (avatarSize * offset);
        int delta = avatarSize - realSize;
        avatarViews = new ArrayList<>(maxCount);
        for (int i = 0; i < maxCount; i++) {
            UserImageView avatar = new UserImageView(context);
            avatar.setId(avatar.hashCode() + i);
            avatar.setBorderColor(ResourceUtils.getColor(R.color.news_color_F6F6F6));
            avatar.setBorderWidth(1);
            avatar.setVSize(8);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The first avatar created sits furthest right. With maxCount 6 and delta 36, i = 0
            // gets a left margin of 180 and i = 5 gets 0. Later children draw over earlier ones,
            // so each avatar covers part of the one to its right.
            params.setMargins(delta * (maxCount - i - 1), 0, 0, 0);
            container.addView(avatar, params);
            avatarViews.add(avatar);
        }
        // After the reversal, index 0 is the leftmost avatar and index maxCount - 1 is the
        // rightmost.
        Collections.reverse(avatarViews);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        addView(container);
    }

    public interface AvatarListCallback {
        void onAvatarsReady(List<UserImageView> imageViews);
    }

    public void setAvatarListListener(AvatarListCallback listener) {
        hideAllAvatars();
        // The callback runs synchronously with every avatar hidden, so it must set visibility on
        // the ones it fills.
        listener.onAvatarsReady(avatarViews);
    }

    private void hideAllAvatars() {
        for (UserImageView avatar : avatarViews) {
            avatar.setVisibility(GONE);
        }
    }


    public void setAvatarListListener(List<Integer> resIds) {
        if (resIds == null) { return; }

        hideAllAvatars();

        // Filling starts at the rightmost avatar and moves left, so the first id lands at the
        // right end. Once index 0 is filled the loop stops and any further ids are ignored. An
        // empty list leaves every avatar hidden.
        int index = maxCount - 1;
        for (int resId : resIds) {
            avatarViews.get(index).setImageResource(resId);
            avatarViews.get(index).setVisibility(VISIBLE);
            if (index == 0) { break; }
            index--;
        }
    }
}
