/*
 * Collects a practitioner's industry, real name, phone, ID number and explanation for the first
 * step of a certification flow, validates them, and then tells the host activity to advance. If
 * the account already has a phone, that number is filled in and locked and the SMS code row is
 * hidden. Otherwise the user must request a code, and the next button binds the phone on the
 * server before advancing. Input is saved as JSON in preferences on each advance and restored
 * once, on the first resume. A daemon Timer ticking each second and a main-thread Handler drive
 * the resend-code label through the shared countdown field.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.user.UserPractitionerCertificationActivity;
import presenter.InputValidator3;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.oneClick.OnOneClickListener;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 认证人信息填写
 */
public class PractitionerCertificationStep1Fragment extends PractitionerCertificationStepFragment {

    /**
     * Must equal the six views that initViews adds to industryViews, because selectIndustry
     * indexes them from 0 to 5 with get.
     */
    private static final int INDUSTRY_COUNT = 6;
    protected static final int COUNTDOWN_SECONDS = 60;
    private List<TextView> industryViews;
    /**
     * A 1-based industry code, sent as IndustryType and cached; 0 means none chosen yet. It is the
     * view index plus one, so layout_3 selects index 2 and stores 3.
     */
    private int industryCategory = 0;
    protected Timer countDownTimer;
    /**
     * -1 means idle, and the timer ticks do nothing. SendSmsCallback sets it on the main thread
     * and the timer thread decrements it, so volatile makes each thread's writes visible to the
     * other.
     */
    protected volatile int countdown = -1;
    /**
     * Holds the number read at the most recent send-code or next click. SendSmsCallback.onFailed
     * uses it as the key for boundPhones.
     */
    private String phoneNumber;
    /**
     * The logged-in account's phone, read once in initViews; an empty value selects the bind-phone
     * path everywhere in this class.
     */
    private String boundPhone;
    /**
     * Lets restoreCache run only on the first onResume, so returning to this screen later does not
     * overwrite what the user has typed since.
     */
    private boolean cacheLoaded;
    /**
     * Numbers the server reported as already bound. The next click rejects them locally, without a
     * request. It is created in the unbound branch of initViews or lazily in SendSmsCallback.
     */
    private HashMap<String, Boolean> boundPhones;
    /**
     * The same object is reused and overwritten by each saveCache and handed to the activity.
     */
    private UserPractitionerCertificationActivity.CachePractitionerCertificationInput cachedInput;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText idNumberEdit;
    private EditText explainEdit;
    private EditText codeEdit;
    private TextView industryItem1;
    private TextView industryItem2;
    private TextView industryItem3;
    private TextView industryItem4;
    private TextView industryItem5;
    private TextView industryItem6;
    private TextView sendCodeView;
    private View codeDivider;
    private LinearLayout codeRow;
    private Button nextButton;

    public static PractitionerCertificationStep1Fragment newInstance() {
        return new PractitionerCertificationStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_fragment_practitioner_step_1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here, once the view exists. onResume comes later in the fragment
        // lifecycle, so restoreCache can rely on these fields being set.
        initViews();
    }

    /**
     * Reads the current trimmed field values into params under the server's keys. IndustryType is
     * 0 if the user never picked a category.
     */
    @Override
    public NetParams putImageParams(NetParams params) {
        params.put("IndustryType", industryCategory);
        params.put("realname", nameEdit.getText().toString().trim());
        params.put("mobile", phoneEdit.getText().toString().trim());
        params.put("idnumber", idNumberEdit.getText().toString().trim());
        params.put("desc", explainEdit.getText().toString().trim());
        return params;
    }

