/*
 * Lists 5G VR albums in a RecyclerView, showing each album's title, a rounded cover and a refer
 * price, with an ask tag that appears only when a price exists. A tap on the ask tag goes through
 * Vr5gClickListener to openSerialDetail, which sends a click event and starts a price-ask screen
 * for the bean's serial id. A tap elsewhere on the row goes through Vr5gIndexedClickListener to
 * openVrPage, which sends a click event carrying the 1-based rank and opens the album's VR page in
 * a web view. The two static listener classes keep the bean, position and adapter from bind time.
 * setList replaces the list without notifying the RecyclerView.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.Vr5gListBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class Vr5gAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list. setList may replace it with null, which getItemCount and getList
     * both allow for.
     */
    private java.util.ArrayList<Vr5gListBean> list;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindViewHolder((Vr5gViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int t) {
        return this.createHolder(parent, t);
    }

    public Vr5gAdapter(Context context) {
        list = new java.util.ArrayList();
        this.context = context;
    }

    public Vr5gAdapter.Vr5gViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.carmodel_item_vr_5g, parent, false);
        return new Vr5gAdapter.Vr5gViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CollectionUtils.isEmpty says the list is empty.
        return CollectionUtils.isEmpty(this.list)?0:this.list.size();
    }

    public void bindViewHolder(Vr5gAdapter.Vr5gViewHolder holder, final int position) {
        // A null bean returns early, so a recycled row keeps the previous album's views and
        // listeners.
        final Vr5gListBean bean = list.get(position);
        if(bean == null) {
            return;
        }

        holder.titleView.setText(bean.getAlbumName());
        // The x16 dimension in pixels, truncated to an int for the corner radius.
        int corner = (int) context.getResources().getDimension(R.dimen.x16);
        // The cover URL passes through ImageUrlUtils.appendSuffix with "_12" before loading. The
        // light-big default type is used while the image loads.
        ImageLoader.load(ImageUrlUtils.appendSuffix(bean.getCoverUrl(), "_12")).setCornerRadius(corner).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(holder.coverView);
        // TextUtils.isEmpty treats null and "" the same way, so the tag is hidden and a fixed
        // placeholder text is shown whenever there is no price. The tag still gets a listener
        // while it is hidden.
        holder.askTagView.setVisibility(TextUtils.isEmpty(bean.getReferPrice())?View.GONE:View.VISIBLE);
        holder.referPriceView.setText(TextUtils.isEmpty(bean.getReferPrice())?"\u6682\u65e0":bean.getReferPrice());
        holder.askTagView.setOnClickListener(new Vr5gAdapter.Vr5gClickListener(bean, this));
        holder.itemView.setOnClickListener(new Vr5gAdapter.Vr5gIndexedClickListener(bean, position, this));
    }

    final void openSerialDetail(Vr5gListBean bean, View v) {
        (new EventTracker.EventBuilder()).type(Eventor.Type.CLICK).action("xundijia").page("chaoqingquanjing").serialId(bean.getSerialId() + "").module("car_model").build().send();
        context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context, String.valueOf(bean.getSerialId()), "", "xundijia", Eventor.getPageId(), "chaoqingquanjing"));
    }

    final void openVrPage(Vr5gListBean bean, int position, View v) {
        // Nothing happens for a non-Activity context, not even the event, because
        // WebViewLauncher.open needs an Activity.
        if(this.context instanceof Activity) {
            (new EventTracker.EventBuilder()).type(Eventor.Type.CLICK).contentId(bean.getAlbumId() + "").page("chaoqingquanjing").rank(String.valueOf(position + 1)).contentType("vr").build().send();
            String vrH5Url = bean.getVrH5Url();
            // The added parameter begins with "&", so vrH5Url is expected to already contain a
            // query part.
            if(CarModelUtils.is5GNetwork(this.context)) {
                WebViewLauncher.open((Activity) this.context, vrH5Url + "&type=1", 1);
            } else {
                WebViewLauncher.open((Activity) this.context, vrH5Url, 1);
            }

        }
    }

    @NBSInstrumented
    private static final class Vr5gIndexedClickListener implements View.OnClickListener {
        private final Vr5gListBean bean;
        private final Vr5gAdapter adapter;
        private final int position;

        Vr5gIndexedClickListener(Vr5gListBean bean, int position, Vr5gAdapter adapter) {
            this.bean = bean;
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            adapter.openVrPage(this.bean, position, v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    private static final class Vr5gClickListener implements View.OnClickListener {
        private final Vr5gAdapter adapter;
        private final Vr5gListBean bean;

        Vr5gClickListener(Vr5gListBean bean, Vr5gAdapter adapter) {
            this.bean = bean;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            adapter.openSerialDetail(this.bean, v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * A null list is answered with a new empty list that is not stored, so adding to that list
     * does not affect the adapter.
     */
    public java.util.ArrayList getList() {
        return this.list == null?new java.util.ArrayList():this.list;
    }

    public void setList(java.util.ArrayList<Vr5gListBean> list) {
        this.list = list;
    }


    public class Vr5gViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView coverView;
        private final TextView referLabel;
        private final TextView referPriceView;
        private final TextView askTagView;

        public Vr5gViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.carmodel_tv_5g_vr_title);
            coverView = (ImageView) itemView.findViewById(R.id.carmodel_iv_5g_vr_img);
            referLabel = (TextView) itemView.findViewById(R.id.carmodel_tv_5g_refre);
            referPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_5g_refre_value);
            askTagView = (TextView) itemView.findViewById(R.id.carmodel_tv_5g_ask_tag);
        }
    }
}
