package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarByBrandFragment;

/**
 * Car picker screen: brands, then series and models, as SelectCarByBrandFragment shows them. The
 * extras (from, titlename, ...) go to the fragment as its arguments; "from" says who asks and so
 * what is picked and returned as the result.
 */
public class SelectCarByBrandFragmentActivity extends BaseFragmentActivity {

    int from;
    int type;

    public static void open(Activity activity, Bundle extras) {
        if (activity == null) {
            return;
        }
        activity.startActivity(newIntent(activity, extras));
    }

    public static void startForResult(Activity activity, Bundle extras, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(newIntent(activity, extras), requestCode);
    }

    private static Intent newIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SelectCarByBrandFragmentActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(android.view.View.GONE);
        }
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            arguments.putInt(SelectCarByBrandFragment.EXTRA_FROM, from);
            replaceFragment(R.id.base_container, SelectCarByBrandFragment.newInstance(arguments));
        }
    }
}
