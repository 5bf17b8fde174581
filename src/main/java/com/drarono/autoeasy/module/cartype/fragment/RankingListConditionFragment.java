/*
 * Shows a grid of text options passed in through fragment arguments and reports the user's choice
 * to the target fragment through onActivityResult rather than by a direct call. newInstance packs
 * a type code, the option strings and a saved index into the arguments. onActivityCreated reads
 * them back, fills the grid and highlights the option whose index equals the saved one. A tap on
 * an option returns RESULT_OK with its index in the "position" extra, and a tap on the surrounding
 * root view returns RESULT_CANCELED. When the view is destroyed, the optional ConditionCallback
 * receives the type code.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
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

public class RankingListConditionFragment extends BaseFragment {
    /**
     * Type code from the arguments; it is only handed back through the callback in onDestroyView
     * and is never used for display.
     */
    private int type;
    private List<String> items = new ArrayList<>();
    private ConditionCallback callback;
    /**
     * Index of the option drawn highlighted. The adapter compares every row against it, so a value
     * outside the list, such as -1, leaves no row highlighted.
     */
    private int position;

    /**
     * The caller must also set a target fragment and request code, because both click handlers
     * send their results to getTargetFragment().
     */
    public static RankingListConditionFragment newInstance(int type, ArrayList<String> list, int savePosition) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putStringArrayList("list", list);
        arguments.putInt("position", savePosition);

        RankingListConditionFragment fragment = new RankingListConditionFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_type_rank_fragment_condition, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        type = getArguments().getInt("type", 0);

        // A null or empty list leaves items empty, so the grid shows no rows and only the
        // background tap remains.
        ArrayList<String> arrayList = getArguments().getStringArrayList("list");
        if (!ListUtil.isEmpty(arrayList)) {
            items.addAll(arrayList);
        }

        position = getArguments().getInt("position", 0);

        // The root view's listener catches taps outside the grid cells, letting the user dismiss
        // the picker without choosing.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.gv_condition);
        gridView.setAdapter(new ConditionAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent data = new Intent();
                // The adapter position equals the index into items, so the receiver can look up
                // the chosen string directly; for example, tapping the third cell sends 2.
                data.putExtra("position", position);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (callback != null) {
            // Passes the type code, not the chosen index; the index reaches the target only
            // through onActivityResult.
            callback.onPositionSelected(type);
        }
    }

    public void setOnPositionSelectListener(ConditionCallback callback) {
        this.callback = callback;
    }

    private class ConditionAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so convertView is never reused and each row's
            // colors are set from scratch.
            convertView = ResourceUtils.inflate(parent.getContext(), R.layout.car_type_rank_view_condition_item, null);
            TextView tvCondition = (TextView) convertView.findViewById(R.id.tv_condition);
            tvCondition.setText(items.get(position));

            // The outer field is qualified because the parameter named position hides it.
            if (RankingListConditionFragment.this.position == position) {
                tvCondition.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_rank_top));
                tvCondition.setTextColor(SkinManager.getInstance().getColor(R.color.white));
            } else {
                tvCondition.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_rank_top_gray));
                tvCondition.setTextColor(SkinManager.getInstance().getColorStateList(R.color.common_c10));
            }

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

    public interface ConditionCallback {
        public void onPositionSelected(int type);
    }
}
