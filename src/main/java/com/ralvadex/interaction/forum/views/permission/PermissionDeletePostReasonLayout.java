package com.ralvadex.interaction.forum.views.permission;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The reason field of deleting a post.
 */
public class PermissionDeletePostReasonLayout extends LinearLayout implements PermissionReasonView {

    private final EditText reasonEdit;

    public PermissionDeletePostReasonLayout(Context context) {
        this(context, null);
    }

    public PermissionDeletePostReasonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        reasonEdit = new EditText(context);
        reasonEdit.setHint("请输入删除理由");
        addView(reasonEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public String getReason() {
        return reasonEdit.getText().toString().trim();
    }
}
