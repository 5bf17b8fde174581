/*
 * Runs the screen where a user completes an account: a surname of up to two letters or CJK
 * characters, a gender chosen from a two-button dialog, and an avatar from the camera or gallery.
 * The fragment is the view side of AccountContract, and onActivityCreated wires the views, then
 * builds ImproveAccountPresenterImpl, which registers itself through setPresenter before start
 * runs. A picked image path goes to loadAccount, and the result comes back through showUser or
 * clearAccount, where showUser may store the avatar URL. Submit sends that URL, the trimmed
 * surname and a gender code to saveAccount, and onAccountLoaded closes the host activity.
 */
package com.drarono.autoeasy.module.login.fragment;

import presenter.AccountContract;
import presenter.ImproveAccountPresenterImpl;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import presenter.PhotoPickerHelper;
import presenter.RemoteLoginDataSource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.view.PersonalUserView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.module.login.widget.SubmitView;
import com.drarono.root.image.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class ImproveAccountFragment extends BaseFragment implements AccountContract.AccountView, View.OnClickListener {
    /**
     * Public trace handle for the NBS instrumentation agent, so the agent can reach it from
     * outside the class.
     */
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Null until the presenter constructor calls setPresenter, so no click handler may run before
     * onActivityCreated has finished.
     */
    private AccountContract.AccountPresenter presenter;

    private View genderDivider;
    private TextView errorText;
    private EditText surnameInput;
    private TextView genderText;
    private SubmitView submitButton;
    private CircleImageView avatarView;
    /**
     * Built lazily on the first avatar tap and then reused for later taps, so the two buttons are
     * created only once per fragment.
     */
    private Dialog photoDialog;
    /**
     * Stays null until showUser receives a non-empty image list, so saving without a successful
     * upload passes null to saveAccount.
     */
    private String avatarUrl;
    private PersonalUserView personalUserView;


    /**
     * Attaches an empty argument Bundle, because the fragment reads no arguments and gets all of
     * its state from the presenter and the views.
     */
    public static ImproveAccountFragment newInstance() {
        Bundle args = new Bundle();
        ImproveAccountFragment fragment = new ImproveAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end hooks bracket the inflate call so the tracing agent can time how long
        // view creation takes.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment", container);
        View view = inflater.inflate(R.layout.fragment_login_improve_account, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be looked up before the presenter exists, because start may call back into
        // view methods that touch these fields.
        initViews();
        // the presenter hands itself back through setPresenter
        new ImproveAccountPresenterImpl(this, RemoteLoginDataSource.create());
        // Calling start is only safe here because the line before it has already set the presenter
        // field.
        presenter.start();
    }

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = DialogBuilder
                    .create()
                    .addButtons(new DialogButton() {
                        @Override
                        public String text() {
                            return getString(R.string.login_photo);
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    // The picker result arrives later in onActivityResult under
                                    // PhotoPickerHelper.REQUEST_CODE, so this dialog only launches
                                    // the picker and closes.
                                    PhotoPickerHelper.openCamera(getActivity());
                                    dialog.dismiss();
                                }
                            };
                        }
                    }, new DialogButton() {
                        @Override
                        public String text() {
                            return getString(R.string.login_get_photo_from_gallery);
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    PhotoPickerHelper.openGallery(getActivity());
                                    photoDialog.dismiss();
                                }
                            };
                        }
                    })
                    .build(getActivity());
        }
        photoDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // an image came back from the picker: upload the first one
        if (requestCode == PhotoPickerHelper.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used, and its compressed file path is what gets
            // uploaded instead of the full-size image.
            String path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            // This LoadingDialog is hidden again by showUser or clearAccount, not by hideLoading,
            // which drives LoadingDialog.
            LoadingDialog.show(getContext(), DensityUtils2.getString(R.string.login_uploading));
            presenter.loadAccount(path);
        }
    }

    /**
     * Runs on every inserted chunk, not the whole field, and returning empty text drops the chunk
     * while null keeps it. For example, typing "Li" is kept, but pasting "Li5" is dropped whole
     * rather than trimmed, because every character must match. A deletion has an empty source,
     * which fails the one-or-more pattern, so the filter returns empty text and the deletion still
     * goes through.
     */
    private InputFilter nameFilter = (source, start, end, dest, dstart, dend) -> {
        Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+");
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.matches()) {
            return "";
        }
        return null;
    };

    private void initViews() {
        surnameInput = (EditText) findView(R.id.et_surname);
        genderText = (TextView) findView(R.id.tv_gender);
        submitButton = (SubmitView) findView(R.id.btn_finish);
        avatarView = (CircleImageView) findView(R.id.user_icon_view);
        genderDivider = findView(R.id.view_gender_line);
        errorText = (TextView) findView(R.id.tv_error);
        personalUserView = (PersonalUserView) findView(R.id.personalUserView);
        // Gives the surname field focus at once, because it is the only typed input on this
        // screen.
        surnameInput.requestFocus();
        genderText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        personalUserView.loadRecommendUsers();
        // The name filter runs before LengthFilter, so only valid text is cut down to two
        // characters. Pasting "Wang" into an empty field passes the first filter and is then cut
        // to "Wa".
        surnameInput.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(2)});
        surnameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateErrorView(false, "");
                // A surname that is empty after trimming, such as a single space, keeps the submit
                // button disabled.
                submitButton.setEnableClick(!TextUtils.isEmpty(surnameInput.getText().toString().trim()));
            }
        });
    }

    @Override
    public boolean isActive() {
        // Tells the presenter whether the fragment is still attached to its activity.
        return isAdded();
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_finish) {
            // The gender code is 1 only when the label exactly equals the first option, and any
            // other text gives 0.
            presenter.saveAccount(
                    avatarUrl,
                    surnameInput.getText().toString().trim(),
                    genderText.getText().equals("先生") ? 1 : 0
            );
        } else if (v.getId() == R.id.user_icon_view) {
            showPhotoDialog();
        } else if (v.getId() == R.id.tv_gender) {
            // A new gender dialog is built on every tap, unlike photoDialog, and each button only
            // writes its label into genderText.
            DialogBuilder.create()
                    .addButtons(new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    genderText.setText("先生");
                                    dialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "先生";
                        }
                    }, new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    genderText.setText("女士");
                                    dialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "女士";
                        }
                    }).build(getActivity()).show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showError(String errorMessage) {
        toastMessage(errorMessage);
    }

    @Override
    public void showLoading() {
        // Skips the dialog once the fragment is detached, because getString needs an attached
        // fragment.
        if (isAdded()) {
            LoadingDialog.show(activity, getString(R.string.login_please_wait));
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(activity);
    }


    @Override
    public void showToast(String msg) {
        // Shows the message in the inline error line under the gender row, not as a toast.
        updateErrorView(true, msg);
    }

    @Override
    public void onAccountFailed() {
        // Calls the resource-id overload of showToast, not the String version above, so it does
        // not go through updateErrorView.
        showToast(R.string.login_error_net);
    }


    @Override
    public void showUser(UserModel userModel) {
        LoadingDialog.dismiss(getContext());
        // The first image URL becomes the avatar. If the list is empty, the old avatarUrl is kept
        // and only the failure toast appears.
        if (!CollectionUtils.isEmpty(userModel.imgs)) {
            avatarUrl = userModel.imgs.get(0);
            ImageLoader.load(avatarUrl).into(avatarView);
            ToastUtils.show(DensityUtils2.getString(R.string.login_touxiang_shezhi_chenggong));
        } else {
            ToastUtils.show(DensityUtils2.getString(R.string.login_touxiang_shezhi_shibai));
        }
    }

    @Override
    public void clearAccount() {
        LoadingDialog.dismiss(getContext());
        ToastUtils.show(DensityUtils2.getString(R.string.login_touxiang_shezhi_shibai));
    }

    @Override
    public void onAccountLoaded() {
        // Closes the whole host activity once the presenter reports a successful save.
        activity.finish();
    }

    /**
     * With hasError false, the divider gets its normal colour and the error text is hidden, but
     * the text is still overwritten. That is why afterTextChanged passes empty text.
     */
    private void updateErrorView(boolean hasError, String msg) {
        genderDivider.setBackgroundColor(DensityUtils2.getColor(hasError ? R.color.login_c_ff4b3b : R.color.login_color_eeeeee));
        errorText.setVisibility(hasError ? View.VISIBLE : View.GONE);
        errorText.setText(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the agent's timing covers the whole creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The current visibility is reported before super.onPause changes any fragment state.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // As in onCreate, the begin and end hooks surround the super call so the agent can time
        // the resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment");
    }

    @Override
    public void onStart() {
        // The session-start hook fires before super.onStart and the end hook fires after it.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.drarono.autoeasy.module.login.fragment.ImproveAccountFragment");
    }
}
