/*
 * Binds brand options to rows holding a logo, a name and a checkbox, and lets a tap flip each
 * option's selection. Selection lives in the option beans themselves. The row click toggles
 * isSetelect, reports it through OnBrandCheckListener and mirrors it in the checkbox, and each
 * later bind reads it back. getInitial and findPosition map between a row and its initial letter.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class FiltrateBrandAdapter extends RecyclerView.Adapter<FiltrateBrandAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<ConfigBean.CarOptionDetailBean> items;
    private OnBrandCheckListener checkListener;

    /**
     * Replaces the backing list and redraws every row. The list is kept by reference, so a tap
     * changes the selection flags of the caller's own bean objects.
     */
    public void setItems(List<ConfigBean.CarOptionDetailBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }



    public FiltrateBrandAdapter(Context context, List<ConfigBean.CarOptionDetailBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.carmodel_selet_item_name, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameView = (TextView) view.findViewById(R.id.tvName);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.car_item_allitem);
        holder.checkBox = (CheckBox) view.findViewById(R.id.cb_brand);
        holder.brandImage = (ImageView) view.findViewById(R.id.carbrandimage);
        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ConfigBean.CarOptionDetailBean bean = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // While no listener is set a tap does nothing, and the flag is not toggled either.
                // With a listener, the bean is flipped first so the listener gets the new state:
                // an unchecked bean is sent as true, with group and child both 0.
                if (checkListener != null) {
                    bean.isSetelect = !bean.isSetelect;
                    checkListener.onCheckChanged(0, 0, position, bean.isSetelect);
                    holder.checkBox.setChecked(bean.isSetelect);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The checkbox takes no clicks of its own, so a tap on it reaches the row handler and the
        // bean flag and the box stay in step.
        holder.checkBox.setClickable(false);
        // A recycled holder still shows the check state of the row it last displayed, so the state
        // is reset from the bean on every bind.
        holder.checkBox.setChecked(bean.isSetelect);
        ImageLoader.load(bean.logoUrl)
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(holder.brandImage);
        holder.nameView.setText(bean.tip);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setCheckListener(OnBrandCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnBrandCheckListener {
        void onCheckChanged(int groupPosition, int childPosition, int pos, boolean checked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;
        ImageView brandImage;
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the first character of the item's initial as its char code, so "B" gives 66. An
     * empty initial makes charAt throw.
     */
    public int getInitial(int position) {
        return items.get(position).initial.charAt(0);
    }

    /**
     * Scans from the top and returns the first position whose initial equals the string, ignoring
     * case, so "b" matches "B". Returns -1 when nothing matches or the list is empty.
     */
    public int findPosition(String string) {
        for (int i = 0; i < getItemCount(); i++) {
            if (string.equalsIgnoreCase(items.get(i).initial)) {
                return i;
            }
        }
        return -1;
    }
}
