/*
 * Gathers the text in etGender, a choice from a two-option sheet shown in tvGender and an optional
 * avatar, then submits them through PhoneCodePresenter, which reports back through the
 * RegisterContract.RegisterView methods below. Launch data arrives as intent extras and is read
 * once in initViews. startWithMsgCode adds msgCode, startForELogin adds an elogin type, and submit
 * picks the presenter call from that type. Each edit passes nameFilter and a two-character limit,
 * clears the error tip and recomputes whether btnFinish is enabled. An avatar goes from camera or
 * gallery to onActivityResult, then uploadAvatar, then onAvatarUploaded, which keeps the first
 * returned URL for the later submit. Leaving through ivBack or the back key needs confirmation in
 * a dialog.
 */
package com.drarono.autoeasy.module.login.activity;

import presenter.InputValidator;
import presenter.LoginEvent;
import presenter.LoginState;
import presenter.LoginSuccessEvent;
import presenter.LoginTracker;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.PhoneCodePresenter;
import presenter.PhotoPickerHelper;
import presenter.RegexFilter;
import presenter.RegisterContract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.EloginType;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.view.PersonalUserView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.module.login.widget.SubmitView;
import com.drarono.root.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class ImproveInfoActivity extends BaseActivity implements RegisterContract.RegisterView, View.OnClickListener {
    public NBSTraceUnit nbsTraceUnit;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.user_icon_view)
    CircleImageView cIvAvatar;
    @BindView(R.id.et_gender)
    EditText etGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.btn_finish)
    SubmitView btnFinish;
    @BindView(R.id.view_nick_name_line)
    View viewNickNameLine;
    @BindView(R.id.tv_nick_error_tips)
    TextView tvNickNameErrorTips;
    @BindView(R.id.view_gender_line)
    View viewGenderNameLine;
    @BindView(R.id.tv_gender_error_tips)
    TextView tvGenderNameErrorTips;
    @BindView(R.id.personalUserView)
    PersonalUserView personalUserView;

    /**
     * Starts as the avatar extra and is replaced by the first URL of a successful upload; submit
     * sends whatever it holds at that moment, possibly null.
     */
    private String avatarUrl;
    private String phoneNum;
    private String openId;
    /**
     * 0 when the extra is absent, as on the startForELogin path; submit sends it as a decimal
     * string, so 0 becomes "0".
     */
    private int msgCode;
    private PhoneCodePresenter presenter;
    private Dialog avatarDialog;
    private UserModel.LoginType loginType;
    private EloginType eloginType;
    private String thirdName;

    /**
     * Both starters write is_elogin explicitly for the tracking in readIntentExtras; this one sets
     * msgCode but no eLoginType, so the eloginType lookup receives -1.
     */
    public static void startWithMsgCode(Context context, String phoneNum, int loginType, String openId, int msgCode, String thirdName, String avatar) {
        Intent intent = createIntent(context, phoneNum, loginType, openId, thirdName, avatar);
        intent.putExtra("msgCode", msgCode);
        intent.putExtra("is_elogin", false);
        context.startActivity(intent);
    }

    /**
     * Sets eLoginType and no msgCode, so msgCode reads back as 0.
     */
    public static void startForELogin(Context context, String phoneNum, int eloginType, int loginType, String openId, String thirdName, String avatar) {
        Intent intent = createIntent(context, phoneNum, loginType, openId, thirdName, avatar);
        intent.putExtra("eLoginType", eloginType);
        intent.putExtra("is_elogin", true);
        context.startActivity(intent);
    }

    @NonNull
    private static Intent createIntent(Context context, String phoneNum, int loginType, String openId, String thirdName, String avatar) {
        Intent intent = new Intent(context, ImproveInfoActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("openId", openId);
        intent.putExtra("thirdName", thirdName);
        intent.putExtra("avatar", avatar);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_info_new);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // The presenter exists before any click listener is attached, so submit and the avatar
        // upload can always use it.
        presenter = new PhoneCodePresenter(this);
        readIntentExtras();
        ivBack.setOnClickListener(this);
        cIvAvatar.setOnClickListener(this);
        tvGender.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        etGender.requestFocus();
        // Filters run in array order: nameFilter rejects a whole insertion that is not purely
        // letters or CJK ideographs, then LengthFilter cuts what remains to at most two characters
        // in total.
        etGender.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(2)});
        etGender.addTextChangedListener(genderWatcher);
        // Recommended users are loaded only when UserModel.LoginType.isThirdLogin reports false
        // for the resolved login type.
        if (!UserModel.LoginType.isThirdLogin(loginType)) {
            personalUserView.loadRecommendUsers();
        }
        // An avatar passed in the intent is shown at once; an empty or null one leaves cIvAvatar
        // as laid out.
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(avatarUrl).into(cIvAvatar);
        }
    }

    private TextWatcher genderWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides the tip set by showGenderError and restores the neutral line color,
            // then recomputes the button state.
            ImproveInfoActivity.this.setErrorTip(tvGenderNameErrorTips, false, "");
            ImproveInfoActivity.this.updateSubmitState();
        }
    };

    private void updateSubmitState() {
        // Whitespace-only text counts as empty: two spaces trim to "" and disable btnFinish.
        boolean empty = StringUtils.isEmpty(etGender.getText().toString().trim());
        btnFinish.setEnableClick(!empty);
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        phoneNum = getIntent().getStringExtra("phoneNum");
        openId = getIntent().getStringExtra("openId");
        msgCode = getIntent().getIntExtra("msgCode", 0);
        thirdName = getIntent().getStringExtra("thirdName");
        // Passed through RegexFilter with a class of digits, ASCII letters and CJK ideographs; the
        // filtered value is what submit sends as thirdName.
        thirdName = RegexFilter.filterByPattern("[0-9a-zA-Z\u4e00-\u9FA5]", thirdName);
        avatarUrl = getIntent().getStringExtra("avatar");
        // Both enum lookups get -1 when their extra is missing. On the startWithMsgCode path
        // eLoginType is never set, so its lookup always receives -1.
        loginType = UserModel.LoginType.getTypeByValue(getIntent().getIntExtra("loginType", -1));
        eloginType = EloginType.getTypeByValue(getIntent().getIntExtra("eLoginType", -1));
        LoginTracker.trackImproveInfo(getIntent().getBooleanExtra("is_elogin", false));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatch compares identity against the bound views; a click from any other view does
        // nothing but still passes through the NBS enter and exit hooks.
        if (v == ivBack) {
            confirmAbandon();
        } else if (v == cIvAvatar) {
            showAvatarPicker();
        } else if (v == tvGender) {
            showGenderPicker();
        } else if (v == btnFinish)
            submit();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // The hardware back key is consumed and leads to the same confirmation as ivBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmAbandon();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmAbandon() {
        // The first button abandons the form and the second only dismisses the dialog.
        DialogBuilder.createAlert()
                .setTitle("\u653e\u5f03\u5b8c\u5584\u4fe1\u606f\u53ef\u80fd\u4f1a\u9519\u8fc7\u7f8e\u4e3d\u7684\u76f8\u9047")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                LoginTracker.trackAbandonImproveInfo();
                                EventBus.getDefault().post(new LoginSuccessEvent());
                                dialog.dismiss();
                                // Calls the inherited onBackPressed directly; this bypasses
                                // onKeyDown, so it does not reopen this dialog.
                                ImproveInfoActivity.this.onBackPressed();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "\u653e\u5f03";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "\u7ee7\u7eed";
                    }
                })
                .build(ImproveInfoActivity.this)
                .show();
    }

    private void submit() {
        // Tracking runs before validation, so rejected attempts are counted as well.
        LoginTracker.trackSubmitImproveInfo();
        final String gender = etGender.getText().toString().trim();
        // genderId is 1 only when tvGender's text equals exactly the literal compared here; any
        // other label gives 0.
        final int genderId = tvGender.getText().equals("先生") ? 1 : 0;
        final String phoneCode = String.valueOf(msgCode);
        // When validateFirstName rejects the text, nothing is sent and this method shows nothing
        // itself.
        if (!InputValidator.validateFirstName(gender)) {
            return;
        }
        // Only GY_ELOGIN takes the path without a phone code; every other value, including
        // whatever -1 resolves to, goes through improveInfo with msgCode as text.
        if (EloginType.GY_ELOGIN == eloginType) {
            presenter.improveInfoByELogin(eloginType, loginType, phoneNum, openId,
                    avatarUrl, thirdName, gender, genderId);
        } else {
            presenter.improveInfo(loginType, phoneNum, phoneCode, openId,
                    avatarUrl, thirdName, gender, genderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs for every result; only a successful result for PhotoPickerHelper.REQUEST_CODE
        // is handled below.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used.
        if (requestCode == PhotoPickerHelper.REQUEST_CODE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            // The compressed file is uploaded; onAvatarUploaded or onAvatarUploadFailed dismisses
            // the loading dialog shown next.
            final String path = localMedia.getCompressPath();
            LoadingDialog.show(this, DensityUtils.getString(R.string.login_uploading));
            presenter.uploadAvatar(path);
        }
    }

    private void showGenderPicker() {
        // A new sheet is built on every tap; each option writes its label into tvGender, the text
        // that submit later turns into genderId.
        DialogBuilder.createBottomSheet()
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                tvGender.setText("\u5148\u751f");
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "\u5148\u751f";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                tvGender.setText("\u5973\u58eb");
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "\u5973\u58eb";
                    }
                })
                .build(this)
                .show();
    }

    private void showAvatarPicker() {
        // Unlike the gender sheet, the avatar sheet is built once and reused on later taps.
        if (avatarDialog == null) {
            avatarDialog = DialogBuilder.createBottomSheet()
                    .setButtons(new DialogButton() {
                        @Override
                        public String text() {
                            return ImproveInfoActivity.this.getString(R.string.login_photo);
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    PhotoPickerHelper.openCamera(ImproveInfoActivity.this);
                                    dialog.dismiss();
                                }
                            };
                        }
                    }, new DialogButton() {
                        @Override
                        public String text() {
                            return ImproveInfoActivity.this.getString(R.string.login_get_photo_from_gallery);
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    PhotoPickerHelper.openGallery(ImproveInfoActivity.this);
                                    avatarDialog.dismiss();
                                }
                            };
                        }
                    }).build(this);
        }
        avatarDialog.show();
    }

    //--------------
    @Override
    public boolean isActive() {
        // Turns false as soon as finish has been called, which also stops showLoading from opening
        // a dialog.
        return !isFinishing();
    }

    @Override
    public void onInfoChanged(LoginState state) {

    }

    @Override
    public void onAvatarUploaded(UserModel user) {
        LoadingDialog.dismiss(this);
        // Only the first URL in user.imgs is used; an empty list keeps the previous avatarUrl and
        // shows the failure toast.
        if (!CollectionUtils.isEmpty(user.imgs)) {
            avatarUrl = user.imgs.get(0);
            ImageLoader.load(avatarUrl).into(cIvAvatar);
            ToastUtils.showCentered(DensityUtils.getString(R.string.login_touxiang_shezhi_chenggong));
        } else {
            ToastUtils.showCentered(DensityUtils.getString(R.string.login_touxiang_shezhi_shibai));
        }
    }

    @Override
    public void onAvatarUploadFailed() {
        LoadingDialog.dismiss(this);
        ToastUtils.showCentered(DensityUtils.getString(R.string.login_touxiang_shezhi_shibai));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        if (isActive()) {
            LoadingDialog.show((Context) ImproveInfoActivity.this, getString(R.string.login_please_wait));
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onImproveInfoSuccess() {
        finish();
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void showMessageDialog(String title, String content) {
        // The loading dialog is hidden first so the alert does not sit beneath it; the single
        // button overrides only its text.
        hideLoading();
        DialogBuilder.createAlert()
                .setTitle(title)
                .setContent(content)
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "\u77e5\u9053\u4e86";
                    }
                })
                .build(this)
                .show();
    }

    @Override
    public void onNetError() {
        ToastUtils.show(R.string.login_error_net);
    }

    /**
     * A hidden tip gets empty text and the neutral line color, while a shown tip gets msg and the
     * error color. Only tvNickNameErrorTips maps to the nickname line; every other view colors the
     * gender line, and both callers here pass tvGenderNameErrorTips.
     */
    private void setErrorTip(TextView tipsView, boolean errorShow, String msg) {
        tipsView.setText(msg);
        tipsView.setVisibility(errorShow ? View.VISIBLE : View.GONE);
        int errColor = DensityUtils.getColor(errorShow ? R.color.login_c_ff4b3b : R.color.login_color_eeeeee);
        if (tipsView == tvNickNameErrorTips) {
            viewNickNameLine.setBackgroundColor(errColor);
        } else {
            viewGenderNameLine.setBackgroundColor(errColor);
        }
    }

    @Override
    public void showGenderError(String msg) {
        setErrorTip(tvGenderNameErrorTips, true, msg);
    }

    /**
     * Accepts an insertion only if the whole inserted text matches. Pasting "ab1" is dropped
     * entirely by returning "" rather than cut down to "ab", and null keeps the input unchanged. A
     * deletion has an empty source that fails the pattern and returns "", which still empties the
     * replaced range, so deleting works.
     */
    private InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Pattern p = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+");
            Matcher m = p.matcher(source.toString());
            if (!m.matches()) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onRestart() {
        // As in the other lifecycle overrides, the NBS begin and end hooks surround super, so keep
        // any new work inside that pair.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
