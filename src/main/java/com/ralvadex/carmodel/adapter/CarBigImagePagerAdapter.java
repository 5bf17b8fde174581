/*
 * Builds ViewPager pages for big car photos. Each page inflates a layout holding a loading overlay
 * and a photo view, sizes the view for the current full-screen mode, loads the photo and hides the
 * overlay when loading ends. The adapter owns its image list, filled by setImages. Each page's
 * root view serves as its key object, so isViewFromObject is an identity check and destroyItem
 * removes that same view.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedBigImageBean;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.widget.NoExceptionPhotoView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libgallery.widget.PhotoViewAttacher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageCallback;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarBigImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Owned by the adapter: setImages copies into it rather than keeping the caller's list, while
     * getImages returns this same list, so changes made through it skip notifyDataSetChanged.
     */
    private List<CarRelatedBigImageBean> images = new ArrayList<CarRelatedBigImageBean>();
    private final LayoutInflater inflater;
    /**
     * Read whenever a page is built, by adjustImageLayout and by the centerCrop setting in
     * createItemView.
     */
    private boolean fullScreen = false;
    private final int screenWidth;
    private final int screenHeight;


    public CarBigImagePagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        screenHeight = DensityUtils2.getScreenWidth();
        screenWidth = DensityUtils2.getScreenHeight();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added to the container before it is returned as the page key, and
        // destroyItem later removes it.
        View view = createItemView(position,container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View createItemView(int position, ViewGroup container){
        View view = inflater.inflate(R.layout.carmodel_item_big_image, container, false);
        final FrameLayout loadingView = (FrameLayout) view.findViewById(R.id.carmodel_loading_view);
        final NoExceptionPhotoView photoView = (NoExceptionPhotoView) view.findViewById(R.id.image);
        // position must fall inside the images list; the bean's proportion is passed on to
        // adjustImageLayout.
        CarRelatedBigImageBean bean = this.images.get(position);
        double proportion = bean.getProportion();
        String url = ImageUrlUtils.replace(bean.getPhotoUrl(), "_{0}", "_12");
        adjustImageLayout(url, photoView, proportion);
        ImageLoader.load(url)
                .setCallback(new ImageCallback() {
                    // Failure and success both hide the loading overlay, so it does not stay over
                    // a page whose load has finished.
                    @Override
                    public void onFail() {
                        if (loadingView != null)
                            loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean onSuccess(Drawable drawable) {
                        if (loadingView != null)
                            loadingView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .centerCrop(!fullScreen)
                .setHolderRes(0)
                .error(0)
                .into(photoView);
        new PhotoViewAttacher(photoView);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The handler only brackets an empty body with the instrumentation enter and exit hooks.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void adjustImageLayout(String url, NoExceptionPhotoView photoView, double proportion) {
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        // Full screen uses the stored screen dimensions. Otherwise MATCH_PARENT makes the image
        // fill the page.
        if (fullScreen) {
            params.width = screenWidth;
            params.height = screenHeight;
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        photoView.setLayoutParams(params);
    }

    /**
     * Notifies the pager once the flag changes; the flag takes effect in createItemView for each
     * page built from then on.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        notifyDataSetChanged();
    }

    public void setImages(final List<CarRelatedBigImageBean> images) {
        // Clearing before addAll keeps the adapter's own list instance; a null argument throws
        // from addAll.
        this.images.clear();
        this.images.addAll(images);
        this.notifyDataSetChanged();
    }
    
    public List<CarRelatedBigImageBean> getImages(){
        return images;
    }
}
