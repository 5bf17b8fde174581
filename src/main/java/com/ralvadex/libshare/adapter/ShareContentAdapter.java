/*
 * Builds the list of share buttons for a share sheet and binds each one to a row view. setRequest
 * fills the list from a ShareRequest: the five default platform buttons unless the request is
 * all-custom, then the request's extra buttons appended after them. Each row is inflated from one
 * layout, and bind sets its label, icon and text colour for the light or dark theme. A tap
 * forwards the row's ExtraBtnType to the registered OnItemClickListener. Nothing shows until
 * setRequest is called, because the list starts empty.
 */
package com.ralvadex.libshare.adapter;

import presenter.ExtraBtnPresenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libshare.R;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareContentAdapter extends RecyclerView.Adapter<ShareContentAdapter.ViewHolder> {
    /**
     * Display order is list order, so defaults come first and request extras follow.
     */
    private ArrayList<ExtraBtnType> items = new ArrayList<>();
    private boolean isDark;

    private OnItemClickListener listener;

    /**
     * Taken from the request on every setRequest call; it is shown only under the WeChat buttons.
     */
    private String tip;

    @Override
    public void onBindViewHolder(ShareContentAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ShareContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }


    /**
     * For example, a request that is not all-custom with extras {FAV, REPORT} yields seven rows:
     * WECHAT, WECHAT_MOMENT, WEIBO, QQ, QZONE, FAV, REPORT. An all-custom request with the same
     * extras yields only FAV and REPORT.
     */
    public void setRequest(ShareRequest request, boolean dark) {
        this.isDark = dark;
        // Clearing first means calling this again replaces the rows instead of appending to the
        // old ones.
        items.clear();
        if (!request.isAllCustom()) {
            //使用默认的分享按钮
            items.addAll(defaultButtons());
        }
        this.tip = request.getTip();
        ExtraBtnType[] extraBtn = request.getExtraBtn();
        //加上request中指定的配置项
        if (extraBtn != null && extraBtn.length > 0) {
            items.addAll(Arrays.asList(extraBtn));
        }
        // Rebinds every visible row so the theme and tip changes apply to rows that already exist.
        notifyDataSetChanged();
    }


    public ShareContentAdapter.ViewHolder inflateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_v_extra_btn, parent, false);
        return new ShareContentAdapter.ViewHolder(view);
    }

    public void bindItem(ShareContentAdapter.ViewHolder holder, int position) {
        // The listener is captured when the row is bound. A listener set after binding reaches
        // only rows bound or rebound later.
        holder.bind(listener, items.get(position), isDark, tip);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    /**
     * This is a fresh list on each call, in display order. The order is not the enum's index
     * order, where WEIBO has index 2 and QQ has index 3.
     */
    public ArrayList<ExtraBtnType> defaultButtons() {
        ArrayList<ExtraBtnType> list = new ArrayList<>();
        list.add(ExtraBtnType.WECHAT);
        list.add(ExtraBtnType.WECHAT_MOMENT);
        list.add(ExtraBtnType.WEIBO);
        list.add(ExtraBtnType.QQ);
        list.add(ExtraBtnType.QZONE);
        return list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView icon;
        private TextView funcText, tipText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            funcText = (TextView) itemView.findViewById(R.id.tv_func);
            tipText = (TextView) itemView.findViewById(R.id.tv_tip);
        }

        /**
         * Every call resets the click handler, text, colour, icon and tip visibility, so a
         * recycled holder carries nothing over from its previous item.
         */
        public void bind(final OnItemClickListener listener, final ExtraBtnType t, final boolean isDark, String tip) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // With no listener registered, a tap does nothing.
                    if (listener != null) {
                        listener.onItemClick(t);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //内容替换
            funcText.setText(ExtraBtnPresenter.getButtonText(t));
            if (isDark) {
                funcText.setTextColor(ResourceUtils.getColor(R.color.share_c_text_dark));
            } else {
                funcText.setTextColor(ResourceUtils.getColor(R.color.share_c_text));
            }
            icon.setImageResource(ExtraBtnPresenter.getButtonIcon(t, isDark));

            // The tip appears only when it is non-empty and the button is WECHAT or WECHAT_MOMENT.
            // Matching by name is the same as matching the constant here. Every other case sets
            // GONE explicitly, because a recycled holder may still show a tip from an earlier
            // WeChat row.
            if(!StringUtils.isEmpty(tip)) {
                if(t.name().equals(ExtraBtnType.WECHAT.name()) || t.name().equals(ExtraBtnType.WECHAT_MOMENT.name())){
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(tip);
                } else {
                    tipText.setVisibility(View.GONE);
                }
            } else {
                tipText.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ExtraBtnType type);
    }
}
