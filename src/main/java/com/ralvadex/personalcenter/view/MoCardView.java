/*
 * A three-column VIP card whose colours and texts come from a MoCarInfo. setData stores the info,
 * sets a shared membership flag, applies member or non-member colours and fills the columns. A
 * click on any column's title or content records a tracking event and opens that column's target
 * URL, going through a login guide first when the user is not logged in.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.MoCarInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.UserInfoManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 魔卡VIPview
 */
@NBSInstrumented
public class MoCardView extends ConstraintLayout {
    @BindView(R.id.cl_mo_car)
    ConstraintLayout clMoCar;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_left_content)
    TextView tvLeftContent;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_right_content)
    TextView tvRightContent;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    /**
     * Kept from the last non-null setData call; onClick ignores taps until it is set.
     */
    private MoCarInfo carInfo;

    public MoCardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = DensityUtils2.inflate(context, R.layout.personcenter_view_mo_card, this, true);
        // Padding and background are set in code, so they override any values given in layout XML
        // attributes.
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(8), DensityUtils2.dp2px(20), DensityUtils2.dp2px(8));
        setBackgroundColor(DensityUtils2.getColor(R.color.personcenter_white));
        ButterKnife.bind(view);
    }

    public void setData(MoCarInfo carInfo) {
        if (carInfo == null) {
            return;
        }
        this.carInfo = carInfo;
        boolean isMocar = carInfo.isMoCar();
        // Publishes the membership state to the shared UserInfoManager so other screens can read
        // it.
        UserInfoManager.getInstance().isMoCar = isMocar;
        clMoCar.setBackground(DensityUtils2.getDrawable(isMocar ? R.drawable.personcenter_mo_card_bg : R.drawable.personcenter_un_mo_card_bg));
        // Despite its name, this holds a resolved colour value, not a resource id; both dividers
        // share it.
        int colorResId = DensityUtils2.getColor(isMocar ? R.color.personcenter_color_4EA089 : R.color.personcenter_color_D0CBCB);
        viewDivider1.setBackgroundColor(colorResId);
        viewDivider2.setBackgroundColor(colorResId);

        // Titles are white in both states; only the background, the dividers and the content
        // colours depend on membership.
        int color = DensityUtils2.getColor(R.color.personcenter_white);
        tvLeftTitle.setTextColor(color);
        tvMiddleTitle.setTextColor(color);
        tvRightTitle.setTextColor(color);

        color = DensityUtils2.getColor(isMocar ? R.color.personcenter_color_B6DAC9 : R.color.personcenter_color_DEDEE8);
        tvLeftContent.setTextColor(color);
        tvMiddleContent.setTextColor(color);
        tvRightContent.setTextColor(color);

        MoCarInfo.Config config = carInfo.getConfig();
        // With no config, the colours still change but the texts keep whatever they showed before.
        if (config != null) {
            tvLeftTitle.setText(config.getLeftTopTxt());
            tvLeftContent.setText(config.getLeftBottomTxt());

            tvMiddleTitle.setText(config.getMiddleTopTxt());
            tvMiddleContent.setText(config.getMiddleBottomTxt());

            tvRightTitle.setText(config.getRightTopTxt());
            tvRightContent.setText(config.getRightBottomTxt());
        }
    }

    @OnClick({R.id.tv_left_title, R.id.tv_left_content, R.id.tv_middle_title,
            R.id.tv_middle_content, R.id.tv_right_title, R.id.tv_right_content})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Each early return calls the exit hook itself, so it stays paired with the enter call
        // above.
        if (carInfo == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        MoCarInfo.Config config = carInfo.getConfig();
        if (config == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Title and content in the same column lead to the same tracking key and URL.
        if (view == tvLeftTitle || view == tvLeftContent) {
            ClickTracker.trackTitleWithOptionalRegion("qumokashouye", "");
            openUrl(config.getLeftTargetUrl());
        } else if (view == tvMiddleTitle || view == tvMiddleContent) {
            ClickTracker.trackTitleWithOptionalRegion("jiayoushengqianbao", "");
            openUrl(config.getMiddleTargetUrl());
        } else if (view == tvRightTitle || view == tvRightContent) {
            ClickTracker.trackTitleWithOptionalRegion("jiayou8zheqi", "");
            openUrl(config.getRightTargetUrl());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openUrl(String url) {
        // Routing needs an Activity, so nothing happens when this view has any other context.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        // When logged in, the URL opens straight away; an empty URL does nothing.
        if (AppRouter.isLoggedIn()) {
            if (!StringUtils.isEmpty(url)) {
                Router2.build(url).go(activity);
            }
        } else {
            // When logged out, the URL opens from the login guide's callback; the callback ignores
            // the result value and checks only for an empty URL.
            AppRouter.loginGuideForResult(activity, result -> {
                if (!StringUtils.isEmpty(url)) {
                    Router2.build(url).go(activity);
                }
            });
        }
    }
}
