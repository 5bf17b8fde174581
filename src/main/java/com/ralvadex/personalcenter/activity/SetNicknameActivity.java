/*
 * Edits the user's nickname, prefilled from AppRouter.getNickname, with a clear icon and a save
 * action in the title bar. Save with a non-blank name opens a confirmation dialog, and its confirm
 * button sends the field text to NicknamePresenter.onSelect. The presenter, given this activity as
 * its view, reports back through the contract callbacks. hideLoading shows a sending dialog and
 * onRefresh dismisses it. onRetry stores the trimmed name, returns RESULT_OK and finishes, onClose
 * shows a network-error toast, and showMessage shows any text. The presenter is created in
 * onCreate and cleared in onDestroy.
 */
package com.ralvadex.personalcenter.activity;

import presenter.NicknamePresenter;
import presenter.ShareDialogContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Serves as the presenter's view, as the name field's text watcher and as the title bar's
 * right-text click listener. onClick handles only that save action; the clear icon goes through
 * onViewClicked.
 */
@NBSInstrumented
public class SetNicknameActivity extends BasePersonalCenterActivity implements ShareDialogContract.View2, TextWatcher, View.OnClickListener {

    public NBSTraceUnit traceUnit;
    /**
     * Set in onCreate after the views are set up; the confirm button reads it only when clicked.
     */
    private NicknamePresenter presenter;
    /**
     * These view fields are filled by SetNicknameActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.iv_clear_name)
    ImageView mIvClearName;
    @BindView(R2.id.tv_nickname_tips)
    TextView mTvNicknameTips;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
     * caller gets requestCode back with RESULT_OK only when the save succeeds.
     */
    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, SetNicknameActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_login_set_nick_name);
        // initViews needs the bound views and does not touch the presenter, so it can run before
        // the presenter exists.
        initViews();

        presenter = new NicknamePresenter(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initViews() {
        titleStyle()
                .showRightText().setRightText(DensityUtils2.getString(R.string.personcenter_login_save))
                .setTitle(DensityUtils2.getString(R.string.personcenter_login_change_nickname))
                .setRightClickListener(this).setShadowVisible(false);
        // The watcher is registered before setText, so afterTextChanged runs for the prefilled
        // name and sets the clear icon's first visibility.
        mEtName.addTextChangedListener(this);
        String nickname = AppRouter.getNickname();
        mEtName.setText(nickname);
        Editable etText = mEtName.getText();
        // Puts the caret after the last character. For example, a 4-character nickname gives
        // selection 4.
        mEtName.setSelection(etText.length());
        showNicknameTips();
    }

    private void showNicknameTips() {
        String tips = DensityUtils2.getString(R.string.personcenter_nickname_set_tips);
        // The tip resource must contain this exact phrase, because its index gives the bounds of
        // the colored span.
        String target = "每30天只能修改一次";
        int startIndex = TextUtils.indexOf(tips, target);
        SpannableString spannableString = new SpannableString(tips);
        // The span runs from the phrase's start to start plus its length. For example, if the
        // phrase begins at index 6, its 10 characters are colored from 6 up to 16.
        spannableString.setSpan(new ForegroundColorSpan(DensityUtils2.getColor(R.color.personcenter_color_FF4B3B)),
            startIndex, startIndex + target.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNicknameTips.setText(spannableString);
    }

    /**
     * Trimming only decides whether the input is blank. For example, "   " shows the empty-name
     * toast, while " Ann " goes on to the confirmation dialog.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Editable editable = mEtName.getText();
        String text = editable.toString().trim();
        //如果为空 展示提示文本
        if (DensityUtils2.isEmpty(text)) {
            ToastUtils.show(R.string.personcenter_nickname_empty_tips);
        } else {
            // Despite its name, this opens the confirmation dialog. No request is sent until its
            // confirm button is pressed.
            showLoading();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field's layout does not shift
        // as text appears or disappears.
        mIvClearName.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R2.id.iv_clear_name)
    public void onViewClicked(View view) {
        // The id check keeps the handler limited to the clear icon, even though the binding wires
        // only that view to it.
        if (R.id.iv_clear_name == view.getId()) {
            mEtName.setText("");
        }
    }

    @Override
    public boolean isActive() {
        // Reports false once finishing has begun, giving the presenter a way to see that the
        // screen is going away.
        return !isFinishing();
    }


    /**
     * Builds a two-button dialog. Cancel only dismisses it. Confirm passes the field text,
     * untrimmed and read at click time, to presenter.onSelect and then dismisses.
     */
    @Override
    public void showLoading() {
        String contentStr = DensityUtils2.getString(R.string.personcenter_login_do_you_confirm_save);
        DialogBuilder builder = DialogBuilder.create();
        builder.setTitle(DensityUtils2.getString(R.string.personcenter_login_change_nickname))
                .setMessage(contentStr)
                .setButtons(new DialogButton() {
                              @Override
                              public String text() {
                                  return DensityUtils2.getString(R.string.personcenter_push_close_cancel_txt);
                              }

                              @Override
                              public DialogClickListener clickListener() {
                                  return new DialogClickListener() {
                                      @Override
                                      public void onClick(Dialog dialog) {
                                          dialog.dismiss();
                                      }
                                  };
                              }
                          }, new DialogButton() {
                              @Override
                              public String text() {
                                  return DensityUtils2.getString(R.string.personcenter_push_close_enter_txt);
                              }

                              @Override
                              public DialogClickListener clickListener() {

                                  return new DialogClickListener() {
                                      @Override
                                      public void onClick(Dialog dialog) {
                                          presenter.onSelect(mEtName.getText().toString());
                                          dialog.dismiss();
                                      }
                                  };
                              }
                          }
                ).build(this)
                .show();
    }

    /**
     * Shows the modal sending indicator; onRefresh is the call that dismisses it.
     */
    @Override
    public void hideLoading() {
        LoadingDialog.show(this, DensityUtils2.getString(R.string.personcenter_login_sending));
    }

    @Override
    public void onRefresh() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void onRetry() {
        // The stored name is trimmed, so " Ann " is saved as "Ann", although the presenter
        // received the untrimmed text.
        AppRouter.setNickName(mEtName.getText().toString().trim());
        ToastUtils.show(R.string.personcenter_login_saved);
        // RESULT_OK tells the caller that started this screen with launch that the nickname
        // changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClose() {
        ToastUtils.show(R.string.personcenter_login_error_net);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown. It is never null here
        // because onCreate always creates it.
        presenter.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
