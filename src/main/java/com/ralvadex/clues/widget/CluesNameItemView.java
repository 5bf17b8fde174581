/*
 * Shows the name input of a clue form and fills it once it is bound. The first bind with no name
 * falls back to a cached name, then to the logged-in user's name. Later binds write the given name
 * as it is, and a tap on the field sends a click event.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EditTextHelper;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;

public class CluesNameItemView extends LinearLayout{
    EditText nameEdit;
    ImageView closeIcon;
    private View rootView;
    /**
     * True until the first bindData finishes, so the cache and login fallbacks apply to the first
     * bind only.
     */
    private boolean initial = true;
    private ClueCallback callback;
    Context context;

    public CluesNameItemView(Context context) {
        this(context, null);
    }

    public CluesNameItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CluesNameItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        rootView = inflate(getContext(), R.layout.clues_name_item, this);
        nameEdit = (EditText) rootView.findViewById(R.id.clues_edittext_name);
        closeIcon = (ImageView) rootView.findViewById(R.id.clues_iv_name_close);
    }

    /**
     * The user must be non-null; its name is read directly.
     */
    public void bindData(Context context, final CluesUserInfo user, ClueCallback callback) {
        this.context = context;
        this.callback = callback;
        String name = user.name;
        fillName(nameEdit, closeIcon, name);
        nameEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventorUtils2.Builder().setRefId(ClueParams.safeString(user.serialId)).setContentTitle("xingmignkuang").setEventType(Eventor.Type.CLICK).build().send();
            }
        });
        // Cleared after filling, so a later bind with an empty name empties the field instead of
        // restoring a fallback.
        initial = false;
    }

    private void fillName(EditText nameEdit, ImageView closeIcon, String name) {
        // EditTextHelper.initNameInput runs on every fill, using the context and callback stored
        // by bindData just before.
        EditTextHelper.initNameInput(context, nameEdit, closeIcon, callback);
        if (TextUtils.isEmpty(name) && initial) {
            // Cached name first; the login name is tried only when the cache gives nothing, and if
            // both are empty the field is left untouched.
            name = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
            if (!TextUtils.isEmpty(name)) {
                nameEdit.setText(name);
            } else if (LoginHelper.isLoggedIn()) {
                name = LoginHelper.getUserName();
                if (!TextUtils.isEmpty(name)) {
                    nameEdit.setText(name);
                }
            }
        } else {
            nameEdit.setText(name);
        }
    }

}
