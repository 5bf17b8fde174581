/*
 * Shows an agreement row made of a check box, an intro text, a licence link, a connector and a
 * privacy link. Nothing is wired until setStyle is called. setStyle forwards check box changes to
 * a PoliceListener and fills the four texts for style 1 or 2. It also attaches small click
 * listener objects that call the static onLicence and onPrivacy methods here, and these pass a
 * fixed webview deep link to PoliceListener.onClick. After the first layout pass, the connector
 * and the privacy link move to a second line if the whole text is wider than the view.
 */
package com.drarono.autoeasy.module.login.widget;

import com.ralvadex.taoche.utils.FastClickGuard;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carservice.widget.UnderLineTextview;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.autoeasy.module.login.R;

/**
 * @描述 同意协议和隐私策略View
 */
public class PoliceView extends RelativeLayout {
    /**
     * These are the values setStyle acts on. Style 2 differs from style 1 by grey link text with
     * no visible underline. Style 3 leaves the inflated texts and click handling as they are.
     */
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;
    /**
     * These views are looked up from the inflated layout in initView, and each is non-null only if
     * that layout holds the id.
     */
    private CheckBox checkBox;
    private TextView agreeText;
    private UnderLineTextview licenceText;
    private TextView connectorText;
    private UnderLineTextview privacyText;

    public PoliceView(Context context) {
        this(context, null);
    }

    public PoliceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoliceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The constructors call this, so all five fields are set before any public method runs.
     */
    private void initView(Context context) {
        View policeView = DensityUtils2.inflate(context, R.layout.view_police, this, true);
        this.agreeText = (TextView) policeView.findViewById(R.id.tv_1);
        this.licenceText = (UnderLineTextview) policeView.findViewById(R.id.tv_2);
        this.connectorText = (TextView) policeView.findViewById(R.id.tv_3);
        this.privacyText = (UnderLineTextview) policeView.findViewById(R.id.tv_4);
        this.checkBox = (CheckBox) policeView.findViewById(R.id.iv_check);
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    /**
     * Any style value other than 1 or 2 only wires the check box and the wrap check.
     */
    public void setStyle(int style, @NonNull final PoliceListener listener) {
        // Each change of checked state, whether from a tap or from setChecked, reaches
        // listener.onCheckedChanged with the new state.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onCheckedChanged(isChecked);
                }
        });
        switch (style) {
            case STYLE_1:

                this.agreeText.setText("我已阅读并同意");
                this.licenceText.setText("网络服务协议");
                this.connectorText.setText("和");
                this.privacyText.setText("隐私政策");
                this.licenceText.setOnClickListener(new LicenceStyle1ClickListener(listener));
                this.privacyText.setOnClickListener(new PrivacyStyle1ClickListener(listener));
                break;
            case STYLE_2:
                this.agreeText.setText("我已阅读并同意");
                this.licenceText.setText("网络服务协议");
                // Style 2 hides the underline by making it transparent and gives both links the
                // same grey color resource.
                this.licenceText.setUnderLineColor(Color.TRANSPARENT);
                this.licenceText.setTextColor(DensityUtils2.getColor(R.color.login_c_646464));
                this.connectorText.setText("和");
                this.privacyText.setText("隐私政策");
                this.privacyText.setTextColor(DensityUtils2.getColor(R.color.login_c_646464));
                this.privacyText.setUnderLineColor(Color.TRANSPARENT);
                this.licenceText.setOnClickListener(new LicenceStyle2ClickListener(listener));
                this.privacyText.setOnClickListener(new PrivacyStyle2ClickListener(listener));
                break;
            case STYLE_3:
                break;
        }

        // 一行放不下时，把“和”与隐私政策移到第二行
        privacyText.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed on its first callback, so the check runs once, after
                    // the texts set above are laid out. Later width changes do not re-wrap the
                    // row.
                    privacyText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    String content = agreeText.getText().toString()
                        + licenceText.getText().toString()
                        + connectorText.getText().toString()
                        + privacyText.getText().toString();
                    // All four pieces are measured as one string with the privacy link's paint.
                    // For example, text 600 px wide in a 540 px view triggers the wrap below.
                    float contentLength = privacyText.getPaint().measureText(content);
                    if (contentLength > getWidth()) {
                        // These casts need RelativeLayout parameters. The connector moves under
                        // the intro text at its left edge, and the privacy link follows it on that
                        // second line.
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) connectorText.getLayoutParams();
                        param.addRule(RelativeLayout.BELOW, R.id.tv_1);
                        param.addRule(RelativeLayout.ALIGN_LEFT,R.id.tv_1);
                        connectorText.setLayoutParams(param);
                        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) privacyText.getLayoutParams();
                        param2.addRule(RelativeLayout.BELOW, R.id.tv_1);
                        param2.addRule(RelativeLayout.RIGHT_OF, R.id.tv_3);
                        privacyText.setLayoutParams(param2);
                    }
                }
            });
    }

    /**
     * Each of the four handlers passes the listener a fixed webview deep link to the licence or
     * privacy page. The link is sent only when FastClickGuard.isFastClick() returns false. The
     * style 1 and style 2 versions send the same links.
     */
    static final void onLicenceClickStyle2(PoliceListener listener, View v) {
        if (!FastClickGuard.isFastClick()) {
            listener.onClick(v, "ralvadex.yicheapp://drarono.app/comm.webview?url=https://portal.example/AuthenService/Register/Licence.html?from=app");
        }
    }

    static final void onPrivacyClickStyle2(PoliceListener listener, View v) {
        if (!FastClickGuard.isFastClick()) {
            listener.onClick(v, "ralvadex.yicheapp://drarono.app/comm.webview?url=https://portal.example/AuthenService/Register/PrivacyPolicy.html?from=app");
        }
    }

    static final void onLicenceClickStyle1(PoliceListener listener, View v) {
        if (!FastClickGuard.isFastClick()) {
            listener.onClick(v, "ralvadex.yicheapp://drarono.app/comm.webview?url=https://portal.example/AuthenService/Register/Licence.html?from=app");
        }
    }

    static final void onPrivacyClickStyle1(PoliceListener listener, View v) {
        if (!FastClickGuard.isFastClick()) {
            listener.onClick(v, "ralvadex.yicheapp://drarono.app/comm.webview?url=https://portal.example/AuthenService/Register/PrivacyPolicy.html?from=app");
        }
    }

    /**
     * onCheckedChanged receives every check box change, and onClick receives the tapped link view
     * and the deep link to open.
     */
    public interface PoliceListener {
        void onCheckedChanged(boolean isChecked);

        void onClick(View prtView, String url);
    }


}
