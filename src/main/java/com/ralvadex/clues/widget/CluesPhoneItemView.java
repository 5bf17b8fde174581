/*
 * Shows the phone input of a clue form and fills it with a number. The number comes from the bound
 * user, or on the first bind from a cache or the logged-in account. Binding also wires three taps.
 * A tap on the field sends an event. A tap on the safety icon sends an event and hands the phone
 * container and icon to the ClueCallback. An optional yysj strip opens CluesDriverTestAvtivity.
 * The chosen number is also written to EditTextHelper.lastPhone and decides whether the input is
 * masked or plain.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EditTextHelper;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.activity.CluesDriverTestAvtivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;

public class CluesPhoneItemView extends LinearLayout{
    EditText phoneEdit;
    ImageView closeIcon;
    Context context;
    private View rootView;
    private ClueCallback callback;
    private ImageView safetyIcon;
    private LinearLayout phoneContent;
    /**
     * True until the first bindData finishes; only then do the cache and login fallbacks for an
     * empty number apply.
     */
    private boolean initial = true;
    private LinearLayout yysjLayout;
    private TextView yysjText;

    public CluesPhoneItemView(Context context) {
        this(context, null);
    }

    public CluesPhoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CluesPhoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rootView = inflate(getContext(), R.layout.clues_mobile_item, this);
        phoneEdit = (EditText) rootView.findViewById(R.id.clues_edittext_mobile);
        closeIcon = (ImageView) rootView.findViewById(R.id.clues_iv_phone_close);
        safetyIcon = (ImageView) rootView.findViewById(R.id.clues_iv_anquan);
        phoneContent = (LinearLayout) rootView.findViewById(R.id.clues_ll_phone_content);
        yysjLayout = (LinearLayout) rootView.findViewById(R.id.clues_show_yysj);
        yysjText = (TextView) rootView.findViewById(R.id.clues_tv_yysj);
    }

    /**
     * The user must be non-null, and context must be able to start activities for the yysj strip.
     */
    public void bindData(Context context, final CluesUserInfo user, ClueCallback callback) {
        this.context = context;
        this.callback = callback;
        String mobile = user.phone;
        fillPhone(phoneEdit, closeIcon, mobile);
        boolean showYYSJ = user.showYysj;
        String yysjTextStr =user.yysjText;
        // The strip is shown only when showYysj is true and its text is non-empty; otherwise it is
        // hidden and keeps any earlier listener.
        if (!showYYSJ || StringUtils.isEmpty(yysjTextStr)) {
            yysjLayout.setVisibility(GONE);
        } else {
            yysjLayout.setVisibility(VISIBLE);
            yysjLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventorUtils2.trackClick("quanyishuoming");
                    Intent intent = new Intent(CluesPhoneItemView.this.context, CluesDriverTestAvtivity.class);
                    CluesPhoneItemView.this.context.startActivity(intent);
                }
            });
            yysjText.setText(yysjTextStr);
        }
        phoneEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventorUtils2.Builder().setRefId(ClueParams.safeString(user.serialId)).setContentTitle("shoujihao").setEventType(Eventor.Type.CLICK).build().send();
            }
        });
        // The event carries the fixed page id "car_model"; the callback gets an empty first
        // argument plus the container and icon, and nothing more happens without a callback.
        safetyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventorUtils2.Builder().setPageId("car_model").setRefId(ClueParams.safeString(user.serialId)).setContentTitle("shoujihaobaomi").setEventType(Eventor.Type.CLICK).build().send();
                if (CluesPhoneItemView.this.callback != null){
                    CluesPhoneItemView.this.callback.onSafetyIconClick("", phoneContent, safetyIcon);
                }
            }
        });
        // After the first bind, an empty number passed in is written to the field as it is.
        initial = false;
    }

    private void fillPhone(EditText phoneEdit, ImageView closeIcon, String mobile) {
        // onPhoneBind runs before the helper setup and before the text is set, so the callback
        // sees the raw mobile value, possibly empty.
        if (callback != null)
            callback.onPhoneBind(phoneEdit, mobile);
        EditTextHelper.initPhoneInput(context, phoneEdit, closeIcon, callback);
        // Order of fallbacks: cached mobile, then the logged-in mobile, then an empty string, so
        // this path never leaves mobile null.
        if (StringUtils.isEmpty(mobile) && initial) {
            mobile = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_MOBILE");
            if (StringUtils.isEmpty(mobile)) {
                if (LoginHelper.isLoggedIn()) {
                    mobile =LoginHelper.getMobile();
                    if (StringUtils.isEmpty(mobile)) {
                        mobile = "";
                    }
                } else {
                    mobile = "";
                }
            }
        }
        phoneEdit.setText(mobile);
        // lastPhone is static on EditTextHelper, so every phone view shares the last number
        // written here.
        EditTextHelper.lastPhone = mobile;
        // A non-empty number switches the input to MODE_MASKED; an empty one uses MODE_PLAIN so
        // the user can type freely.
        if (!StringUtils.isEmpty(mobile)) {
            EditTextHelper.updatePhoneInput(context, phoneEdit, EditTextHelper.MODE_MASKED);
        } else {
            EditTextHelper.updatePhoneInput(context, phoneEdit, EditTextHelper.MODE_PLAIN);
        }
    }

}
