/*
 * Pages through a list of image URLs, building one zoomable PhotoView per page with ImageLoader
 * and adding a gesture attacher to each. Callers hand in the URLs through setImages, which copies
 * them into the adapter's own list and refreshes the pager. Each page shows a loading overlay
 * until the image request either succeeds or fails. Taps on an image are passed on to an optional
 * OnImageClickListener together with the page position. Every click handler is wrapped in the
 * instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter.taoche;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libgallery.widget.PhotoGestureAttacher;
import com.luck.picture.lib.photoview.PhotoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageCallback;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TaoCheImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Owned by the adapter: setImages clears and refills this list instead of replacing it, so the
     * reference handed out by getImages stays the same.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Never set to true in this class, so thumbnail(!loadOriginal) always receives true.
     */
    private boolean loadOriginal = false;
    private int cachedCount = 0;

    private OnImageClickListener onImageClickListener;
    private Context context;
    private final LayoutInflater inflater;
    private final int screenWidth;
    private final int screenHeight;

    public TaoCheImagePagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        screenWidth = DensityUtils2.getScreenWidth();
        screenHeight = DensityUtils2.getScreenHeight();

    }


    public OnImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }


    @Override
    public void notifyDataSetChanged() {
        // The count is saved before the pager is told to refresh, so cachedCount already holds the
        // new size while super.notifyDataSetChanged() runs.
        cachedCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = loadItemView(position, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the inflated View as the key.
        container.removeView((View)object);
    }

    /**
     * Inflates the page without attaching it (attachToRoot false); instantiateItem adds it to the
     * container afterwards. Throws IndexOutOfBoundsException if position is outside the current
     * image list.
     */
    public View loadItemView(final int position, ViewGroup container){
        View view = inflater.inflate(R.layout.carmodel_item_big_image,container,false);
        final FrameLayout loadingView = (FrameLayout) view.findViewById(R.id.carmodel_loading_view);
        final PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
        // 实际加载的是_12尺寸
        String imageUrl = imageUrls.get(position).replace("_{0}", "_12");

        // Both callbacks hide the loading overlay, so it never stays on screen whether the load
        // succeeds or fails. The null checks cover a layout that has no overlay view.
        ImageLoader.load(imageUrl).setCallback(new ImageCallback() {
            @Override
            public void onFail() {
                if (loadingView != null){
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onSuccess(Drawable drawable) {
                if (loadingView != null){
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        }).thumbnail(!loadOriginal).setHolderRes(0).error(0).into(imageView);
        // 增加手势
        new PhotoGestureAttacher(imageView);
        // position is captured when the page is built, so the callback reports the index that page
        // had at that moment.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onImageClickListener != null){
                    onImageClickListener.onImageClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    /**
     * Only the instrumentation enter and exit pair runs here. Per-image taps go through the
     * listener that loadItemView sets on each PhotoView.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The list is cleared before the new URLs are copied in, so a null argument leaves the adapter
     * empty and then throws from addAll.
     */
    public void setImages(List<String> imageUrls) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Changes made through it reach the pager only after
     * notifyDataSetChanged is called.
     */
    public List<String> getImages(){
        return this.imageUrls;
    }

    public interface OnImageClickListener{
        void onImageClick(int position);
    }

}
