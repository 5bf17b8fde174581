package com.drarono.autoeasy.module.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.news.fragment.WemediaDraronoFragment;
import com.drarono.autoeasy.module.news.fragment.WemediaIndividualFragment;
import com.drarono.autoeasy.module.news.fragment.WemediaOrganizationFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The media accounts to subscribe to, in three tabs: self-media, organisations and the app's own
 * accounts. Each tab's list is made on first choice and kept while the others show.
 */
public class WeMediaMySubsActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG_WEMEDIA = "wemedia";
    private static final String TAG_ORGAN = "organ";
    private static final String TAG_DRARONO = "drarono";

    @BindView(R.id.rb_wemedia)
    RadioButton mRbWeMedia;
    @BindView(R.id.rb_organ)
    RadioButton mRbOrgan;
    @BindView(R.id.rb_drarono)
    RadioButton mRbDrarono;
    @BindView(R.id.rg_box)
    RadioGroup mRadioGroup;
    @BindView(R.id.fr_fragments)
    FrameLayout mFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_wemedia_subscribe);
        ButterKnife.bind(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        if (savedInstanceState == null) {
            mRbWeMedia.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_organ) {
            showTab(TAG_ORGAN);
        } else if (checkedId == R.id.rb_drarono) {
            showTab(TAG_DRARONO);
        } else {
            showTab(TAG_WEMEDIA);
        }
    }

    private void showTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.getId() == R.id.fr_fragments) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            if (TAG_ORGAN.equals(tag)) {
                fragment = WemediaOrganizationFragment.newInstance();
            } else if (TAG_DRARONO.equals(tag)) {
                fragment = WemediaDraronoFragment.newInstance();
            } else {
                fragment = WemediaIndividualFragment.newInstance();
            }
            transaction.add(R.id.fr_fragments, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_back)
    void onViewClicked() {
        finish();
    }
}
