/*
 * Compound view that inflates a layout containing a RecyclerView into itself and shows a vertical,
 * non-nested-scrolling list of Activiti items. Each setData call builds a fresh
 * ActivityAreaAdapter for the given list.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.ActivityAreaAdapter;
import com.ralvadex.personalcenter.model.Activiti;

import java.util.List;

public class ActivitiesView extends ConstraintLayout {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    public ActivitiesView(Context context) {
        super(context);
        initView(context);
    }

    public ActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActivitiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. The layout is attached to this view, so ButterKnife binding
     * must finish before mRecyclerView is configured, or the field is still null.
     */
    private void initView(Context context) {
        View view = DensityUtils2.inflate(context, R.layout.personcenter_usercenter_activities, this, true);
        ButterKnife.bind(view);
        // Turning off nested scrolling lets an enclosing scrolling parent scroll the whole list
        // instead of the list scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Replaces any earlier adapter on each call. The list is handed over after the adapter is
     * attached to the RecyclerView.
     */
    public void setData(List<Activiti> loginActivities) {
        ActivityAreaAdapter adapter = new ActivityAreaAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        adapter.setData(loginActivities);
    }
}
