package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouActivityDetailFragment;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouDetailFragment;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouPickCarDetailFragment;
import com.drarono.autoeasy.module.cheyou.fragment.QADetailFragment;

/**
 * Post detail screen. type is the post's mode: "1" activity post, "2" question, "5" pick-car
 * post, anything else a plain post; each has its own detail fragment. A post already at hand
 * ("data") is shown while the full one loads; "jump_comment" scrolls to the comments.
 */
public class CheyouDetialActivity extends BaseFragmentActivity {

    public static final String TYPE_HUODONG = "1";
    public static final String TYPE_QUESTION = "2";
    public static final String TYPE_PICK_CAR = "5";

    String utmSrc;
    String utmCampaign;
    String id;
    String type;
    String from;
    String source;

    private boolean mDetailLoaded;
    private boolean mLoadSuccess;
    private boolean mTopicAvailable = true;

    public static void start(Context context, String id, boolean showShequ, String type) {
        if (context == null) {
            return;
        }
        Intent intent = newIntent(context, id, null, showShequ, type, false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens for a result; entrance names the list that opens it.
     */
    public static void start(Activity activity, String id, CheyouList data, boolean showShequ, int requestCode, String entrance) {
        start(activity, id, data, showShequ, requestCode, entrance, false);
    }

    public static void start(Activity activity, String id, CheyouList data, boolean showShequ, int requestCode, String entrance,
                             boolean toComment) {
        if (activity == null) {
            return;
        }
        Intent intent = newIntent(activity, id, data, showShequ, null, toComment);
        intent.putExtra("from", entrance);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, String id, CheyouList data, boolean showShequ, int requestCode, String entrance) {
        start(activity, id, data, showShequ, requestCode, entrance, false);
    }

    private static Intent newIntent(Context context, String id, CheyouList data, boolean showShequ, String type, boolean toComment) {
        Intent intent = new Intent(context, CheyouDetialActivity.class);
        intent.putExtra("id", id);
        if (TextUtils.isEmpty(type) && data != null) {
            type = String.valueOf(data.topicMode);
        }
        intent.putExtra("type", type);
        intent.putExtra("showshequ", showShequ);
        intent.putExtra("jump_comment", toComment);
        if (data != null) {
            intent.putExtra("data", data);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, createDetailFragment());
        }
    }

    private Fragment createDetailFragment() {
        Intent intent = getIntent();
        boolean showShequ = intent.getBooleanExtra("showshequ", true);
        boolean toComment = intent.getBooleanExtra("jump_comment", false);
        CheyouList data = (CheyouList) intent.getSerializableExtra("data");
        if (TextUtils.equals(TYPE_HUODONG, type)) {
            return CheyouActivityDetailFragment.newInstance(id, data, showShequ, toComment);
        } else if (TextUtils.equals(TYPE_QUESTION, type)) {
            return QADetailFragment.newInstance(id, data, showShequ, toComment);
        } else if (TextUtils.equals(TYPE_PICK_CAR, type)) {
            return CheyouPickCarDetailFragment.newInstanceWithSid(id, data, showShequ, toComment);
        }
        return CheyouDetailFragment.newInstance(id, data, showShequ, toComment);
    }

    /**
     * The detail fragments report here whether the post has been shown.
     */
    public void setDetailLoaded(boolean loaded) {
        mDetailLoaded = loaded;
    }

    public void setLoadSuccess(boolean success) {
        mLoadSuccess = success;
    }

    /**
     * false once the post turns out to be deleted or hidden.
     */
    public void setTopicAvailable(boolean available) {
        mTopicAvailable = available;
    }
}
