/*
 * A footer that inflates its layout into a full-width vertical strip with 20dp side margins. The
 * strip holds a tool title, a five-column grid of service entries and a Q&A link. Tapping a grid
 * entry routes to that entry's urlschema, and the Q&A link gets a QaClickListener built from the
 * context. The title and grid start hidden and share one visibility. setSugarData shows them only
 * when it receives a non-empty list.
 */
package com.ralvadex.carservice.view;

import presenter.BuriedPointTracker;
import presenter.HeaderListener;
import presenter.LoginRouter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.CheckViolationSugarAdapter;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.router.Router;

import java.util.List;

public class ViolationResultFooterView extends LinearLayout{
    /**
     * Built once in initView; its data list is read back at click time to resolve the clicked
     * position.
     */
    private CheckViolationSugarAdapter sugarAdapter;
    private RecyclerView violationList;
    /**
     * Tool title, shown and hidden together with the grid in setToolVisibility.
     */
    private View toolView;

    public ViolationResultFooterView(@NonNull Context context) {
        this(context , null);
    }

    public ViolationResultFooterView(@NonNull Context context , @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs once from the constructor. The layout is inflated with attach set to true, so the
     * findViewById calls below can reach its children directly.
     */
    private void initView(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils2.dp2px(20.0F);
        params.rightMargin = params.leftMargin;
        setLayoutParams(params);
        setOrientation(VERTICAL);
        DensityUtils2.inflate(context, R.layout.carservice_violation_result_list_footer, this, true);
        toolView = findViewById(R.id.tv_tool);
        violationList = findViewById(R.id.carservice_rv_violation);
        // Five columns per row, so seven entries lay out as a row of five and a row of two.
        violationList.setLayoutManager(new GridLayoutManager(context , 5));
        sugarAdapter = new CheckViolationSugarAdapter(context);
        violationList.setAdapter(sugarAdapter);
        sugarAdapter.setOnItemClickListener(new HeaderListener() {
            @Override
            public void onHeaderBind(View view, int position) {
                // Returns without routing when the position is at or past the current list size,
                // for example position 3 on a three-item list.
                if (sugarAdapter.getData().size() <= position) return;
                FullServiceBean data = sugarAdapter.getData().get(position);
                // Routes only for a non-null bean with a non-empty urlschema. Otherwise the tap
                // does nothing.
                if (data != null && !TextUtils.isEmpty(data.getUrlschema())) {
                    Router.buildWithUri(data.getUrlschema()).go(view.getContext());
                }
            }

            @Override
            public boolean onHeaderTouch(View view, int position) {
                return false;
            }
        });
        findViewById(R.id.carservice_tv_qa).setOnClickListener(new QaClickListener(context));
        // Hides the title and grid until setSugarData supplies entries.
        setToolVisibility(View.GONE);
    }

    /**
     * Records a tracking event with a fixed tag, then opens the question screen. The context is
     * cast to Activity, so a context of any other type throws ClassCastException.
     */
    static final void onQaClick(Context context, View v) {
        BuriedPointTracker.trackQuestionEntry("chezhufuwu");
        LoginRouter.openQuestionActivity((Activity) context, 3);
    }

    private void setupCopyright() {
        String source = DensityUtils2.getString(R.string.carservice_copyright);
        String word = "意见反馈";
        int indexOf = TextUtils.indexOf(source , word);

        SpannableString stringSpan = new SpannableString(source);
        stringSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.carservice_c_blue_339CFE));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The enter and exit calls bracket the click so the monitoring agent measures it.
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                LoginRouter.openFeedbackSubmit(getContext(), new String[0]);
                NBSActionInstrumentation.onClickEventExit();
            }
        } , indexOf , indexOf + word.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setToolVisibility(int visibility) {
        toolView.setVisibility(visibility);
        violationList.setVisibility(visibility);
    }

    /**
     * A null or empty list hides the title and grid and keeps the adapter's old data. Otherwise
     * the list goes to the adapter and both views become visible.
     */
    public void setSugarData(List<FullServiceBean> bean) {
        if (CollectionUtils.isEmpty(bean)) {
            setToolVisibility(View.GONE);
            return;
        } else {
            sugarAdapter.setData(bean);
            setToolVisibility(View.VISIBLE);
        }
    }

}
