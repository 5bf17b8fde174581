/*
 * Shows a reminder card with the number of saved drafts, hidden when there are none. A tap opens
 * the draft box, going through login first when the user is logged out. The count is read at
 * construction and again on each refresh call, and at no other time.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.DraftBoxManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DraftView extends RelativeLayout {
    @BindView(R2.id.tv_content)
    public TextView mTvContent;

    public DraftView(Context context) {
        super(context);
        init(context);
    }

    public DraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = DensityUtils2.inflate(context, R.layout.personcenter_view_draft, this, true);
        ButterKnife.bind(view);
        setPadding(DensityUtils2.dp2px(24.0F), 0, DensityUtils2.dp2px(20.0F), 0);
        setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_common_card_bg));
        // refresh runs during init, so a card with zero drafts starts out GONE.
        refresh();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ClickTracker.trackDraftReminderClick();
                // A logged-out user gets the login guide, and the draft box opens only from its
                // result callback. getContext must be an Activity, or the cast throws.
                if (AppRouter.isLoggedIn()) {
                    DraftboxActivity.start(getContext());
                } else {
                    AppRouter.loginGuideForResult((Activity) getContext(), new AppRouter.ResultCallback<Intent>() {
                        @Override
                        public void onResult(Intent intent) {
                            DraftboxActivity.start(getContext());
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * For example, with 3 drafts the card is shown and the string "3" fills the hint's
     * placeholder. With 0 the card is hidden, but the text is still updated.
     */
    public void refresh() {
        int count = getDraftCount();
        setVisibility(count > 0 ? VISIBLE : GONE);
        mTvContent.setText(String.format(DensityUtils2.getString(R.string.personcenter_deft_text_hint), String.valueOf(count)));
    }

    /**
     * Counts the list that DraftBoxManager returns at the moment of the call.
     */
    public int getDraftCount() {
        return DraftBoxManager.getInstance().getDrafts().size();
    }
}
