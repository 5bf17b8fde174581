/*
 * Shows one super-evaluation entry, with image, name, total and full score, inside a parent list,
 * and opens its detail page on tap. Callers run initView, add getRootView to the parent, then call
 * initData with the model. The model is stored as the root view's tag, and onClick reads it back
 * to build the page address and log a click event.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.constants.ParamKeys;
import com.drarono.autoeasy.model.SuperEvaluationModel;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public class SuperEvaluationWrapper implements View.OnClickListener {
    /**
     * Has a single %d slot, which onClick fills with the evaluation id.
     */
    public static final String SKIP_SITE = "http://pingce.m.carsite.example/details/%d.html?source_target=carapp";

    @BindView(R.id.iv_serial_logo)
    ImageView mSerialIv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_total_score)
    TextView mTotalScoreTv;
    @BindView(R.id.tv_full_score)
    TextView mFullScoreTv;

    private Activity mActivity;
    private ViewGroup mParentView;
    private View mRootView;

    public static SuperEvaluationWrapper newInstance(Activity activity, ViewGroup parentView) {
        return new SuperEvaluationWrapper(activity, parentView);
    }

    public SuperEvaluationWrapper(Activity activity, ViewGroup parentView) {
        this.mActivity = activity;
        this.mParentView = parentView;
    }

    /**
     * Must precede getRootView and initData, since both rely on the inflated root and the bound
     * views.
     */
    public void initView() {
        mRootView = ResourceUtils.inflate(mActivity, R.layout.module_carmodels_superevaluation_layout, mParentView, false);
        ButterKnife.bind(this, mRootView);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Expects a non-null model; the only caller checks that first.
     */
    public void initData(SuperEvaluationModel superEvaluationModel) {
        ImageLoader2.getInstance().displayImage(superEvaluationModel.ImageUrl, mSerialIv);
        mTitleTv.setText(ResourceUtils.nullToEmpty(superEvaluationModel.CarName));
        // Concatenating with "" turns the score into text, so setText is not handed a bare int
        // that Android would treat as a string-resource id.
        mTotalScoreTv.setText("" + superEvaluationModel.TotalScore);
        mFullScoreTv.setText("满分" + superEvaluationModel.FullScore);
        // The tag carries the model to onClick, so the listener needs no field of its own.
        mRootView.setTag(superEvaluationModel);
        mRootView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Acts only if the clicked view's id is rl_super_evaluation. The listener is set on
            // the root view, so that root must carry this id for the click to do anything.
            case R.id.rl_super_evaluation:
                if (!(view.getTag() instanceof SuperEvaluationModel)) {
                    // Exit is called before the early return so every enter call stays paired with
                    // an exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SuperEvaluationModel superEvaluationModel = (SuperEvaluationModel) view.getTag();
                // The id is formatted with ASCII digits so the URL stays valid in every locale.
                String targetUrl = String.format(Locale.US, SKIP_SITE, superEvaluationModel.EvaluationId);
                MobileSiteActivity.openUrl(mActivity, targetUrl);
                // The serial id is turned into text for the analytics map; the event is logged
                // after the page is opened.
                embedStatisticsForClickSuperEvaluation(superEvaluationModel.SerialId + "");
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void embedStatisticsForClickSuperEvaluation(String serialId) {
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("page", "car_models_summary");
        paramMaps.put(ParamKeys.TAB_NAME, ResourceUtils.getString(R.string.tab_name_automobile_super_evaluraion));
        paramMaps.put("carmodelid", serialId);
        paramMaps.put("name", ResourceUtils.getString(R.string.tag_super_evaluation));
        paramMaps.put("viewtype", "flow");
        AnalyticsTracker.trackEvent("click", paramMaps);
    }
}
