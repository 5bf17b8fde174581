package com.ralvadex.libcommon.widgets.ptr;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The news home's pull-down header. As a plain header (HEADER) it shows the refresh texts on its
 * own backdrop. With a second floor behind it (FLOOR) the backdrop is hidden so the floor's picture
 * shows through, pulling far enough shows the floor's text, and the floor's pack (an icon and a
 * line of text) is shown under the title.
 */
public class YcNewsClassicsHeader extends YCRefreshHeader {

    public enum RefreshType {
        HEADER, FLOOR
    }

    private RefreshType refreshType = RefreshType.HEADER;
    private String floorText;
    private String packUrl;
    private final LinearLayout packLayout;
    private final ImageView packView;
    private final TextView packContentView;

    public YcNewsClassicsHeader(Context context) {
        this(context, null);
    }

    public YcNewsClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        packLayout = new LinearLayout(context);
        packLayout.setOrientation(LinearLayout.HORIZONTAL);
        packLayout.setGravity(Gravity.CENTER_VERTICAL);
        packView = new ImageView(context);
        packView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int icon = (int) (16 * density);
        packLayout.addView(packView, new LinearLayout.LayoutParams(icon, icon));
        packContentView = new TextView(context);
        packContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        packContentView.setTextColor(titleView.getCurrentTextColor());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (4 * density);
        packLayout.addView(packContentView, textParams);
        packLayout.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = (int) (2 * density);
        addView(packLayout, params);
        setFloorVisible(true);
    }

    public void setRefreshType(RefreshType refreshType) {
        this.refreshType = refreshType == null ? RefreshType.HEADER : refreshType;
        setFloorVisible(this.refreshType == RefreshType.HEADER);
        updatePack();
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }

    public void setRefreshFloorText(String text) {
        floorText = text;
    }

    public void setPackUrl(String url) {
        packUrl = url;
        if (TextUtils.isEmpty(url)) {
            packView.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(url).into(packView);
        }
        updatePack();
    }

    public void setPackContent(String content) {
        packContentView.setText(content);
        updatePack();
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        packContentView.setTextColor(color);
    }

    /** Shows or hides the header's own white backdrop. */
    public void setFloorVisible(boolean visible) {
        setBackgroundColor(visible ? Color.WHITE : Color.TRANSPARENT);
    }

    private void updatePack() {
        boolean show = refreshType == RefreshType.FLOOR
                && (!TextUtils.isEmpty(packUrl) || !TextUtils.isEmpty(packContentView.getText()));
        packLayout.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (refreshType == RefreshType.FLOOR && newState == RefreshState.ReleaseToTwoLevel
                && !TextUtils.isEmpty(floorText)) {
            titleView.setText(floorText);
            return;
        }
        super.onStateChanged(refreshLayout, oldState, newState);
    }
}
