/*
 * Binds the privacy-protocol checkbox row. A link tap opens the link text in BPWebViewActivity.
 * Each check or uncheck logs a tracking event tagged with serialId and "car_model", then forwards
 * the new state to the callback's onProtocolChecked.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.libcommon.webview.BPWebViewActivity;

public class CluesCommitTipsItemView extends LinearLayout {
    Context context;
    private View rootView;
    private FormProtocolCheckBox protocolBox;
    private ClueCallback listener;
    private String serialId;

    public CluesCommitTipsItemView(Context context) {
        this(context, null);
    }

    public CluesCommitTipsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CluesCommitTipsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        rootView = View.inflate(getContext(), R.layout.clues_confrim_bottom_item, this);
        protocolBox = (FormProtocolCheckBox) rootView.findViewById(R.id.carmodel_fpcb_protocol);
    }

    /**
     * info may be null; serialId then keeps its previous value, which is null on the first bind,
     * and later tracking events carry that value. packageContext must be an Activity for link taps
     * to open.
     */
    public void bind(Context packageContext, final CluesUserInfo info, final ClueCallback callback) {
        this.context = packageContext;
        this.listener = callback;
        if (info != null) {
            this.serialId = info.serialId;
        }

        protocolBox.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View view, String txt) {
                // The link text is passed to BPWebViewActivity as given; the cast relies on the
                // Activity context stored in bind.
                BPWebViewActivity.open((Activity) context, txt);
            }

            @Override
            public void onCheckedChange(View view, boolean isChecked) {
                if (isChecked) {
                    // Checking and unchecking log two different event names under the same
                    // "car_model" tag.
                    EventorUtils2.trackClickTypeRef("yinsixieyigouxuan", serialId, "car_model");
                } else {
                    EventorUtils2.trackClickTypeRef("yinsixieyiquxiaogouxuan", serialId, "car_model");
                }
                // Tracking is sent before the callback, and it is sent even when no callback was
                // given.
                if (listener != null) {
                    listener.onProtocolChecked(isChecked);
                }
            }
        });


    }

}
