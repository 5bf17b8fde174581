/*
 * ViewPager adapter for advert banners: each page inflates an item layout, loads the advert image
 * into it and sends taps to an optional OnAdvertClickListener. The inflated layout itself is the
 * page key that instantiateItem returns, which is why isViewFromObject compares by identity and
 * destroyItem casts the key back to a View to remove it.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class LoanAdvertAdapter extends PagerAdapter {

    private Context context;
    private List<ClusLoanLikeInfo.AdvertBean> adverts;
    private OnAdvertClickListener advertClickListener;

    public LoanAdvertAdapter(Context context, List<ClusLoanLikeInfo.AdvertBean> adverts) {
        this.context = context;
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        return adverts == null ? 0 : adverts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View layout = View.inflate(context, R.layout.clues_view_loan_advert_item, null);
        // Added before the null checks, so the page view is in the container even when this
        // position has no advert, and destroyItem can always remove it.
        container.addView(layout);
        ImageView imageView = layout.findViewById(R.id.clues_item_iamgeviw);
        if (adverts == null) {
            return layout;
        }
        final ClusLoanLikeInfo.AdvertBean advert = adverts.get(position);
        if (advert == null) {
            return layout;
        }
        ImageLoader.load(advert.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Read at click time, so a listener set after the page was created still receives
                // taps.
                if (advertClickListener != null) {
                    advertClickListener.onAdvertClick(advert);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Swaps the list reference only; the pager sees the new count once the adapter is notified.
     */
    public void setAdverts(List<ClusLoanLikeInfo.AdvertBean> adverts) {
        this.adverts = adverts;
    }

    public interface OnAdvertClickListener {
        void onAdvertClick(ClusLoanLikeInfo.AdvertBean advert);
    }

    public void setOnAdvertClickListener(OnAdvertClickListener listener) {
        this.advertClickListener = listener;
    }

}
