package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.fragment.Replacement1VNFragment;
import com.drarono.autoeasy.module.cartype.view.ReplacementPresenter;

/**
 * The trade-in form for one new car: the old car, its mileage and licence date, the user's name
 * and phone, sent to the dealers picked below the form (Replacement1VNFragment).
 */
public class ReplacementActivity extends BaseFragmentActivity {

    private static final String EXTRA_IS_1VN = "is_1vn";

    /**
     * is1vN: the form goes to several dealers at once; the tree holds only that form, so it is
     * shown either way.
     */
    public static void open(Activity activity, ReplacementPresenter.Replacement replacement, boolean is1vN) {
        if (activity == null || replacement == null) return;
        Intent intent = new Intent(activity, ReplacementActivity.class);
        intent.putExtra(ReplacementPresenter.ARG_REPLACEMENT, replacement);
        intent.putExtra(EXTRA_IS_1VN, is1vN);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.cartype_replacement_title);
        }
        ReplacementPresenter.Replacement replacement =
                (ReplacementPresenter.Replacement) getIntent().getSerializableExtra(ReplacementPresenter.ARG_REPLACEMENT);
        if (replacement == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, Replacement1VNFragment.newInstance(replacement));
        }
    }
}
