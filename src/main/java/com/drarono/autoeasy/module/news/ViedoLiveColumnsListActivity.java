package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;

/**
 * The lives of one live column, titled with the column's name.
 */
public class ViedoLiveColumnsListActivity extends BaseFragmentActivity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID = "id";

    private String mName;
    private int mColumnId;

    public static void start(Context context, String name, int columnId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ViedoLiveColumnsListActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID, columnId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mName = getIntent().getStringExtra(EXTRA_NAME);
        mColumnId = getIntent().getIntExtra(EXTRA_ID, 0);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (mTitleView != null) {
            mTitleView.setCenterTitieText(mName);
        }
    }

    public int getColumnId() {
        return mColumnId;
    }
}
