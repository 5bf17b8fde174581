/*
 * Lists dealers, each with a distance, a name, an address and up to three coupon names. Only the
 * first row shows the extra description label. Taps go through a small static click class that
 * holds the adapter and the bound position. It calls notifyItemClicked, which hands the dealer at
 * that position to the listener set by setListener.
 */
package com.ralvadex.clues.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.List;

public class GiftDealerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GiftDealerListBean.DealerBean> dealers;
    private Context context;

    public GiftDealerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates this one layout, not attached to the parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.clues_gift_dealers_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        // The position is passed in so bind can show the description label on row 0 only.
        holder.bind(dealers.get(position), position);
        // The position is fixed when the row binds. A new listener is set on every bind, so a
        // recycled holder reports its current row.
        holder.itemView.setOnClickListener(new GiftDealerClickListener(this, position));
    }

    /**
     * With no listener set, a tap does nothing.
     */
    final void notifyItemClicked(int position, View v) {
        if (listener != null) {
            listener.onClick(dealers.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return CollectionUtils.isEmpty(dealers) ? 0 : dealers.size();
    }

    private OnGiftDealerClickListener listener;

    public void setListener(OnGiftDealerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Being a static class, this listener reaches the adapter only through its own field, not
     * through an implicit outer reference.
     */
    private static class GiftDealerClickListener implements View.OnClickListener {
        private int i;
        private GiftDealerListAdapter adapter;

        GiftDealerClickListener(GiftDealerListAdapter adapter, int i) {
            this.adapter = adapter;
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            adapter.notifyItemClicked(i, v);
        }
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row.
     */
    public void setDealers(List<GiftDealerListBean.DealerBean> dealers) {
        this.dealers = dealers;
        notifyDataSetChanged();
    }

    public interface OnGiftDealerClickListener {
        void onClick(GiftDealerListBean.DealerBean bean);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, each from its id in
     * the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clues_tv_destance)
        TextView cluesTvDestance;
        @BindView(R.id.clues_view_line)
        View cluesLine;
        @BindView(R.id.clues_iv_item_email)
        LinearLayout cluesRed;
        @BindView(R.id.clues_tv_email_item_code)
        TextView cluesRed1;
        @BindView(R.id.clues_tv_email_item_code2)
        TextView cluesRed2;
        @BindView(R.id.clues_tv_email_item_code3)
        TextView cluesRed3;
        @BindView(R.id.clues_tv_title)
        TextView mCluesTvName;
        @BindView(R.id.clues_tv_address)
        TextView mCluesTvAddress;
        @BindView(R.id.clues_tv_title1)
        TextView mCluesTvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(GiftDealerListBean.DealerBean dealerBean, int position) {
            String distance = dealerBean.distance;
            // The distance and its separator line hide and show together.
            if (StringUtils.isEmpty(distance)) {
                cluesLine.setVisibility(View.GONE);
                cluesTvDestance.setVisibility(View.GONE);
            } else {
                cluesLine.setVisibility(View.VISIBLE);
                cluesTvDestance.setVisibility(View.VISIBLE);
                cluesTvDestance.setText(distance);
            }

            mCluesTvName.setText(dealerBean.name);

            mCluesTvAddress.setText(dealerBean.address);
            // This is set on every bind, so a holder recycled from row 0 to another position hides
            // the label again.
            mCluesTvDesc.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            List<GiftCouponBean> couponList = dealerBean.couponList;
            // A null or empty coupon list hides the whole coupon container, and the three labels
            // with it.
            if (!CollectionUtils.isEmpty(couponList)) {
                cluesRed.setVisibility(View.VISIBLE);
                // Larger lists show their first three names. Each case sets all three labels, so a
                // smaller list hides the unused ones. For example, a size of 2 hides the third
                // label.
                if (couponList.size() == 1) {
                    cluesRed1.setVisibility(View.VISIBLE);
                    cluesRed1.setText(couponList.get(0).couponName);
                    cluesRed2.setVisibility(View.GONE);
                    cluesRed3.setVisibility(View.GONE);
                }
                if (couponList.size() == 2) {
                    cluesRed1.setVisibility(View.VISIBLE);
                    cluesRed2.setVisibility(View.VISIBLE);
                    cluesRed1.setText(couponList.get(0).couponName);
                    cluesRed2.setText(couponList.get(1).couponName);
                    cluesRed3.setVisibility(View.GONE);
                }
                if (couponList.size() >= 3) {
                    cluesRed1.setVisibility(View.VISIBLE);
                    cluesRed2.setVisibility(View.VISIBLE);
                    cluesRed3.setVisibility(View.VISIBLE);
                    cluesRed1.setText(couponList.get(0).couponName);
                    cluesRed2.setText(couponList.get(1).couponName);
                    cluesRed3.setText(couponList.get(2).couponName);
                }
            } else {
                cluesRed.setVisibility(View.GONE);
            }
        }
    }
}
