/*
 * Shows the picture area of a news item in a FrameLayout. A cover string holding a single URL
 * gives one cropped wide image; URLs joined by ';' give an image grid. setData reuses the current
 * child when its mode matches and otherwise removes all children and rebuilds them. Each rebuild
 * adds the label badge last, so it overlays the bottom-right corner. For a single image, a
 * "wapimg-W-H" size segment in the URL is rewritten to a width based on the screen before loading.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.widget.ImageBoxView;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YCMediaInNewsItemView extends FrameLayout implements CallBacackAvailableListener {
    private ImageBoxViewMVP mImageBoxView;
    private RatioImageView mSinglePic;
    /**
     * Target image width in px: screen width minus 30. For example, 1080 gives 1050.
     */
    private int mSinglePicW;

    public YCMediaInNewsItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSinglePicW = AutoEasyApplication.getDisplayMetrics2().widthPixels - 30;
    }

    public void setData(@NonNull HeadNews data) {
        // An empty cover leaves every child as it was. data is not null-checked, so callers must
        // pass a non-null item.
        if (!StringUtils.isEmpty(data.getPicCover())) {
            // Both fields are null only before the first bind with a non-empty cover; later binds
            // take the reuse branches below.
            if (mImageBoxView == null & mSinglePic == null) {
                // Any ';' in the cover string selects grid mode.
                if (data.getPicCover().contains(";")) {
                    mImageBoxView = new ImageBoxViewMVP(getContext(),this);
                    addView(mImageBoxView);
                    addIcon();
                } else {
                    mSinglePic = new RatioImageView(getContext());
                    mSinglePic.setRatio(2.254902f);
                    mSinglePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addView(mSinglePic);
                    addIcon();
                }
            } else if (data.getPicCover().contains(";")) {
                // The grid is kept only when the first child is an ImageBoxView. Otherwise every
                // child, including the badge, is removed and rebuilt.
                if (getChildAt(0) instanceof ImageBoxView) {
                    mImageBoxView = (ImageBoxViewMVP) getChildAt(0);
                } else {
                    removeAllViews();
                    // Clearing mSinglePic sends the loading step below down the grid path.
                    mSinglePic = null;
                    mImageBoxView = new ImageBoxViewMVP(getContext(),this);
                    addView(mImageBoxView);
                    addIcon();
                }
            } else if (getChildAt(0) instanceof RatioImageView) {
                mSinglePic = (RatioImageView) getChildAt(0);
            } else {
                removeAllViews();
                // Clearing the grid field leaves mSinglePic as the only image path for the loading
                // step.
                mImageBoxView = null;
                mSinglePic = new RatioImageView(getContext());
                mSinglePic.setRatio(2.254902f);
                mSinglePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(mSinglePic);
                addIcon();
            }
            // A non-null mSinglePic selects single-image loading; otherwise the URLs go to the
            // grid.
            if (mSinglePic != null) {
                try {
                    // Example: ".../wapimg-200-150/x.jpg" with a width of 1050 becomes
                    // ".../wapimg-1050-0/x.jpg". String.replace changes every occurrence of the
                    // matched text.
                    Pattern p = Pattern.compile("wapimg-\\d+-\\d+");
                    Matcher m = p.matcher(data.getPicCover());
                    if (m.find()) {
                        String oldstr = m.group();
                        String newstr = "wapimg-" + mSinglePicW + "-0";
                        // The rewritten URL is written back into the model. A later bind matches
                        // the new segment and writes the same width again.
                        data.setPicCover(data.getPicCover().replace(oldstr, newstr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageLoader2.getInstance().displayImage(data.getPicCover(), mSinglePic);
            }else {
                try {
                    // split drops trailing empty strings: "a;b;" gives ["a","b"], while "a;;b"
                    // keeps an empty middle entry that is passed to the grid.
                    String[] picUrls=data.getPicCover().split(";");
                    List<String> piclist=new ArrayList<>();
                    for (String url:picUrls){
                        piclist.add(url);
                    }
                    mImageBoxView.setImages(piclist,0,piclist.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public boolean isAvailable() {
        // True only while the context is an Activity that is not finishing.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    /**
     * Each call adds a new badge. In a FrameLayout, children added later draw on top, so the badge
     * overlays the image at the bottom-right with 5dp margins.
     */
    private void addIcon() {
        int vPadding = ResourceUtils.dp2px(3);
        int hPadding = ResourceUtils.dp2px(10);
        TextView mIcon = new TextView(getContext());
        mIcon.setPadding(hPadding, vPadding, hPadding, vPadding);
        mIcon.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840409));
        Drawable drawable = getResources().getDrawable(2130840346);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mIcon.setCompoundDrawablePadding(vPadding);
        mIcon.setCompoundDrawables(drawable, null, null, null);
        mIcon.setText("文章");
        mIcon.setTextColor(SkinManager.getInstance().getColor(2131624693));
        mIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.rightMargin = params.bottomMargin = ResourceUtils.dp2px(5);
        addView(mIcon, params);
    }
}
