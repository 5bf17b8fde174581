package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouPublishGalleryBaseFramgent;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouPublishGalleryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "max" pictures from the phone's gallery (or the camera); the picked paths go back
 * under "arg_selected_list" with request code 592, as the publish screens read them.
 */
public class CheyouPublishGalleryActivity extends BaseFragmentActivity {

    public static final int REQUEST_CODE = 592;

    // filled from the intent by CheyouPublishGalleryActivity$$ActivityRouter$$ParamInjector
    int max = CheyouPublishGalleryFragment.DEFAULT_MAX_COUNT;

    private CheyouPublishGalleryFragment mFragment;

    public static void start(Fragment fragment, List<String> selected, int max) {
        if (fragment == null || fragment.getActivity() == null) return;
        fragment.startActivityForResult(createIntent(fragment.getActivity(), selected, max), REQUEST_CODE);
    }


    private static Intent createIntent(Activity activity, List<String> selected, int max) {
        Intent intent = new Intent(activity, CheyouPublishGalleryActivity.class);
        intent.putStringArrayListExtra(CheyouPublishGalleryBaseFramgent.ARG_SELECTED_LIST,
                selected == null ? null : new ArrayList<>(selected));
        intent.putExtra("max", max);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.appmod_gallery_title);
        }
        mFragment = CheyouPublishGalleryFragment.newInstance();
        mFragment.setMaxCount(max > 0 ? max : CheyouPublishGalleryFragment.DEFAULT_MAX_COUNT);
        mFragment.setSelectedPaths(getIntent().getStringArrayListExtra(CheyouPublishGalleryBaseFramgent.ARG_SELECTED_LIST));
        replaceFragment(R.id.base_container, mFragment);
    }

    /** Called by the gallery's confirm button with the picked paths. */
    public void onPhotosSelected(List<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(CheyouPublishGalleryBaseFramgent.ARG_SELECTED_LIST,
                paths == null ? new ArrayList<String>() : new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }
}
