/*
 * Shows a driver license card in one of two modes: an upload prompt with a coin reward, or the
 * license's end date. A tap opens the license page, going through login first when the user is
 * logged out. setData stores the data and sets the mode and card height. setDriverTask can change
 * the reward text only while no license data is held. The reward field is shared, so a task
 * received before setData(null) sets the number that setData then shows.
 */
package com.ralvadex.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.database.model.DriverTask;
import com.ralvadex.personalcenter.model.DriverLicenseInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 驾驶证view
 */

@NBSInstrumented
public class DriverLicenseView extends LinearLayout implements View.OnClickListener {

    @BindView(R2.id.tv_driver_license_upload)
    TextView mTvUpload;

    @BindView(R2.id.tv_driver_license_deadline)
    TextView mTvDeadLine;

    @BindView(R2.id.tv_driver_license_change)
    TextView mTvChange;

    private View contentView;
    private DriverLicenseInfo licenseInfo;
    /**
     * Reward shown in the upload prompt until a task supplies another value.
     */
    private int reward = 10;

    public DriverLicenseView(Context context) {
        super(context);
        init(context);
    }

    public DriverLicenseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DriverLicenseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        contentView = DensityUtils2.inflate(context, R.layout.personcenter_user_usercenter_driver_license, this, true);
        ButterKnife.bind(contentView);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_common_card_bg));
        // This call replaces the CENTER gravity set a few lines above, so children end up centered
        // horizontally only.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    // Both branches cast the context to Activity. A logged-out tap opens the license page only
    // from the login result callback.
    if (!AppRouter.isLoggedIn()){
        AppRouter.loginGuideForResult((Activity) getContext(), new AppRouter.ResultCallback<Intent>() {
            @Override
            public void onResult(Intent intent) {
                AppRouter.openDriverLicense((Activity) getContext());
            }
        });
    } else {
        AppRouter.openDriverLicense((Activity) getContext());
    }
    NBSActionInstrumentation.onClickEventExit();
}

    public void setData(DriverLicenseInfo data) {
        licenseInfo = data;
        setUploadVisible(data == null);
        // The card height depends on the mode: 129 dp with the upload prompt and 87 dp with a
        // date, converted to pixels before use.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        String txt = "";
        if (data == null) {
            // 未填写，显示上传
            layoutParams.height = DensityUtils2.dp2px(129.0F);
            txt = "上传驾驶证+" + reward + "车币";
            mTvDeadLine.setVisibility(VISIBLE);
        } else {
            layoutParams.height = DensityUtils2.dp2px(87.0F);
            // If formatting throws, the raw end time is shown after the same prefix.
            try {
                txt = "有效期至" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(data.getEndtime());
            } catch (Exception e) {
                txt = "有效期至" + data.getEndtime();
            }
            // When data is present, an empty end time hides the line, although the text is still
            // set.
            mTvDeadLine.setVisibility(StringUtils.isEmpty(data.getEndtime()) ? GONE : VISIBLE);
        }
        mTvDeadLine.setText(txt);
        contentView.setLayoutParams(layoutParams);
    }

    private void setUploadVisible(boolean show) {
        mTvUpload.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Ignored once a license is set, so a late task cannot overwrite the date. For example, a
     * reward of 20 with no license changes the prompt's number from 10 to 20.
     */
    public void setDriverTask(DriverTask t) {
        if (t != null && licenseInfo == null) {
            reward = t.getReward();
            mTvDeadLine.setText("上传驾驶证+" + reward + "车币");
        }
    }
}
