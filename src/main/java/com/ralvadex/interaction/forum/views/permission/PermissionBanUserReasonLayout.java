package com.ralvadex.interaction.forum.views.permission;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The reason field of banning a user, closing replies or another setting action; the permission
 * type (or setting state) tells which action the reason is for.
 */
public class PermissionBanUserReasonLayout extends LinearLayout implements PermissionReasonView {

    private final EditText reasonEdit;
    private int permissionType;
    private Activity activity;

    public PermissionBanUserReasonLayout(Context context) {
        this(context, null);
    }

    public PermissionBanUserReasonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        reasonEdit = new EditText(context);
        reasonEdit.setHint("请输入理由");
        addView(reasonEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setSettingState(int settingState) {
        this.permissionType = settingState;
    }

    public int getPermissionType() {
        return permissionType;
    }

    /**
     * The screen the form sits in.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getReason() {
        return reasonEdit.getText().toString().trim();
    }
}
