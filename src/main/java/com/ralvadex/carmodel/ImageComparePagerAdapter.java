/*
 * Pages a side-by-side image comparison in which each page is one PositionListBean of up to three
 * images, shown in three frames captioned from the first three StyleInfoBeans. setData swaps both
 * lists, and instantiateItem inflates and fills one page per position. When a frame's image entry
 * exists but has no path, a tap on that frame goes through the matching listener class to
 * onFirst/Second/ThirdImageClick. That method then hands the image's style id to the registered
 * OnStyleSelectedListener. setData does not call notifyDataSetChanged.
 */
package com.ralvadex.carmodel;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.CompareImageBean;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageComparePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Replaced wholesale by setData, which may assign null; getCount and getPositionList guard
     * against that.
     */
    private List<CompareImageBean.PositionListBean> positionList = new ArrayList<>();
    private List<CompareImageBean.StyleInfoBean> styleInfoList = new ArrayList<>();
    /**
     * Null until setStyleSelectedListener is called; the click handlers then do nothing.
     */
    private OnStyleSelectedListener styleListener;

    public ImageComparePagerAdapter(Context ctx) {
        this.context = ctx;
    }

    public void setData(List<CompareImageBean.PositionListBean> imageList,
                       List<CompareImageBean.StyleInfoBean> styleList) {
        // Clears the old list unless the caller passed back the same instance, because clearing
        // that would empty the new data too. Since getPositionList returns the live list, a caller
        // still holding it sees it emptied here.
        if (positionList != null && positionList != imageList) positionList.clear();
        if (styleInfoList != null && styleInfoList != styleList) styleInfoList.clear();
        positionList = imageList;
        styleInfoList = styleList;
    }

    public List<CompareImageBean.PositionListBean> getPositionList() {
        // Returns the live list, or a fresh empty list when null; anything added to that fresh
        // list is not kept.
        return positionList != null ? positionList : new ArrayList<>();
    }

    /**
     * Builds "model yy款 style" from a style bean, for example model "A4", year "2019", style "X"
     * gives "A4 19款 X". A four-character year keeps its last two characters, other lengths stay
     * whole, and an empty year leaves a double space. Null names print as "null" through
     * String.format.
     */
    private String buildStyleTitle(CompareImageBean.StyleInfoBean style) {
        if (style == null) return "";

        String carYear = "";
        if (!StringUtils.isEmpty(style.getCarYear())) {
            carYear = style.getCarYear();
            if (carYear.length() == 4) {
                carYear = carYear.substring(2);
            }
        }

        return String.format("%s %s款 %s", style.getModelName(), carYear, style.getStyleName());
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list, so the pager shows no pages.
        return CollectionUtils.isEmpty(positionList) ? 0 : positionList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CompareImageBean.PositionListBean positionBean = positionList.get(position);
        View itemView = LayoutInflater.from(context).inflate(R.layout.carmodel_iamge_compare, container, false);

        FrameLayout flFirst = itemView.findViewById(R.id.carmodel_compare_fl_first);
        FrameLayout flSecond = itemView.findViewById(R.id.carmodel_compare_fl_second);
        FrameLayout flThird = itemView.findViewById(R.id.carmodel_compare_fl_third);

        ImageView ivFirst = itemView.findViewById(R.id.carmodel_compare_iv_first);
        TextView tvFirschV = itemView.findViewById(R.id.carmodel_compare_tv_first);
        TextView tvFirschEmpty = itemView.findViewById(R.id.carmodel_compare_tv_empty_first);
        TextView tvFirschChange = itemView.findViewById(R.id.carmodel_compare_tv_change_first);

        ImageView ivSecond = itemView.findViewById(R.id.carmodel_compare_iv_second);
        TextView tvSecondV = itemView.findViewById(R.id.carmodel_compare_tv_second);
        TextView tvSecondEmpty = itemView.findViewById(R.id.carmodel_compare_tv_empty_second);
        TextView tvSecondChange = itemView.findViewById(R.id.carmodel_compare_tv_change_second);

        ImageView ivThird = itemView.findViewById(R.id.carmodel_compare_iv_third);
        TextView tvThirdV = itemView.findViewById(R.id.carmodel_compare_tv_third);
        TextView tvThirdEmpty = itemView.findViewById(R.id.carmodel_compare_tv_empty_third);
        TextView tvThirdChange = itemView.findViewById(R.id.carmodel_compare_tv_change_third);

        // With no styles, the frames keep the layout's visibility. Otherwise the first caption is
        // set, and the second and third frames start hidden. Each of those two shows only when a
        // style exists at its index and that style's addTag is not 1. The first frame is never
        // hidden here.
        if (styleInfoList != null && styleInfoList.size() >= 1) {
            tvFirschV.setText(buildStyleTitle(styleInfoList.get(0)));
            flThird.setVisibility(View.GONE);
            flSecond.setVisibility(View.GONE);

            if (styleInfoList.size() > 1) {
                tvSecondV.setText(buildStyleTitle(styleInfoList.get(1)));
                if (styleInfoList.get(1).getAddTag() != 1) {
                    flSecond.setVisibility(View.VISIBLE);
                }
            }

            if (styleInfoList.size() > 2) {
                tvThirdV.setText(buildStyleTitle(styleInfoList.get(2)));
                if (styleInfoList.get(2).getAddTag() != 1) {
                    flThird.setVisibility(View.VISIBLE);
                }
            }
        }

        if (positionBean != null && positionBean.getImageList() != null && positionBean.getImageList().size() >= 1) {
            // Corner radius in pixels from the x16 dimension, shared by all three images.
            int width = DensityUtils2.getDimensionPixelSize(R.dimen.x16);

            // A null entry shows only the empty hint. A non-null entry with an empty path also
            // shows the change hint and makes the frame clickable. Otherwise both hints are hidden
            // and the image loads into the slot.
            if (positionBean.getImageList().get(0) == null ||
                    StringUtils.isEmpty(positionBean.getImageList().get(0).getPath())) {
                tvFirschEmpty.setVisibility(View.VISIBLE);
                if (positionBean.getImageList().get(0) != null) {
                    tvFirschChange.setVisibility(View.VISIBLE);
                    flFirst.setOnClickListener(new ImageCompareFirstClickListener(this, positionBean));
                }
            } else {
                tvFirschChange.setVisibility(View.GONE);
                tvFirschEmpty.setVisibility(View.GONE);
                ImageLoader.load(ImageUrlUtils.replace(positionBean.getImageList().get(0).getPath(), "_{0}", "_3"))
                        .setCornerRadius(width)
                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                        .into(ivFirst);
            }

            // Slots two and three follow the same rules, guarded by list size so a shorter image
            // list leaves them untouched. Their frames may still be hidden by the style check
            // above.
            if (positionBean.getImageList().size() > 1) {
                if (positionBean.getImageList().get(1) == null ||
                        StringUtils.isEmpty(positionBean.getImageList().get(1).getPath())) {
                    tvSecondEmpty.setVisibility(View.VISIBLE);
                    if (positionBean.getImageList().get(1) != null) {
                        tvSecondChange.setVisibility(View.VISIBLE);
                        flSecond.setOnClickListener(new ImageCompareSecondClickListener(this, positionBean));
                    }
                } else {
                    tvSecondEmpty.setVisibility(View.GONE);
                    tvSecondChange.setVisibility(View.GONE);
                    ImageLoader.load(ImageUrlUtils.replace(positionBean.getImageList().get(1).getPath(), "_{0}", "_3"))
                            .setCornerRadius(width)
                            .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                            .into(ivSecond);
                }
            }

            if (positionBean.getImageList().size() > 2) {
                if (positionBean.getImageList().get(2) == null ||
                        StringUtils.isEmpty(positionBean.getImageList().get(2).getPath())) {
                    tvThirdEmpty.setVisibility(View.VISIBLE);
                    if (positionBean.getImageList().get(2) != null) {
                        tvThirdChange.setVisibility(View.VISIBLE);
                        flThird.setOnClickListener(new ImageCompareThirdClickListener(this, positionBean));
                    }
                } else {
                    tvThirdChange.setVisibility(View.GONE);
                    tvThirdEmpty.setVisibility(View.GONE);
                    ImageLoader.load(ImageUrlUtils.replace(positionBean.getImageList().get(2).getPath(), "_{0}", "_3"))
                            .setCornerRadius(width)
                            .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                            .into(ivThird);
                }
            }
        }
        // PagerAdapter leaves adding the page to the adapter. The returned view is the page key,
        // which isViewFromObject compares by identity.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Reads the style id of the captured bean's first image and passes it on if a listener is set.
     */
    final void onFirstImageClick(CompareImageBean.PositionListBean positionBean, View view) {
        int styleId = positionBean.getImageList().get(0).getStyleId();
        if (styleListener != null) {
            styleListener.onStyleSelected(styleId);
        }
    }

    /**
     * Same as the first-slot handler, but for the image at index 1.
     */
    final void onSecondImageClick(CompareImageBean.PositionListBean positionBean, View view) {
        int styleId = positionBean.getImageList().get(1).getStyleId();
        if (styleListener != null) {
            styleListener.onStyleSelected(styleId);
        }
    }

    /**
     * Same as the first-slot handler, but for the image at index 2.
     */
    final void onThirdImageClick(CompareImageBean.PositionListBean positionBean, View view) {
        int styleId = positionBean.getImageList().get(2).getStyleId();
        if (styleListener != null) {
            styleListener.onStyleSelected(styleId);
        }
    }

    public void setStyleSelectedListener(OnStyleSelectedListener listener) {
        styleListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it is cast back and removed.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Receives the style id of the image whose empty, clickable frame was tapped.
     */
    public interface OnStyleSelectedListener {
        void onStyleSelected(int styleId);
    }
}
