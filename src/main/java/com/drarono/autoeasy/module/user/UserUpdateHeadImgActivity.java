package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.fragment.UserUpdateHeadImgFragment;

/**
 * Picks a picture from the album (UserUpdateHeadImgFragment). "type" says what a pick does: 2
 * confirms it for a web order form at "position", 3 and 4 return its path at once, others clip it
 * as the avatar. The result of the confirm or clip screen is handed back to the caller.
 */
public class UserUpdateHeadImgActivity extends BaseFragmentActivity {

    /** Request code the album fragment uses for the order photo confirm screen. */
    private static final int REQUEST_ORDER_PHOTO = 33333;

    public static void startForResult(Activity activity, int requestCode, int type, String position) {
        activity.startActivityForResult(newIntent(activity, type, position), requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode, int type) {
        fragment.startActivityForResult(newIntent(fragment.getActivity(), type, null), requestCode);
    }

    private static Intent newIntent(Activity activity, int type, String position) {
        Intent intent = new Intent(activity, UserUpdateHeadImgActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(R.string.login_get_photo_from_gallery);
        }
        if (savedInstanceState == null) {
            Fragment fragment = UserUpdateHeadImgFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt("type", getIntent().getIntExtra("type", -1));
            args.putString("position", getIntent().getStringExtra("position"));
            fragment.setArguments(args);
            replaceFragment(R.id.base_container, fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ORDER_PHOTO || requestCode == UserUpdateHeadImgFragment.RequestCodes.requestHeadClip) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
