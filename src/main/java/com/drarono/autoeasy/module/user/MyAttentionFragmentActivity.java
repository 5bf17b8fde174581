package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.user.fragment.AttentionCommunityFragment;
import com.drarono.autoeasy.module.user.fragment.AttentionPersonalFragment;

/**
 * What a user follows: the left tab lists the followed users, the right one the followed
 * communities. The intent gives the user id ("user_id").
 */
public class MyAttentionFragmentActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {

    private static final String USER_ID_KEY = "user_id";

    @BindView(R.id.back_image)
    ImageView mBackImage;
    @BindView(R.id.tv_attention_car_series)
    RadioButton mLeftRdBtn;
    @BindView(R.id.tv_attention_topic)
    RadioButton mRightRdBtn;

    private Fragment mPersonalFragment;
    private Fragment mCommunityFragment;
    private int mUserId;

    public static void open(Context context, int userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyAttentionFragmentActivity.class);
        intent.putExtra(USER_ID_KEY, userId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_my_attention);
        mUserId = getIntent().getIntExtra(USER_ID_KEY, 0);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftRdBtn.setOnCheckedChangeListener(this);
        mRightRdBtn.setOnCheckedChangeListener(this);
        mPersonalFragment = getSupportFragmentManager().findFragmentByTag("personal");
        mCommunityFragment = getSupportFragmentManager().findFragmentByTag("community");
        if (mLeftRdBtn.isChecked()) {
            showTab(true);
        } else {
            mLeftRdBtn.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showTab(buttonView == mLeftRdBtn);
        }
    }

    /**
     * Shows the users' list (left) or the communities' list, making each the first time it is
     * asked for.
     */
    private void showTab(boolean left) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (left && mPersonalFragment == null) {
            mPersonalFragment = AttentionPersonalFragment.newInstance(mUserId);
            transaction.add(R.id.attention_container, mPersonalFragment, "personal");
        } else if (!left && mCommunityFragment == null) {
            mCommunityFragment = AttentionCommunityFragment.newInstance(mUserId);
            transaction.add(R.id.attention_container, mCommunityFragment, "community");
        }
        Fragment shown = left ? mPersonalFragment : mCommunityFragment;
        Fragment hidden = left ? mCommunityFragment : mPersonalFragment;
        if (hidden != null) {
            transaction.hide(hidden);
        }
        transaction.show(shown).commitAllowingStateLoss();
    }
}
