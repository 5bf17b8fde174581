/*
 * Shows car photos as swipeable, zoomable pages, one per ImageBean, and picks for each photo
 * either a compressed URL or an original-resolution URL. The ids of photos whose original was
 * requested are read from CacheManager at construction and grow as pages are built, so a photo
 * whose original was shown once loads its original again on later pages. setImages and
 * setFullScreen both go through the overridden notifyDataSetChanged. Its pendingRefreshes counter
 * makes getItemPosition answer POSITION_NONE, so live pages are rebuilt through instantiateItem
 * and createPageView with the new list or layout. Taps and long presses go to an optional
 * PhotoActionListener.
 */
package com.ralvadex.carmodel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.TintContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.ralvadex.carmodel.widget.NoExceptionPhotoView;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.luck.picture.lib.photoview.OnSingleFlingListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageCallback;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@NBSInstrumented
public class CarBigImageWithTabsPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = "CarBigImageWithTabsPage";
    /**
     * Holds the ids of photos whose original image was requested, stored as the string built from
     * getPhotoId. The constructor replaces it with the cached set, and createPageView adds to it;
     * this class does not write it back to the cache.
     */
    private HashSet<String> loadedImageIds = new HashSet<>();
    private List<CarPhotoBean.ImageBean> imageBeans = new ArrayList<>();
    private boolean fullScreen = false;
    /**
     * Counts how many upcoming getItemPosition calls still answer POSITION_NONE.
     * notifyDataSetChanged sets it, and each such call lowers it by one until zero.
     */
    private int pendingRefreshes = 0;
    /**
     * Counts the pages that are attached.
     */
    private int attachedPages = 0;
    /**
     * Maps adapter position to the photo view of each page. createPageView adds an entry,
     * destroyItem drops one, and setImages clears the map because old positions no longer match
     * the new list.
     */
    private HashMap<Integer, NoExceptionPhotoView> photoViews = new HashMap<>();
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Screen size is read once, and these values stay fixed for this adapter's life; full-screen
     * mode sizes each photo view to them.
     */
    private final int screenHeight;
    private final int screenWidth;
    private PhotoActionListener listener;
    private String source;

    public CarBigImageWithTabsPagerAdapter(Context context, String source) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        screenHeight = DensityUtils2.getScreenHeight();
        screenWidth = DensityUtils2.getScreenWidth();
        this.source = source;

        try {
            // If the cache read throws, the empty set from the field initializer stays in place.
            loadedImageIds = CacheManager.getInstance().get("CAR_MODEL_SP_IMAGE_LOAD_BIG", new HashSet<String>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HashSet<String> getLoadedImageIds() {
        return loadedImageIds;
    }

    public HashMap<Integer, NoExceptionPhotoView> getPhotoViews() {
        return photoViews;
    }

    public PhotoActionListener getListener() {
        return listener;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every later getItemPosition call, up to the larger of getCount() and the attached page
        // count, answers POSITION_NONE. This makes the pager rebuild its live pages, so a new
        // fullScreen flag or a new image list reaches views that already exist.
        pendingRefreshes = Math.max(getCount(), attachedPages);
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with 5 images and 3 attached pages, notifyDataSetChanged sets the counter to 5.
        // The next 5 calls return POSITION_NONE, and later calls fall back to the PagerAdapter
        // default of POSITION_UNCHANGED.
        if (pendingRefreshes > 0) {
            pendingRefreshes--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return imageBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rootView = createPageView(position, container);
        container.addView(rootView);
        // attachedPages rises here and falls in destroyItem; notifyDataSetChanged reads it to size
        // the refresh count.
        attachedPages++;
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed by position, so it goes away only if the pager passes the same
        // position it used at instantiation.
        photoViews.remove(position);
        container.removeView((View) object);
        attachedPages--;
    }

    public View createPageView(final int position, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.carmodel_item_big_image, parent, false);
        final FrameLayout loadingView = (FrameLayout) itemView.findViewById(R.id.carmodel_loading_view);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.carmodel_loading_big);
        final NoExceptionPhotoView imageView = (NoExceptionPhotoView) itemView.findViewById(R.id.carmodel_image);
        photoViews.put(position, imageView);
        CarPhotoBean.ImageBean item = imageBeans.get(position);
        String url = item.getPhotoUrl();
        // Replaces the "_{0}" placeholder in the compressed URL with the fixed "_12" suffix; a URL
        // without the placeholder passes through unchanged.
        url = url.replace("_{0}", "_12");

        String originUrl = item.getOriginUrl(); // 高清图
        boolean needLoadOrigin;
        // Ids are stored and looked up as strings, so the id must be turned into the same string
        // form here as where it is added.
        if (loadedImageIds.contains("" + item.getPhotoId())) {
            needLoadOrigin = true;
        } else {
            needLoadOrigin = item.getOriginLoadTag();
        }

        // Sizes the view for the current fullScreen mode before the image load starts.
        setupPhotoView(imageView);

/**
 * 加载图片的规则：
 * 1、有原图，且加载过这张图片的原图或图片标记需加载原图时，加载原图
 * 2、否则，加载这张图片压缩图
 */
        if (!TextUtils.isEmpty(originUrl) && needLoadOrigin) {
            // The id is recorded before the load finishes, so it counts as loaded even if the
            // original then fails.
            loadedImageIds.add("" + item.getPhotoId());
            ImageLoader.load(originUrl).setCallback(new ImageCallback() {
                // Both callbacks hide the loading overlay, so the spinner goes away on failure as
                // well as on success.
                @Override
                public void onFail() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean onSuccess(Drawable bitmap) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    return false;
                }
            }).setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).setAnimate(!fullScreen)
                    .setDefaultType(ImageDetaultType.IMGTYPE_DARK_NORMAL).setHolderRes(0).error(0)
                    .into(imageView);
        } else {
            ImageLoader.load(url).setCallback(new ImageCallback() {
                @Override
                public void onFail() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean onSuccess(Drawable bitmap) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    return false;
                }
            }).setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).setAnimate(!fullScreen)
                    .setDefaultType(ImageDetaultType.IMGTYPE_DARK_NORMAL).setHolderRes(0).error(0)
                    .into(imageView);
        }
        // Each page gets its own click listener tied to its position; the long-click listener
        // needs only the adapter.
        imageView.setOnClickListener(new CarBigImageClickListener(this, position));
        imageView.setOnLongClickListener(new CarBigImageLongClickListener(this));
        return itemView;
    }

    /**
     * Forwards the tapped position to the listener, or does nothing when none is set.
     */
    final void handlePhotoClick(int position, View v) {
        if (listener != null) {
            listener.onPhotoClick(position);
        }
    }

    final boolean handlePhotoLongClick(View v) {
        if (listener != null) {
            listener.onPhotoLongClick();
        }
        // Returns true even with no listener, so the long press is consumed and no click follows
        // it.
        return true;
    }

    private void applyViewSize(NoExceptionPhotoView uniImageView, int imageHeight) {
        ViewGroup.LayoutParams params = uniImageView.getLayoutParams();
        if (fullScreen) {
            params.width = screenWidth;
            params.height = screenHeight;
            uniImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            uniImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            uniImageView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * In full-screen mode the view takes the stored screen size and gets neither a zoom limit nor
     * a fling listener here. Otherwise it fills its parent, zooms up to 4 times, and a fast
     * vertical fling closes the activity.
     */
    public void setupPhotoView(final NoExceptionPhotoView photoView) {
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        if (fullScreen) {
            params.width = screenWidth;
            params.height = screenHeight;
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setMaximumScale(4);
            photoView.setOnSingleFlingListener(new OnSingleFlingListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Example: velocityY of -4500 has a magnitude of 4500, above 4000, and
                    // finishes the activity. Horizontal speed is not checked, so sideways swipes
                    // between pages never trigger it.
                    if (Math.abs(velocityY) > 4000) {
                        closeHostActivity(photoView);
                    }
                    return false;
                }
            });
        }
        photoView.setLayoutParams(params);
    }

    /**
     * Views under AppCompat may carry a TintContextWrapper instead of the Activity, so one wrapper
     * layer is removed before the check. Any other context that is not an Activity leaves the
     * screen open.
     */
    private void closeHostActivity(View tab) {
        if (tab == null) return;
        Context context = tab.getContext();
        if (context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Rebuilding the pages lets existing ones pick up the new sizing from setupPhotoView and the
     * new animation setting.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show here.
     */
    public void setImages(List<CarPhotoBean.ImageBean> imageBeans) {
        this.imageBeans.clear();
        this.photoViews.clear();
        this.imageBeans.addAll(imageBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changing it without calling notifyDataSetChanged leaves the
     * pager out of step.
     */
    public List<CarPhotoBean.ImageBean> getImages() {
        return imageBeans;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is its root view, so identity is the match.
        return view == object;
    }

    public interface PhotoActionListener {
        void onPhotoClick(int position);

        void onPhotoLongClick();
    }
}
