/*
 * Builds one ViewPager page per comparison bean, each showing an origin car photo and a target car
 * photo with their car names. A side with no photo URL shows an empty-state text in place of the
 * image. Both the image and the empty text are sized to the full screen width and two thirds of it
 * in height, so either one fills the same space. Pages are keyed by their root view, added in
 * instantiateItem and removed in destroyItem.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageCompareParamsBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CarBigImageParamsPagerAdapter extends PagerAdapter {

    /**
     * Held by reference from the constructor, with no setter; getCount treats null as no pages.
     */
    private List<MultiTypeImageCompareParamsBean> paramsList;
    private Context context;
    private final LayoutInflater inflater;
    private int screenWidth;

    public CarBigImageParamsPagerAdapter(List<MultiTypeImageCompareParamsBean> paramsList, Context context) {
        this.paramsList = paramsList;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Read once at construction, so every page uses the width measured at that moment.
        this.screenWidth = DensityUtils2.getScreenWidth();
    }

    @Override
    public int getCount() {
        return paramsList == null ? 0 : paramsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(position, container);
        container.addView(view);
        return view;
    }

    private View createItemView(int position, ViewGroup container) {
        MultiTypeImageCompareParamsBean item = paramsList.get(position);
        View view = inflater.inflate(R.layout.carmodel_item_big_image_params, container, false);
        TextView originEmptyText = (TextView) view.findViewById(R.id.origin_empty_text);
        TextView targetEmptyText = (TextView) view.findViewById(R.id.target_empty_text);
        ImageView originImage = (ImageView) view.findViewById(R.id.origin_image);
        TextView originDesc = (TextView) view.findViewById(R.id.origin_desc);
        ImageView targetImage = (ImageView) view.findViewById(R.id.target_image);
        TextView targetDesc = (TextView) view.findViewById(R.id.target_desc);
        // getOrigin and getTarget must both be non-null for every bean, since their URLs are read
        // before any check.
        String originPhotoUrl = item.getOrigin().getPhotoUrl();
        String targetPhotoUrl = item.getTarget().getPhotoUrl();

        if (TextUtils.isEmpty(originPhotoUrl)) {
            originImage.setVisibility(View.GONE);
            originEmptyText.setVisibility(View.VISIBLE);
            // The size is set on whichever view stays visible, so an empty side takes the same box
            // as a loaded image.
            setImageSize(originEmptyText);
        } else {
            setImageSize(originImage);
            originImage.setVisibility(View.VISIBLE);
            originEmptyText.setVisibility(View.GONE);
            ImageLoader.load(originPhotoUrl)
                    .into(originImage);
        }
        if (TextUtils.isEmpty(targetPhotoUrl)) {
            setImageSize(targetEmptyText);
            targetImage.setVisibility(View.GONE);
            targetEmptyText.setVisibility(View.VISIBLE);
        } else {
            setImageSize(targetImage);
            targetImage.setVisibility(View.VISIBLE);
            targetEmptyText.setVisibility(View.GONE);
            ImageLoader.load(targetPhotoUrl)
                    .into(targetImage);
        }

        // A null car name shows as empty text, since TextView.setText treats null that way.
        originDesc.setText(item.getOrigin().getCarName());
        targetDesc.setText(item.getTarget().getCarName());
        return view;
    }

    private void setImageSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth;
        // The division runs first and drops the remainder: a width of 1081 gives 1081 / 3 = 360,
        // times 2 = 720, the same height as for 1080.
        layoutParams.height = this.screenWidth / 3 * 2;  //宽高比3:2

        view.setLayoutParams(layoutParams);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
