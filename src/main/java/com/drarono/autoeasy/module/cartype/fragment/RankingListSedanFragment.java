/*
 * Shows a grid of labelled icons plus a separate "all" entry, and reports the user's choice to the
 * target fragment through onActivityResult. newInstance stores a type code, an icon resource
 * array, the labels and a saved index in the arguments. onActivityCreated reads them, binds the
 * grid and styles the "all" entry. Grid taps return RESULT_OK with the cell index, the "all" entry
 * returns RESULT_OK with -1, and a tap on the root view returns RESULT_CANCELED. The type code
 * picks the "all" label and is passed to the shared ConditionCallback when the view is destroyed.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.changeskin.SkinManager;
import com.ralvadex.carmodel.adapter.ListUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingListSedanFragment extends BaseFragment {
    private int type;
    private List<String> items = new ArrayList<>();
    /**
     * 每个条目的图标资源id
     */
    private int[] ids;
    /**
     * Uses the callback interface declared in RankingListConditionFragment, so one listener type
     * serves both pickers.
     */
    private RankingListConditionFragment.ConditionCallback listener;

    /**
     * 已选择的位置，用来设置是否选中
     */
    private int selectedPosition;

    public static RankingListSedanFragment newInstance(int type, int[] ids, ArrayList<String> list, int savePosition) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putIntArray("ids", ids);
        arguments.putStringArrayList("list", list);
        arguments.putInt("position", savePosition);

        RankingListSedanFragment fragment = new RankingListSedanFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_type_rank_fragment_sedan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        type = getArguments().getInt("type", 0);
        ids = getArguments().getIntArray("ids");
        ArrayList<String> arrayList = getArguments().getStringArrayList("list");
        // A null or empty list leaves the grid empty, but the "all" entry still works.
        if (!ListUtil.isEmpty(arrayList)) {
            items.addAll(arrayList);
        }

        selectedPosition = getArguments().getInt("position", 0);

        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.gv_condition);
        gridView.setAdapter(new SedanAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent data = new Intent();
                data.putExtra("position", position);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        TextView tvAll = (TextView) findViewById(R.id.tv_total);
        // -1 is the value the "all" entry itself sends back, so a saved -1 redraws that entry
        // highlighted.
        if (selectedPosition == -1) {
            tvAll.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_rank_top));
            tvAll.setTextColor(SkinManager.getInstance().getColor(R.color.white));
        } else {
            tvAll.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_rank_top_gray));
            tvAll.setTextColor(SkinManager.getInstance().getColorStateList(R.color.common_c10));
        }
        // Type 4 selects the all-SUV label; every other type shows the all-sedans label.
        tvAll.setText(type == 4 ? "全部SUV" : "全部轿车");
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent data = new Intent();
                // -1 lies outside the grid's index range, so the receiver can tell the "all"
                // choice apart from any cell.
                data.putExtra("position", -1);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (listener != null) {
            listener.onPositionSelected(type);
        }
    }

    public void setOnPositionSelectListener(RankingListConditionFragment.ConditionCallback callback) {
        this.listener = callback;
    }

    private class SedanAdapter extends BaseAdapter {
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Unlike the condition picker's adapter, this one reuses recycled rows, so the text,
            // icon and selected state must be reset on each call.
            if (convertView == null) {
                convertView = ResourceUtils.inflate(parent.getContext(), R.layout.car_type_rank_view_sedan_item, null);
            }

            final TextView textView = (TextView) convertView.findViewById(R.id.tv_sedan);
            textView.setText(items.get(position));

            Drawable drawable = SkinManager.getInstance().getDrawable(ids[position]);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the icon would not be sized.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);

            // The selected state is applied 80 ms later from the view's message queue rather than
            // at once, and it compares against selectedPosition as it stands when the runnable
            // runs.
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setSelected(position == selectedPosition);
                }
            }, 80);

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
