/*
 * Bottom-sheet dialog that lists related cars. The constructor does all setup: it inflates the
 * layout, sizes and anchors the window, binds views with ButterKnife, then attaches an adapter to
 * the RecyclerView. Callers then pass data through setRelevantCars and a click listener through
 * setItemClickListener. The close icon dismisses the dialog.
 */
package com.ralvadex.news.widget.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DisplayUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.RelevantCarLivePopAdapter;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;

import java.util.List;

public class LiveRelevantCarPopDialog extends Dialog {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RelevantCarLivePopAdapter adapter;
    private Context context;

    public LiveRelevantCarPopDialog(@NonNull Context context) {
        super(context, R.style.news_dialog_app_compat);
        this.context = context;
        // Setup runs in the constructor, not onCreate, so the adapter exists before a caller can
        // pass data or a listener.
        setupView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.news_live_relevant_car_pop, null);
        // Screen height minus a 247dp top gap
        int originalHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(247.0F);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 1920px screen at density 3 turns 247dp into 741px, so the sheet is 1179px
        // tall.
        params.height = originalHeight;
        params.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.news_bottom_enter_exit_animation);
        window.setAttributes(params);
        // Binding must come after setContentView and before initRecyclerView, because
        // mRecyclerView stays null until it is bound.
        ButterKnife.bind(this, contentView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new RelevantCarLivePopAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    public void setRelevantCars(List<RelevantCarNewModel> data) {
        // The adapter is created during construction, so no null check is needed here.
        adapter.setData(data);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public void setItemClickListener(RelevantCarLivePopAdapter.OnCarClickListener onCarClickListener) {
        if (adapter != null) {
            adapter.setOnCarClickListener(onCarClickListener);
        }
    }
}
