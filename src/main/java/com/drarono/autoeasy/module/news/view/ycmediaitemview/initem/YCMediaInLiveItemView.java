/*
 * Shows a card for a LiveModel using an inflated layout: a cover image, a status label and an
 * icon. setData uses the model's integer status to choose the label text, the label background,
 * the icon's selected state and whether a small drawable sits left of the label text. Status 2 is
 * the only value that selects the icon and adds that drawable. Statuses 1 and 3 each have their
 * own text; every other value shares a default text and uses the same background as 3.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.LiveModel;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class YCMediaInLiveItemView extends RelativeLayout {
    private RatioImageView mPic;
    private ImageView mVideoIcon;
    private TextView mTvState;

    public YCMediaInLiveItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates and attaches the layout to this view; this must come before the findViewById
        // calls below, which would otherwise find nothing.
        ResourceUtils.inflate(context, 2130969757, this, true);
        mPic = (RatioImageView) findViewById(R.id.iv_img_pic);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mVideoIcon = (ImageView) findViewById(R.id.iv_img_icon);
    }

    public void setData(LiveModel model) {
        if (model != null) {
            // The icon's selected state is true only when status equals 2 and is cleared for every
            // other status.
            mVideoIcon.setSelected(model.status == 2);
            ImageLoader2.getInstance().displayImage(model.coverimg, mPic);
            // Text and background are looked up separately. getStatusBackground also adds or
            // clears the label's left drawable as a side effect.
            mTvState.setText(getStatusString(model.status));
            mTvState.setBackgroundDrawable(getStatusBackground(model.status));
        }
    }

    private String getStatusString(int status) {
        switch (status) {
            case 1:
                return getResources().getString(2131362738);
            case 2:
                return getResources().getString(2131362739);
            case 3:
                return getResources().getString(2131362741);
            default:
                // Any status other than 1, 2 or 3, including 0 and negative values, falls through
                // to this text.
                return getResources().getString(2131362740);
        }
    }

    /**
     * Returns the label background and also sets the label's compound drawables. Rebinding from
     * status 2 to any other status therefore removes the dot added earlier.
     */
    private Drawable getStatusBackground(int status) {
        Drawable backgroundDrawable;
        switch (status) {
            case 1:
                removePointView(mTvState);
                backgroundDrawable = SkinManager.getInstance().getDrawable(2130840186);
                break;
            case 2:
                addPointView(mTvState);
                backgroundDrawable = SkinManager.getInstance().getDrawable(2130840188);
                break;
            case 3:
                removePointView(mTvState);
                backgroundDrawable = SkinManager.getInstance().getDrawable(2130840190);
                break;
            default:
                removePointView(mTvState);
                // Unknown statuses reuse the same background drawable as status 3.
                backgroundDrawable = SkinManager.getInstance().getDrawable(2130840190);
                break;
        }
        return backgroundDrawable;
    }

    private void removePointView(TextView view) {
        // Clears all four compound drawables, not only the left one.
        view.setCompoundDrawables(null, null, null, null);
    }

    private void addPointView(TextView view) {
        Drawable drawable = SkinManager.getInstance().getDrawable(2130840745);
        // If the skin returns no drawable, nothing is added and the label keeps its current
        // drawables.
        if (drawable != null) {
            // setCompoundDrawables draws nothing without explicit bounds, so the drawable's
            // minimum size is used. It is placed left of the text with a 5dp gap.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawablePadding(ResourceUtils.dp2px(5));
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
