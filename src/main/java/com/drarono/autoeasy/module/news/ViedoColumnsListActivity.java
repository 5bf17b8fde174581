package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;

/**
 * The videos of one video column (a tag or a category), titled with its name. from tells which
 * page opened it (101: a video's tag, 201: the video home's categories); type is the tag's type.
 */
public class ViedoColumnsListActivity extends BaseFragmentActivity {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TYPE = "type";

    private String mName;
    private int mColumnId;
    private int mFrom;
    private int mType;

    public static void start(Context context, int from, String name, int columnId) {
        start(context, from, name, columnId, 0);
    }

    public static void start(Context context, int from, String name, int columnId, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ViedoColumnsListActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID, columnId);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mFrom = intent.getIntExtra(EXTRA_FROM, 0);
        mName = intent.getStringExtra(EXTRA_NAME);
        mColumnId = intent.getIntExtra(EXTRA_ID, 0);
        mType = intent.getIntExtra(EXTRA_TYPE, 0);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(mName);
        }
    }
}
