/*
 * Pages a fixed set of ImageViews in a ViewPager, loading each page's picture from the
 * TaoCheImageBean at the same index. update swaps in the views, the beans and a tracking tag.
 * getCount follows the views list, so both lists must have the same length. Tapping a page opens
 * the image detail screen at that index with the whole bean list and records a click event.
 */
package com.ralvadex.carmodel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carmodel.bean.taoche.TaoCheImageBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.ImportImageDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImportPictureAdapter extends PagerAdapter {

    private List<ImageView> imageViews = new ArrayList<>();
    private ArrayList<TaoCheImageBean> imageBeans = new ArrayList<>();
    private Activity activity;
    /**
     * Sent with the click event; a null tag is sent as an empty string.
     */
    private String tag;

    public ImportPictureAdapter(Activity context) {
        this.activity = context;
    }

    public void update(List<ImageView> views, ArrayList<TaoCheImageBean> beans, String tag) {
        imageViews.clear();
        imageBeans.clear();
        imageViews = views;
        imageBeans = beans;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so an ImageView still attached from an earlier
        // instantiation is detached before the addView below, which would otherwise throw.
        ViewGroup parent = (ViewGroup) imageViews.get(position).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        final ImageView imageView = imageViews.get(position);
        TaoCheImageBean imageBean = imageBeans.get(position);
        // A null bean leaves the view showing whatever image it last held.
        if (imageBean != null) {
            ImageLoader.load(imageBean.imgPath).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                final Intent intent;
                intent = ImportImageDetailActivity.createIntent(activity, imageBeans, position);
                // Nothing is started if createIntent returns null, but the click event is still
                // recorded.
                if (intent != null) {
                    activity.startActivity(intent);
                }

                EventTracker.clickEvent("tupian", tag == null ? "" :tag, "parallel");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        container.addView(imageView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can remove the object directly.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
