package com.drarono.autoeasy.module.cartype.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.SalesConsultant;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * A private chat with a dealer's sales consultant (the consultant's IM user), titled with the
 * consultant's name and dealer.
 */
public class ConversationActivity extends BaseFragmentActivity {

    private static final String EXTRA_CONSULTANT = "consultant";

    public static void start(Context context, SalesConsultant consultant) {
        if (context == null || consultant == null) return;
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(EXTRA_CONSULTANT, consultant);
        intent.setData(Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", String.valueOf(consultant.imUserID))
                .appendQueryParameter("title", consultant.SCName)
                .build());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        SalesConsultant consultant = (SalesConsultant) getIntent().getSerializableExtra(EXTRA_CONSULTANT);
        if (mTitleView != null && consultant != null) {
            String vendor = consultant.VendorName == null ? "" : " · " + consultant.getVendorBizModeString() + consultant.VendorName;
            mTitleView.setCenterTitieText(consultant.SCName + vendor);
        }
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setUri(getIntent().getData());
            replaceFragment(R.id.base_container, fragment);
        }
    }
}
