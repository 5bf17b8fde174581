/*
 * A centered, wrap-content dialog that announces a successful gold-membership purchase and the
 * coin reward. onCreate sets the content, sizes the window, looks up the views and builds the text
 * once. rewardCount must therefore be set before the dialog is first created, since later changes
 * do not redraw the text. The close icon is hidden, so the dialog is dismissed with the single
 * button or a touch outside.
 */
package com.ralvadex.carservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RewardDialogForBuyMember extends Dialog implements View.OnClickListener {

    private TextView descText;
    private TextView goldNumText;
    private Button rewardButton;
    private ImageButton closeButton;
    //奖励的金币数量
    private int rewardCount;

    public RewardDialogForBuyMember(@NonNull Context context) {
        super(context, R.style.carservice_dialog_appCompat);
    }

    /**
     * Read only by buildRewardText while onCreate runs.
     */
    public void setRewardCount(int reward) {
        this.rewardCount = reward;
    }

    /**
     * Must run after setContentView, or the lookups return null. The button label is set in code
     * and the close icon is hidden.
     */
    private void initViews() {
        descText = (TextView) findViewById(R.id.carservice_text_desc);
        goldNumText = (TextView) findViewById(R.id.carservice_text_gold_num);
        rewardButton = (Button) findViewById(R.id.carservice_button_get_reward);
        closeButton = (ImageButton) findViewById(R.id.carservice_close);
        rewardButton.setText("知道了");
        closeButton.setVisibility(View.GONE);
        rewardButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Matches the button by identity, because only the reward button is given this listener.
        if (v == rewardButton) {
            cancel();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_user_dialog_buy_member_reward);
        setCanceledOnTouchOutside(true);
        //set the dialog layout
        Window window = getWindow();
        // The window attributes are changed after setContentView, so the size and gravity apply to
        // the inflated layout.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        initViews();
        bindText();
    }

    /**
     * 绑定文本
     */
    private void bindText() {
        descText.setText("购买黄金会员成功");
        goldNumText.setText(buildRewardText());
    }

    /**
     * 构建奖励金币的文本，用金色高亮奖励数字
     * @return 构建好的文本
     */
    private CharSequence buildRewardText() {
        // The highlight covers the digits of the count, right after the four-character prefix. With
        // rewardCount 100 the text is "额外获得100个驰行币" and exactly "100" is gold.
        SpannableString rewardString = new SpannableString(String.format("额外获得%d个驰行币", rewardCount));
        // String.valueOf and %d write the same digits, so the end index lands just after the
        // count. A negative count also colours its minus sign.
        rewardString.setSpan(new ForegroundColorSpan(Color.parseColor("#DFB456")), 4, 4 + String.valueOf(rewardCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rewardString;
    }

}
