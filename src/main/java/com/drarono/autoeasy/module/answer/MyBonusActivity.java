package com.drarono.autoeasy.module.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The signed-in player's quiz account: avatar and name. The tree names no endpoint for the
 * player's bonus, revive cards or the exchange, so those keep their empty state.
 */
public class MyBonusActivity extends BaseFragmentActivity {

    TextView mCoinsView;
    TextView mUserNameView;
    TextView mGetresurgenceView;
    CircleImageView mUserPic;
    View mBackView;

    private Unbinder unbinder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBonusActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bonus);
        unbinder = ButterKnife.bind(this);
        mUserNameView.setText(UserInfo2.getShowName());
        ImageLoader2.getInstance().displayImage(UserInfo2.getAvatar(), mUserPic);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    void goBack() {
        finish();
    }

    // No endpoint in the tree for exchanging the bonus.
    void exchange() {
    }

    /**
     * Revive cards come from sharing the invitation code on the quiz home page, which opened
     * this page.
     */
    void getMoreResurgence() {
        finish();
    }
}
