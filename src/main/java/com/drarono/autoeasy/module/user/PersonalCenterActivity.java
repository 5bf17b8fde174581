package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.PersonalCenterHeadView;
import com.drarono.ycbaselib.model.user.UserMsg;

/**
 * A user's home page. The route gives "id" (the user id) and "usermsg" (the user as JSON, shown
 * at once); tag names the tab to open.
 */
public class PersonalCenterActivity extends BaseFragmentActivity {

    String userMsg;
    int id;
    String tag;

    private PersonalCenterHeadView mHeadView;

    public static void start(Context context, UserMsg user) {
        if (context == null || user == null) {
            return;
        }
        Intent intent = newIntent(context, user.userId);
        intent.putExtra("usermsg", new Gson().toJson(user));
        context.startActivity(intent);
    }

    public static void start(Context context, int userId) {
        if (context == null || userId <= 0) {
            return;
        }
        context.startActivity(newIntent(context, userId));
    }

    /**
     * userId as text; an empty or non-numeric id opens nothing.
     */
    public static void start(Context context, String userId) {
        int id = 0;
        try {
            id = TextUtils.isEmpty(userId) ? 0 : Integer.parseInt(userId.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        start(context, id);
    }

    private static Intent newIntent(Context context, int userId) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("id", userId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeadView = new PersonalCenterHeadView(this, null, null);
        setContentViewWithTitleBar(mHeadView);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        UserMsg user = parseUser();
        if (user != null) {
            mHeadView.setData(user);
        }
    }

    private UserMsg parseUser() {
        UserMsg user = null;
        if (!TextUtils.isEmpty(userMsg)) {
            try {
                user = new Gson().fromJson(userMsg, UserMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (user == null && id > 0) {
            user = new UserMsg();
            user.userId = id;
        }
        return user;
    }
}
