/*
 * Edits the user's real name, prefilled from PersonInfo, with a clear icon, an up button and a
 * save item in the toolbar menu. Save with an empty field shows a prompt toast. Otherwise a
 * confirmation dialog sends the field text to the presenter's onSubmit. The presenter, given this
 * activity, reports back through the contract callbacks: onRefresh shows a sending dialog, onRetry
 * dismisses it, onClose reports success, sets RESULT_OK and finishes, and onFailure shows a
 * network-error toast.
 */
package com.ralvadex.personalcenter.activity;

import presenter.RealNamePresenter;
import presenter.ResultContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.ralvadex.personalcenter.model.PersonInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SetRealNameActivity extends BasePersonalCenterActivity implements ResultContract.View2, TextWatcher {

    public NBSTraceUnit traceUnit;

    /**
     * These view fields are filled by view binding, and setupToolbar and loadRealName both depend
     * on them.
     */
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.iv_clear_name)
    ImageView mIvClearName;
    /**
     * Typed as the contract callback, so only the contract's methods, such as onSubmit, are used;
     * it is created in onCreate.
     */
    private ResultContract.Callback presenter;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     * requestCode comes back with RESULT_OK only from onClose.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, SetRealNameActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_login_set_real_name);

        // The toolbar is set up before the prefill; both need the bound views, and neither touches
        // the presenter.
        setupToolbar();

        loadRealName();

        presenter = new RealNamePresenter(this);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Created with the activity, before onCreate, so it already exists when setupToolbar installs
     * it. It returns true for every item, marking each click as handled, but acts only on
     * action_save.
     */
    private Toolbar.OnMenuItemClickListener menuItemListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            NBSActionInstrumentation.onMenuItemClickEnter(item, this);
            if (item.getItemId() == R.id.action_save) {
                saveRealName();
            }
            NBSActionInstrumentation.onMenuItemClickExit();
            // Returning true marks the item click as handled for the toolbar.
            return true;
        }
    };

    private void loadRealName() {
        mEtName.addTextChangedListener(this);
        String realName = PersonInfo.getInstance().getRealName();
        // A null or empty stored name becomes "", so the field starts empty and the selection
        // below is 0.
        if (TextUtils.isEmpty(realName)) realName = "";
        mEtName.setText(realName);
        Editable etText = mEtName.getText();
        // Puts the caret after the prefilled name. For example, a 3-character name gives selection
        // 3.
        mEtName.setSelection(etText.length());

    }

    @OnClick(R2.id.iv_clear_name)
    public void onViewClicked(View view) {
        if (R.id.iv_clear_name == view.getId()) {
            mEtName.setText("");
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }


    /**
     * Despite its name, this only shows the toast asking for a real name; saveRealName calls it
     * when the field is empty.
     */
    @Override
    public void showLoading() {
        ToastUtils.show(R.string.personcenter_login_plz_set_real_name_tip);
    }

    /**
     * Despite its name, this opens the confirmation dialog. Cancel only dismisses it. Confirm
     * passes the untrimmed field text to presenter.onSubmit and then dismisses.
     */
    @Override
    public void hideLoading() {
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
                                  return DensityUtils2.getString(R.string.personcenter_login_confirm_save);
                              }

                              @Override
                              public DialogClickListener clickListener() {

                                  return new DialogClickListener() {
                                      @Override
                                      public void onClick(Dialog dialog) {
                                          presenter.onSubmit(mEtName.getText().toString());
                                          dialog.dismiss();
                                      }
                                  };
                              }
                          }
                ).build(this)
                .show();

    }

    /**
     * Shows the modal sending indicator; onRetry is the call that dismisses it.
     */
    @Override
    public void onRefresh() {
        LoadingDialog.show(this, DensityUtils2.getString(R.string.personcenter_login_sending));

    }

    @Override
    public void onRetry() {
        LoadingDialog.dismiss(this);
    }

    /**
     * The success path: a toast, RESULT_OK for the caller that used start, and then the screen
     * closes.
     */
    @Override
    public void onClose() {
        ToastUtils.show(R.string.personcenter_login_set_real_name_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(R.string.personcenter_login_set_real_name_failed);

    }

    @Override
    public void onFailure() {
        ToastUtils.show(R.string.personcenter_login_error_net);

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when it
        // hides.
        mIvClearName.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

    }

    private void setupToolbar() {
        mTitle.setText(DensityUtils2.getString(R.string.personcenter_login_plz_set_real_name));
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so both settings are skipped in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because mTitle, set above, shows the screen title
            // inside the toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Installed after setSupportActionBar, so this listener is the one the toolbar keeps for
        // menu item clicks.
        mToolbar.setOnMenuItemClickListener(menuItemListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        switch (item.getItemId()) {
            // The up button closes the screen without setting a result, so the caller sees the
            // default RESULT_CANCELED.
            case android.R.id.home:
                finish();
                // The exit call comes before this early return too, so each enter call is paired
                // with exactly one exit call.
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return optionsItemSelected;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.personcenter_set_real_name, menu);
        // Returning true makes the inflated menu, with its save item, visible.
        return true;
    }

    /**
     * The emptiness check does not trim, so a name of only spaces, such as "   ", counts as filled
     * and goes to the confirmation dialog.
     */
    private void saveRealName() {
        String s = mEtName.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showLoading();
        } else {
            hideLoading();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is recorded before the default handling runs, so back-press behavior is
        // unchanged.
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
        // The state monitor is told about the stop before the superclass runs, matching the order
        // used in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
