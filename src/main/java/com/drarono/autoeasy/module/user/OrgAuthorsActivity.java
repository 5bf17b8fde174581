package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.fragment.OrgAuthorsFragment;

/**
 * The authors of an organization, under a title bar with its name. The intent gives the
 * organization's user id ("org_id") and name ("org_name").
 */
public class OrgAuthorsActivity extends BaseFragmentActivity {

    private static final String ORG_ID_KEY = "org_id";
    private static final String ORG_NAME_KEY = "org_name";

    public static void open(Context context, int orgId, String orgName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrgAuthorsActivity.class);
        intent.putExtra(ORG_ID_KEY, orgId);
        intent.putExtra(ORG_NAME_KEY, orgName);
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
        String name = getIntent().getStringExtra(ORG_NAME_KEY);
        if (mTitleView != null && !TextUtils.isEmpty(name)) {
            mTitleView.setCenterTitieText(name);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, OrgAuthorsFragment.newInstance(getIntent().getIntExtra(ORG_ID_KEY, 0)));
        }
    }
}
