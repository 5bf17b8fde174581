/*
 * Shows a swipeable pager of series images with a "current/total" index label. bind builds one
 * ImageView per image, each forwarding clicks with that image's serial id and group id to the
 * listener. It then installs a fresh adapter over that list and replaces the page-change listener
 * that updates the label. The layout inflates on first access to the pager or the label, and the
 * adapter reads the shared imageViews list directly.
 */
package com.ralvadex.carmodel.widget.introduce;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.common.widget.view.SuperViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系简介 图片 区域
 */
public class CarModelIntroduceHeadImage extends FrameLayout implements DataBinder<CarModelIntroduceHeadBean.ViewInfoBean> {

    private View mainView;
    private SuperViewPager viewPager;
    private TextView indexText;
    private OnImageClickListener clickListener;
    /**
     * Shared by bind and ImagePagerAdapter; cleared and refilled on each bind so the adapter's
     * count matches the current images.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Kept so the next bind can remove it before adding a new one; otherwise old listeners would
     * pile up and each would update the label.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public CarModelIntroduceHeadImage(@NonNull Context context) {
        super(context);
    }

    public CarModelIntroduceHeadImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarModelIntroduceHeadImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(String type, CarModelIntroduceHeadBean.ViewInfoBean viewInfoBean) {
        // A null bean or an empty list returns before clearing, so the pages already shown stay in
        // place.
        if (viewInfoBean == null || viewInfoBean.getImages() == null || viewInfoBean.getImages().size() <= 0) return;
        imageViews.clear();
        List<CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean> images = viewInfoBean.getImages();
        int size = images.size();
        for (int i = 0; i < size; i++) {
            // Declared final so each click listener captures its own image.
            final CarModelIntroduceHeadBean.ViewInfoBean.ImagesBean image = images.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        clickListener.onImageClick(v,
                                StringUtils2.safeString(image.getSerialId()),
                                String.valueOf(image.getGroupId()));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ImageLoader.load(image.getPath())
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                    .into(imageView);
            imageViews.add(imageView);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        getViewPager().setAdapter(adapter);
        // The label starts at the first page, e.g. 4 images show "1/4".
        getIndexText().setText(("1/" + imageViews.size()).replace(" ", ""));
        if (pageChangeListener != null) {
            getViewPager().removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // position is zero-based, so the third of 4 pages shows "3/4".
                getIndexText().setText((position + 1 + "/" + imageViews.size()).replace(" ", ""));
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        getViewPager().addOnPageChangeListener(pageChangeListener);
    }

    public void setIndexGone(boolean gone) {
        getIndexText().setVisibility(gone ? GONE : VISIBLE);
    }

    private View getMainView() {
        if (mainView == null) {
            // With this view as the root, the layout attaches here and the returned view is this
            // view, so lookups search the inflated tree.
            mainView = inflate(getContext(), R.layout.carmodel_view_introduce_head_image_viewpager, this);
        }
        return mainView;
    }

    private SuperViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = getMainView().findViewById(R.id.carmodel_super_viewpager);
        }
        return viewPager;
    }

    private TextView getIndexText() {
        if (indexText == null) {
            indexText = getMainView().findViewById(R.id.carmodel_index);
        }
        return indexText;
    }

    public void setListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Pages are the prebuilt ImageViews; instantiateItem returns the view itself, so
     * isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can still be attached to a container from an earlier adapter, and addView
            // throws for a child with a parent, so that parent is cleared first.
            ViewGroup parent = (ViewGroup) imageViews.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, String id, String gid);
    }
}
