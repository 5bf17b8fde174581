/*
 * Shows a news item's cover pictures inside a frame. A cover string containing ";" is treated as
 * several URLs and shown in an ImageBoxViewMVP; any other cover is treated as one URL and shown in
 * a RatioImageView. Either way a picture-count label is laid over the bottom-right corner. setData
 * builds the children on the first call; later calls reuse them when the type of child 0 fits the
 * new cover, or clear and rebuild them when it does not. The view hands itself to the image box as
 * its availability callback, and isAvailable answers from the hosting Activity's state.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview.initem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.ImageBoxView;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条feed流中相册展示View
 */
public class YCMediaInAlbumItemView extends FrameLayout implements CallBacackAvailableListener {

    private ImageBoxViewMVP mImageBoxView;

    private RatioImageView mSinglePic;

    /**
     * Item most recently passed to setData; later steps of the same call read its cover string
     * from here.
     */
    private HeadNews mNews;

    public YCMediaInAlbumItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaInAlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaInAlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds no children, because which picture view is needed is only known once setData sees the
     * cover string.
     */
    private void init(Context context) {

    }

    /**
     * 设置图片
     *
     * @param item HeadNews
     */
    public void setData(@NonNull HeadNews item) {
        this.mNews = item;
        // An empty cover returns without changes, so children and the label from an earlier item
        // stay as they were.
        if (!StringUtils.isEmpty(item.getPicCover())) {
            // Both fields being null means nothing has been built yet, which is the first call on
            // this instance.
            if (mImageBoxView == null & mSinglePic == null) {
                // The separator picks the layout: "a.jpg;b.jpg" goes to the multi-image box, while
                // "a.jpg" goes to the single picture.
                if (mNews.getPicCover().contains(";")) {
                    mImageBoxView = new ImageBoxViewMVP(getContext(), this);
                    addView(mImageBoxView);
                    // addIcon appends the label after the picture view, so child 0 is always the
                    // picture and child 1 the label; the reuse branches below depend on that
                    // order.
                    addIcon(item.imageCount);
                } else {
                    mSinglePic = new RatioImageView(getContext());
                    mSinglePic.setRatio(2.254902f);
                    mSinglePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addView(mSinglePic);
                    addIcon(item.imageCount);
                }
            } else {
                // On rebinding, the type of child 0 shows which layout the previous item used.
                if (mNews.getPicCover().contains(";")) {
                    if (getChildAt(0) instanceof ImageBoxView) {
                        mImageBoxView = (ImageBoxViewMVP) getChildAt(0);
                        if (getChildAt(1) instanceof TextView) {
                            ((TextView) getChildAt(1)).setText(item.imageCount + "图");
                        }
                    } else {
                        // The layout changes here, so the old picture and its label are both
                        // dropped. The other field is cleared so the load step below targets the
                        // new view.
                        removeAllViews();
                        mSinglePic = null;
                        mImageBoxView = new ImageBoxViewMVP(getContext(), this);
                        addView(mImageBoxView);
                        addIcon(item.imageCount);
                    }
                } else {
                    if (getChildAt(0) instanceof RatioImageView) {
                        mSinglePic = (RatioImageView) getChildAt(0);
                        if (getChildAt(1) instanceof TextView) {
                            ((TextView) getChildAt(1)).setText(item.imageCount + "图");
                        }
                    } else {
                        removeAllViews();
                        mImageBoxView = null;
                        mSinglePic = new RatioImageView(getContext());
                        mSinglePic.setRatio(2.254902f);
                        mSinglePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        addView(mSinglePic);
                        addIcon(item.imageCount);
                    }
                }
            }

            // Whichever field is still non-null decides how the cover is loaded.
            if (mSinglePic != null) {
                ImageLoader2.getInstance().displayImage(mNews.getPicCover(), mSinglePic);
            } else {
                try {
                    // For example, "a;b;c" becomes three URLs, passed as the list, 0 and its size
                    // 3. Any exception is only printed, and the box keeps what it showed before.
                    String[] urls = mNews.getPicCover().split(";");
                    List<String> imgs = new ArrayList<String>();
                    for (String url : urls) {
                        imgs.add(url);
                    }
                    mImageBoxView.setImages(imgs, 0, imgs.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * True only when the context is an Activity that is not finishing. A non-Activity context
     * always yields false.
     */
    @Override
    public boolean isAvailable() {
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    /**
     * Builds the count label: 3dp vertical and 10dp horizontal padding, a skinned background,
     * white 11sp text and a camera icon on the left, anchored bottom-right with 5dp margins.
     * Because it is added last, it draws over the picture.
     */
    private void addIcon(int count) {
        int padding = ResourceUtils.dp2px(3.0f);
        int paddingHor = ResourceUtils.dp2px(10.0f);
        TextView img = new TextView(getContext());
        img.setPadding(paddingHor, padding, paddingHor, padding);
        img.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_ycmediaview_img_count_3));
        Drawable camera = getResources().getDrawable(R.drawable.ic_title_camera);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first, or the icon would not show.
        camera.setBounds(0, 0, camera.getMinimumWidth(), camera.getMinimumHeight());
        img.setCompoundDrawablePadding(padding);
        img.setCompoundDrawables(camera, null, null, null);
        img.setText(count + "图");
        img.setTextColor(SkinManager.getInstance().getColor(R.color.white));
        img.setTextSize(Dimension.SP, 11);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.bottomMargin = params.rightMargin = ResourceUtils.dp2px(5.0f);
        addView(img, params);
    }
}
