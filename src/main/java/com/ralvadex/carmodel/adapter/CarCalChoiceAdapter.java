/*
 * Lists text choices in a RecyclerView, one TextView row per string, and reports each tap by row
 * position to the OnChoiceClickListener given to setClickListener.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class CarCalChoiceAdapter extends RecyclerView.Adapter<CarCalChoiceAdapter.ChoiceViewHolder> {

    /**
     * The caller's list is held as given, not copied, and may be null.
     */
    List<String> choices;
    private OnChoiceClickListener clickListener;
    private final LayoutInflater inflater;
    private Context context;

    public CarCalChoiceAdapter(Context context, List<String> choices) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.choices = choices;
    }

    public List<String> getChoices() {
        return choices;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.carmodel_cal_choice_item, viewGroup, false);
        return new ChoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder customerHolder, final int position) {
        customerHolder.nameView.setText(choices.get(position));
        // A new listener is made on each bind and captures this bind's position, so a recycled row
        // reports the position it was last bound to.
        customerHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                clickListener.onClick(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return choices == null ? 0 : choices.size();
    }

    public void setClickListener(OnChoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ChoiceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_choice_name);
        }
    }

    public interface OnChoiceClickListener {
        public void onClick(int position);
    }
}
