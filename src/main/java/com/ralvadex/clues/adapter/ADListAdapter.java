/*
 * Shows a list of advert images. setAdverts stores the adverts and a source tag, then redraws.
 * Each bound image loads with rounded corners. A tap sends a click event carrying the advert's
 * 1-based position and the formatted source tag, then opens the advert's URL in a web view.
 */
package com.ralvadex.clues.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ADListAdapter extends RecyclerView.Adapter {

    private View adView;
    private Context context;
    private LayoutInflater inflater;
    private List<ClusLoanLikeInfo.AdvertBean> adverts;
    private String sourceTag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((AdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdHolder(parent, viewType);
    }

    public interface OnVendorClickListener {
        void onVendorSelected(GetVendorListBean bean);
    }

    public ADListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     */
    public AdViewHolder createAdHolder(ViewGroup parent, int viewType) {
        // Each call inflates a fresh row without attaching it, and RecyclerView attaches it later.
        // The adView field holds only the row inflated most recently.
        adView = LayoutInflater.from(context).inflate(R.layout.clues_ad_layout, parent, false);
        return new AdViewHolder(adView);
    }

    public void bindData(AdViewHolder holder, final int position) {
        // A null or empty list leaves the holder as it is.
        if (CollectionUtils.isEmpty(adverts) == false) {
            final ClusLoanLikeInfo.AdvertBean bean = adverts.get(position);
            // The corner radius is 8dp, converted to pixels for the device's screen density.
            ImageLoader.load(bean.getImage()).setCornerRadius(CluesCommonUtils.dipToPx(8)).into(holder.adImage);
            // The lambda captures this bind's position and bean, so a recycled holder gets a fresh
            // listener on every bind.
            holder.adImage.setOnClickListener(view -> onAdClick(position, bean, view));
        }
    }

    final void onAdClick(int i, ClusLoanLikeInfo.AdvertBean advertBean, View view) {
        // The position is sent as 1-based text. For example, the first advert (i = 0) reports "1".
        new EventorUtils2.Builder().setContentPosition((i + 1) + "")
                .setPageId("car_model").setRefId(ClueParams.format(sourceTag))
                .setContentTitle("yunyingwei")
                .setEventType(com.ralvadex.data.Eventor.Type.CLICK)
                .build().send();

        String url = advertBean.getUrl();
        // The context passed to the constructor must be an Activity, because this cast throws
        // ClassCastException otherwise.
        WebViewLauncher.open((Activity) context, url);
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row. Later changes to that list
     * show only after another notify. The source is kept for click events.
     */
    public void setAdverts(List<ClusLoanLikeInfo.AdvertBean> list, String source) {
        adverts = list;
        sourceTag = source;
        notifyDataSetChanged();
    }


    /**
     * ItemView的数量
     */
    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so bindData is never called before setAdverts.
        return adverts == null ? 0 : adverts.size();
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        ImageView adImage;

        public AdViewHolder(View itemView) {
            super(itemView);

            // The image view is looked up once per holder, and every later bind reuses it.
            adImage = (ImageView) itemView.findViewById(R.id.clues_iv_ad);

        }

    }
}