    // 初始化视图
    private void initViews() {
        boundPhone = UserInfo2.getPhone();
        nameEdit = (EditText) findViewById(R.id.user_center_real_name_edit);
        phoneEdit = (EditText) findViewById(R.id.user_center_phone_number_edit);
        idNumberEdit = (EditText) findViewById(R.id.user_center_id_edit);

        explainEdit = (EditText) findViewById(R.id.user_center_certification_explain_edit);
        nextButton = (Button) findViewById(R.id.user_center_real_name_next_step_button);

        // One listener serves the next button, the six industry views and the send-code view, and
        // chooses what to do by the clicked view's id.
        OnOneClickListener clickListener = new OnOneClickListener(mActivity) {
            @Override
            public void onOneClick(View v) {
                switch (v.getId()) {
                    case R.id.user_center_real_name_next_step_button:
                        // Account already has a phone: validate without a code, save the cache and
                        // advance at once, with no network call.
                        if (!TextUtils.isEmpty(boundPhone)) {
                            if (validateForm(false)) {
                                saveCache();
                                ((UserPractitionerCertificationActivity) mActivity).goNextStep();
                            }
                        } else {
                            // 点击下一步
                            phoneNumber = phoneEdit.getText().toString().trim();
                            // A number the server already refused is rejected here, before
                            // validation or the progress dialog.
                            if (boundPhones.containsKey(phoneNumber)) {
                                ToastUtil.show("手机号已绑定,请更换手机号");
                                return;
                            }
                            // Passing true also requires a code. The cache is saved before the
                            // request, so it survives a failed bind. Advancing happens only in
                            // BindPhoneCallback.onSuccess.
                            if (validateForm(true)) {
                                EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.login_phone_binding_bind_phone_loading));
                                saveCache();
                                UserAcountController.userBindPhone(new BindPhoneCallback(), UserInfo2.getToken(), phoneNumber, codeEdit.getText().toString().trim());
                            }
                        }
                        break;
                    case R.id.user_center_real_name_industry_layout_1:
                        // selectIndustry takes the 0-based view index, while industryCategory
                        // stores index plus one; both must change together.
                        selectIndustry(0);
                        industryCategory = 1;
                        break;
                    case R.id.user_center_real_name_industry_layout_2:
                        selectIndustry(1);
                        industryCategory = 2;
                        break;
                    case R.id.user_center_real_name_industry_layout_3:
                        selectIndustry(2);
                        industryCategory = 3;
                        break;
                    case R.id.user_center_real_name_industry_layout_4:
                        selectIndustry(3);
                        industryCategory = 4;
                        break;
                    case R.id.user_center_real_name_industry_layout_5:
                        selectIndustry(4);
                        industryCategory = 5;
                        break;
                    case R.id.user_center_real_name_industry_layout_6:
                        selectIndustry(5);
                        industryCategory = 6;
                        break;
                    case R.id.user_center_real_name_send_sms_code:
                        // 点击获取验证码
                        phoneNumber = phoneEdit.getText().toString().trim();
                        // Only the phone is checked for a code request. The countdown starts only
                        // when SendSmsCallback reports success, not here.
                        if (validatePhone(phoneNumber)) {
                            EasyProgressDialog.showProgress(mActivity, ResourceUtils.getString(R.string.login_phone_binding_loading));
                            UserAcountController.userBindSendSMSValcode(new SendSmsCallback(), phoneNumber);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        nextButton.setOnClickListener(clickListener);

        // Moves the cursor to the end of any text already in the name field.
        nameEdit.setSelection(nameEdit.getText().length());
        industryViews = new ArrayList<>();
        industryItem1 = (TextView) findViewById(R.id.user_center_real_name_industry_layout_1);
        industryItem1.setOnClickListener(clickListener);
        industryViews.add(industryItem1);

        industryItem2 = (TextView) findViewById(R.id.user_center_real_name_industry_layout_2);
        industryItem2.setOnClickListener(clickListener);
        industryViews.add(industryItem2);

        industryItem3 = (TextView) findViewById(R.id.user_center_real_name_industry_layout_3);
        industryItem3.setOnClickListener(clickListener);
        industryViews.add(industryItem3);

        industryItem4 = (TextView) findViewById(R.id.user_center_real_name_industry_layout_4);
        industryItem4.setOnClickListener(clickListener);
        industryViews.add(industryItem4);

        industryItem5 = (TextView) findViewById(R.id.user_center_real_name_industry_layout_5);
        industryItem5.setOnClickListener(clickListener);
        industryViews.add(industryItem5);

        industryItem6 = (TextView) findViewById(R.id.user_center_real_name_industry_layout_6);
        industryItem6.setOnClickListener(clickListener);
        industryViews.add(industryItem6);

        sendCodeView = (TextView) findViewById(R.id.user_center_real_name_send_sms_code);
        codeDivider = findViewById(R.id.user_center_real_name_binding_sms_divider);
        codeRow = (LinearLayout) findViewById(R.id.user_center_real_name_binding_code_layout);
        codeEdit = (EditText) findViewById(R.id.user_center_real_name_veridfy_code_edit);

        // Bound account: show the number read-only and hide the send-code view, divider and code
        // row, since no SMS step is needed.
        if (!TextUtils.isEmpty(boundPhone)) {
            phoneEdit.setText(boundPhone);
            phoneEdit.setEnabled(false);
            sendCodeView.setVisibility(View.GONE);
            codeDivider.setVisibility(View.GONE);
            codeRow.setVisibility(View.GONE);
        } else {
            onPhoneTextChanged();
            phoneEdit.setEnabled(true);
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onPhoneTextChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            sendCodeView.setVisibility(View.VISIBLE);
            codeDivider.setVisibility(View.VISIBLE);
            codeRow.setVisibility(View.VISIBLE);
            // Created only on this path, which is the only path where the next click reads
            // boundPhones.
            boundPhones = new HashMap<>();
            sendCodeView.setOnClickListener(clickListener);
            // The timer starts now but idles while countdown is -1; the visible countdown begins
            // when SendSmsCallback sets it to 60. On the bound path no timer is created, so
            // countDownTimer stays null.
            startCountdown();
        }
    }

    /**
     * Marks exactly one view as selected and clears the rest. validateForm reads this selected
     * state, not industryCategory.
     */
    private void selectIndustry(int index) {
        for (int i = 0; i < INDUSTRY_COUNT; i++) {
            industryViews.get(i).setSelected(i == index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from posting label updates after the views are gone;
        // clearing the field keeps a repeat call harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 验证表单内容是否有效
     *
     * @return 是否有效
     */
    private boolean validateForm(boolean needValidateVerifyCode) {
        // Checks in a fixed order and shows a toast only for the first failure: industry, name,
        // phone, code (when asked), ID number, explanation. The code branch has an empty body
        // because isCodeFilled shows its own toast.
        boolean result = false;
        boolean isSelected = false;
        for (TextView view : industryViews) {
            if (view.isSelected()) {
                isSelected = true;
                break;
            }
        }

        if (!isSelected) {
            ToastUtil.show("请选择行业类别");
            return false;
        }

        String realName = nameEdit.getText().toString().trim();
        // This local shadows the phoneNumber field and leaves it unchanged.
        String phoneNumber = phoneEdit.getText().toString().trim();
        String idNumber = idNumberEdit.getText().toString().trim();
        String explain = explainEdit.getText().toString().trim();

        if (ResourceUtils.isEmpty(realName)) {
            ToastUtil.show("真实姓名不能为空");
        } else if (!InputValidator3.isValidChineseName(realName)) {
            ToastUtil.show(R.string.user_center_certification_error_invalid_real_name);
        } else if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show("手机号不能为空");
        } else if (!InputValidator3.isPhoneLength11(phoneNumber)) {
            ToastUtil.show(R.string.user_center_certification_error_invalid_phone_number);
        } else if (!InputValidator3.isMobileNumber(phoneNumber)) {
            ToastUtil.show(R.string.user_center_certification_error_invalid_phone_number);
        } else if (needValidateVerifyCode && !isCodeFilled(codeEdit.getText().toString().trim())) {
        } else if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.show("身份证号不能为空");
        } else if (!InputValidator3.hasIdLength(idNumber)) {
            ToastUtil.show(R.string.user_center_certification_error_invalid_id_number);
        } else if (!InputValidator3.isValidIdNumber(idNumber)) {
            ToastUtil.show(R.string.user_center_certification_error_invalid_id_number);
        } else if (TextUtils.isEmpty(explain)) {
            ToastUtil.show(R.string.user_center_certification_please_input_explain);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only checks that the code is non-empty, showing a toast when it is not.
     */
    protected boolean isCodeFilled(String code) {
        boolean result = true;
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.user_person_indentify_error_empty_verify_code);
            result = false;
        }
        return result;
    }

    /**
     * Makes the same three phone checks as validateForm but with separate messages, and stops at
     * the first failure.
     */
    protected boolean validatePhone(String phoneNumber) {
        boolean result = true;
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(R.string.user_person_indentify_error_empty_phone_number);
            result = false;
        } else if (!InputValidator3.isPhoneLength11(phoneNumber)) {
            showToast(R.string.user_person_indentify_error_invalid_phone_number);
            result = false;
        } else if (!InputValidator3.isMobileNumber(phoneNumber)) {
            showToast(R.string.user_person_indentify_error_invalid_phone_number_verify);
            result = false;
        }
        return result;
    }

    protected void showToast(int tip) {
        ToastUtil.show(ResourceUtils.getString(tip));
    }

    // 手机号变化时暂无处理
    private void onPhoneTextChanged() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against restoring twice; the flag is set even when no cache exists.
        if (!cacheLoaded) {
            restoreCache();
            cacheLoaded = true;
        }
    }

    private void restoreCache() {
        // The same key that saveCache writes, so both must change together.
        String cacheJson = PreferenceUtil.getString("user_person_indentify_input");
        if (!ResourceUtils.isEmpty(cacheJson)) {
            // A parse failure prints the trace and leaves cachedInput as it was, so the fields
            // below are then filled only if an earlier value exists.
            try {
                cachedInput = JSON.parseObject(cacheJson, UserPractitionerCertificationActivity.CachePractitionerCertificationInput.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cachedInput != null) {
                // saveCache stores the code as a string, so "1" to "6" restore both the selection
                // and industryCategory. "0" or anything else falls to default and leaves nothing
                // selected.
                String industryCategory = cachedInput.industryCategory;
                if (!TextUtils.isEmpty(industryCategory)) {
                    switch (industryCategory) {
                        case "1":
                            selectIndustry(0);
                            this.industryCategory = 1;
                            break;
                        case "2":
                            selectIndustry(1);
                            this.industryCategory = 2;
                            break;
                        case "3":
                            selectIndustry(2);
                            this.industryCategory = 3;
                            break;
                        case "4":
                            selectIndustry(3);
                            this.industryCategory = 4;
                            break;
                        case "5":
                            selectIndustry(4);
                            this.industryCategory = 5;
                            break;
                        case "6":
                            selectIndustry(5);
                            this.industryCategory = 6;
                            break;
                        default:
                            break;
                    }
                }
                nameEdit.setText(cachedInput.userName);
                phoneEdit.setText(cachedInput.userPhoneNumber);
                idNumberEdit.setText(cachedInput.idNumber);
                explainEdit.setText(cachedInput.certificationExplain);
            }
        }
    }

    /**
     * Copies the trimmed fields into cachedInput, creating it on first use, serializes it with
     * fastjson, commits the preferences, and gives the same object to the activity. Example: with
     * category 3 chosen, industryCategory is stored as "3".
     */
    private void saveCache() {
        if (cachedInput == null) {
            cachedInput = new UserPractitionerCertificationActivity.CachePractitionerCertificationInput();
        }
        cachedInput.industryCategory = "" + industryCategory;
        cachedInput.userName = nameEdit.getText().toString().trim();
        cachedInput.userPhoneNumber = phoneEdit.getText().toString().trim();
        cachedInput.idNumber = idNumberEdit.getText().toString().trim();
        cachedInput.certificationExplain = explainEdit.getText().toString().trim();
        // 缓存起来
        PreferenceUtil.put("user_person_indentify_input", JSON.toJSONString(cachedInput));
        PreferenceUtil.commit();

        ((UserPractitionerCertificationActivity) mActivity).setCacheInput(cachedInput);
    }

    @SuppressLint("HandlerLeak")
    protected void startCountdown() {
        // Created on the main thread from initViews, so the no-argument Handler binds to that
        // thread's Looper and the label updates below run on the UI thread, not on the timer
        // thread.
        Handler countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The decrement runs on the timer thread together with the check, and the
                        // value it produced arrives in arg1. With countdown at 60, the first tick
                        // shows 59 and the sixtieth shows 0. The next tick then posts message 2.
                        // Formats the remaining seconds from arg1 into the resend label.
                        sendCodeView.setText(String.format(ResourceUtils.getString(R.string.send_verify_code_again_fmt), "" + msg.arg1));
                        sendCodeView.setEnabled(false);
                        sendCodeView.setTextColor(SkinManager.getInstance().getColor(R.color.c4_2));
                        break;
                    // Sent once after the count reaches 0: it restores the request label,
                    // re-enables the view and switches back to the enabled color.
                    case 2:
                        sendCodeView.setText(ResourceUtils.getString(R.string.get_phone_verify_code));
                        sendCodeView.setEnabled(true);
                        sendCodeView.setTextColor(SkinManager.getInstance().getColor(R.color.c4_1));
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Each tick builds a fresh Message; nothing is sent while countdown is -1.
                Message message = new Message();
                if (countdown > 0) {
                    countdown--;
                    message.what = 1;
                    message.arg1 = countdown;
                    countdownHandler.sendMessage(message);
                } else if (countdown == 0) {
                    message.what = 2;
                    countdownHandler.sendMessage(message);
                    countdown = -1;
                }
            }
        };
        // A daemon Timer does not keep the process alive; it first runs with no delay and then
        // repeats every 1000 ms until onDestroyView cancels it.
        countDownTimer = new Timer(true);
        countDownTimer.schedule(task, 0L, 1000L);
    }

