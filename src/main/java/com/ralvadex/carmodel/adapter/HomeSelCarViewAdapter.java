/*
 * Shows select-car tags in a recycler list. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder. The first nine positions show their bean's title and report clicks
 * to the registered listener with a tracking tag built from the position. Later positions show a
 * fixed label and, when clicked, open FiltrateSelectCarActivity. setData replaces the list and
 * redraws all rows, and a null list gives zero items.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeSelCarViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewCarHomePageBean.SelectCarsBean> selCars;

    public HomeSelCarViewAdapter(Context context, List<NewCarHomePageBean.SelectCarsBean> data) {
        this.context = context;
        this.selCars = data;
    }

    /**
     * Keeps the caller's list reference as given and redraws every row.
     */
    public void setData(List<NewCarHomePageBean.SelectCarsBean> data) {
        this.selCars = data;
        notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_sel_car, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        final NewCarHomePageBean.SelectCarsBean selCar = selCars.get(position);
        // Positions 0 to 8 show the bean's title. Any position from 9 on shows the fixed label
        // instead, although its bean is still read first. Both branches set the same background.
        if (position < 9) {
            holder.tagView.setText(selCar.getTitle());
            holder.tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_shape_home_sel_car));
        } else {
            holder.tagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_shape_home_sel_car));
            holder.tagView.setText("更多");
        }
        // A new listener is attached on every bind and captures this position and bean.
        holder.tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket the click handling for the instrumentation
                // agent, so new click code belongs between them.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener set, neither branch runs, so the fixed-label tile does nothing
                // either.
                if (clickListener != null) {
                    if (position < 9) {
                        // The tag is the prefix plus position + 1. For example, position 0 gives
                        // rementiaojian01 and position 8 gives rementiaojian09. This branch only
                        // sees positions 0 to 8, so the literal 0 always yields two digits.
                        clickListener.onClick(selCar, "rementiaojian0" + (position + 1));
                    } else {
                        // Opens the filter screen with S_KEY_WHERE set to 1 and isMore set to
                        // true, then records the gengduotuijian event.
                        Intent filtrateIntent = new Intent(context, FiltrateSelectCarActivity.class);
                        filtrateIntent.putExtra("S_KEY_WHERE", 1);
                        filtrateIntent.putExtra("isMore", true);
                        context.startActivity(filtrateIntent);
                        EventTracker.track("gengduotuijian");
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before setData is called.
        return selCars == null ? 0 : selCars.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tagView;

        public ViewHolder(View itemView) {
            super(itemView);
            tagView = (TextView) itemView.findViewById(R.id.carmodel_textview_item);
        }
    }

    /**
     * Stays null until setOnSelCarClickListener is called. Until then, no tag click has any
     * effect.
     */
    private OnSelCarClickListener clickListener;

    public void setOnSelCarClickListener(OnSelCarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSelCarClickListener {
        void onClick(NewCarHomePageBean.SelectCarsBean c, String tag);
    }

}
