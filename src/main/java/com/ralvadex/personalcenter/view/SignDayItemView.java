/*
 * Shows one day of a sign-in strip: the constructor inflates the layout into this FrameLayout and
 * caches its children, setData fills them from a SignViewData.SignDay and keeps that day, and
 * onClick reads it to toast the days left until a reward. setData must therefore run before any
 * click, because onClick dereferences the stored day.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.SignViewData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

/**
 * 子布局
 */

@NBSInstrumented
public class SignDayItemView extends FrameLayout implements View.OnClickListener {

    private SignViewData.SignDay currentDay;
    private TextView dateText;
    private TextView coinText;
    private TextView tipsText;
    private View lightView;
    private ImageView coinIcon;
    private View receivedView;

    public SignDayItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOnClickListener(this);
        // Inflating with attach set to true puts the layout's views inside this FrameLayout, which
        // is why the findViewById calls below can find them.
        DensityUtils2.inflate(getContext(), R.layout.personcenter_view_sign_days_item_view, this, true);
        lightView = findViewById(R.id.iv_light);
        coinIcon = ((ImageView) findViewById(R.id.iv_coin));
        receivedView = findViewById(R.id.iv_received);
        dateText = ((TextView) findViewById(R.id.tv_date));
        coinText = (TextView) findViewById(R.id.tv_coin);
        tipsText = (TextView) findViewById(R.id.tv_tips);
    }

    public void setData(SignViewData.SignDay signDay) {
        currentDay = signDay;
        // Active day two shows the lottery icon instead of the coin drawable
        if (signDay.activeState == 1 && (signDay.day == 2)) {
            ImageLoader.load(signDay.icon).into(coinIcon);
            tipsText.setText("明日抽奖");
            lightView.setVisibility(View.GONE);
        } else {
            lightView.setVisibility(signDay.showLight ? View.VISIBLE : View.GONE);
            tipsText.setText("明日可领");
            coinIcon.setImageDrawable(DensityUtils2.getDrawable(signDay.getDrawableId()));
        }
        // Received days dim the coin: 0x4d is 77 of 255, about 30% opaque, while 0xff is fully
        // opaque.
        coinIcon.setImageAlpha(signDay.isReceived() ? 0x4d : 0xff);
        receivedView.setVisibility(signDay.isReceived() ? View.VISIBLE : View.GONE);
        // Tips visibility follows showLight in both branches, so on active day two with showLight
        // true the glow is hidden but the lottery tip still shows.
        tipsText.setVisibility(signDay.showLight ? View.VISIBLE : View.GONE);
        dateText.setText(signDay.getDayText());
        coinText.setText(signDay.getCoinText());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Received days ignore the tap; otherwise, with nextReceivePrizeDay of 3, the toast reads
        // 再签到3天即可获得奖励.
        if (!currentDay.isReceived())
            ToastUtils.show("再签到" + currentDay.nextReceivePrizeDay + "天即可获得奖励");
        NBSActionInstrumentation.onClickEventExit();
    }
}