    /**
     * Handles the bind request from the next click; both outcomes dismiss the progress dialog
     * shown there.
     */
    private class BindPhoneCallback extends NetErrorCallback<UserModel> {

        @Override
        public void onSuccess(NetResult<UserModel> result) {
            EasyProgressDialog.dismiss(mActivity);
            // Advances only when a result arrives, showing the server's message first if there is
            // one.
            if (result != null) {
                String message = result.message;
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                }
                ((UserPractitionerCertificationActivity) mActivity).goNextStep();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            EasyProgressDialog.dismiss(mActivity);
            // A CApiException carries the server's NetResult, whose message is preferred over the
            // generic bind-failed text.
            if (e instanceof CApiException) {
                NetResult netResult = ((CApiException) e).getNetResult();
                String message = netResult.message;
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                } else {
                    ToastUtil.show(ResourceUtils.getString(R.string.login_phone_binding_bind_phone_failed));
                }
            } else {
                ToastUtil.show(ResourceUtils.getString(R.string.login_phone_binding_bind_phone_failed));
            }
            onHandException(e);
        }
    }

    /**
     * Handles the code request from the send-code click. Success starts the countdown; failure
     * reports the cause and may mark the number as bound.
     */
    private class SendSmsCallback extends NetErrorCallback<UserModel> {

        @Override
        public void onSuccess(NetResult<UserModel> result) {
            EasyProgressDialog.dismiss(mActivity);
            String message = result.message;
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }

            // Setting the count here makes the already running timer begin showing 59 on its next
            // tick; focus then moves to the code field.
            countdown = COUNTDOWN_SECONDS;
            codeEdit.requestFocus();
        }

        @Override
        public void onFailed(Throwable e) {
            EasyProgressDialog.dismiss(mActivity);
            if (e instanceof CApiException) {
                NetResult netResult = ((CApiException) e).getNetResult();
                String message = netResult.message;
                // 手机号已被绑定
                if (netResult.status == 3024) {
                    if (boundPhones == null) {
                        boundPhones = new HashMap<>();
                    }
                    // Keyed by the phoneNumber field, which holds the number from the most recent
                    // click.
                    boundPhones.put(phoneNumber, true);
                    ToastUtil.show("手机号已绑定，请更换手机号");
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                } else {
                    // 接口错误
                    ToastUtil.show(ResourceUtils.getString(R.string.login_phone_binding_send_code_failed));
                }
            } else {
                ToastUtil.show(ResourceUtils.getString(R.string.login_phone_binding_send_code_failed));
            }
            onHandException(e);
        }
    }
}
