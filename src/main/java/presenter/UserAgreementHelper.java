/*
 * Shows the user-agreement dialog in two forms built around a stored agreed flag. showAgreement
 * saves the choice through saveAgreed and then runs an optional callback. showPrivacyDialog leaves
 * the decision to the static AgreementListener and follows a refusal with showQuitDialog.
 * needsAgreement reads the flag back, and clickableDismiss gates every listener call. Both forms
 * inflate the same layout and attach a click listener to its protocol link.
 */
package presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.activity.YcSecretActivityActivity;

/**
 * 用户协议帮助类
 * 三种形式 ：
 * 1:直接点击同意即消失
 * 2:点击同意 跳转到其他界面
 * 3:不可点击消失
 */
public class UserAgreementHelper {
    /**
     * Cache key for the agreed flag. saveAgreed writes it and needsAgreement reads it.
     */
    private static final String AGREE_KEY = "agreeUserAgreement";
    private static boolean needAgree;
    /**
     * Defaults to true. It is read when a button is clicked, so setClickable affects every dialog
     * clicked after it is called.
     */
    private static boolean clickableDismiss = true;

    /**
     * A no-op default, so the dialogs can call listener before setListener supplies a real one.
     */
    static AgreementListener listener = new AgreementListener() {
        @Override public void onAgree() {

        }

        @Override public void onQuit() {

        }
    };

    /**
     * Same as showAgreement(activity, null): agreeing saves the flag and dismisses the dialog, and
     * nothing runs afterward.
     */
    public static void showAgreement(Activity activity) {
        showAgreement(activity, (AgreementClickCallback) null);
    }

    /**
     * Also caches the result in needAgree. The stored flag is read with false as the fallback, so
     * agreement is needed until saveAgreed(true) has been stored.
     */
    public static boolean needsAgreement() {
        needAgree = !CacheManager.getInstance().getBoolean(AGREE_KEY, false);

        return needAgree;
    }

    /**
     * Overwrites the stored flag. showAgreement writes false on refusal and true on acceptance.
     */
    public static void saveAgreed(boolean agreed) {
        CacheManager.getInstance().putBoolean(AGREE_KEY, agreed);
    }

    public interface AgreementClickCallback {
        void onClick();
    }

    /**
     * Replaces the static listener used by showPrivacyDialog and showQuitDialog, so the last
     * caller decides for every later dialog.
     */
    public static void setListener(AgreementListener listener1) {
        listener = listener1;
    }

    /**
     * Passes a null callback, which is the same call showAgreement(activity) makes.
     */
    public static void showAgreementWithCallback(Activity activity) {
        showAgreement(activity, (AgreementClickCallback) null);
    }

    public static void setClickable(boolean clickable) {
        clickableDismiss = clickable;
    }

    /**
     * Listener-driven variant: it does not itself write the stored flag, and a refusal opens
     * showQuitDialog instead of simply closing.
     */
    public static void showPrivacyDialog(final Activity activity) {
        View view = inflateAgreementView(activity);
        final TextView protocol = view.findViewById(R.id.tv_protocol);
        protocol.setText(Html.fromHtml("你可以查看完整版<font color='#3377ff'><u>隐私政策</u></font>"));
        // Here the link gets PrivacyClickListener, which opens YcSecretActivityActivity.
        // showAgreement uses PolicyClickListener instead.
        protocol.setOnClickListener(new PrivacyClickListener(activity));
        Dialog dialog = DialogFactory.createBuilder()
                .setTitle(DensityUtils2.getString(R.string.login_argeement_title))
                .setView(view)
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Dismisses before the quit dialog opens, so the two dialogs are
                                // not stacked.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                showQuitDialog(activity);
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "不同意";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (clickableDismiss) {
                                    listener.onAgree();
                                }
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "同意";
                    }
                })
                .create(activity);
        // With cancelable off, neither the back key nor an outside tap closes it, so the user has
        // to press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Ignores v and starts YcSecretActivityActivity from activity.
     */
    static final void openPolicyWebPage(Activity activity, View v) {
        YcSecretActivityActivity.start(activity);
    }

    /**
     * Variant that saves the choice: refusing stores false and only dismisses, while accepting
     * stores true, dismisses and then runs callback if one was given.
     */
    public static void showAgreement(Activity activity,
                                     final AgreementClickCallback callback) {
        View view = inflateAgreementView(activity);

        TextView protocolTextView = view.findViewById(R.id.tv_protocol);
        protocolTextView.setText(Html.fromHtml("你可以查看完整版<font color='#3377ff'><u>隐私政策</u></font>"));
        protocolTextView.setOnClickListener(new PolicyClickListener(activity));

        Dialog dialog = DialogFactory.createBuilder()
                .setTitle(DensityUtils2.getString(R.string.login_argeement_title))
                .setView(view)
                .setButtons(
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        saveAgreed(false);
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "不同意";
                            }
                        },
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // The flag is saved before callback runs, so
                                        // needsAgreement already returns false inside the
                                        // callback.
                                        saveAgreed(true);
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        if (callback != null) {
                                            callback.onClick();
                                        }
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "同意";
                            }
                        }
                )
                .create(activity);

        // Unlike showPrivacyDialog, setCancelable is not called here, so whether back closes the
        // dialog depends on what the factory builds. That path writes no flag.
        dialog.show();
    }

    /**
     * Ignores v and uses Router2 to open the privacy policy page in a web view.
     */
    static final void onPrivacyLinkClick(Activity activity, View v) {
        Router2.build("exampleapp://app.example/comm.webview?url=https://www.example/AuthenService/Register/PrivacyPolicy.html?from=app")
                .go(activity);
    }

    /**
     * Second chance after a refusal: the first button calls onQuit and the second calls onAgree,
     * both subject to clickableDismiss. It is built with DialogBuilder.getInstance() rather than
     * DialogFactory, and setCancelable is not called on it.
     */
    private static void showQuitDialog(final Activity activity) {
        DialogBuilder.getInstance()
                .setTitle("需同意隐私政策与用户协议才能继续使用示例app")
                .setMessage("如果不同意协议，您将无法使用")
                .setButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (clickableDismiss) {
                                    listener.onQuit();
                                }
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "退出";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (clickableDismiss) {
                                    listener.onAgree();
                                }
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "同意";
                    }
                }).create(activity).show();
    }

    /**
     * Both agreement dialogs use this layout, whose tv_protocol view holds the link text.
     */
    private static View inflateAgreementView(Activity activity) {
        return DensityUtils2.inflate(activity, R.layout.login_dialog_agreement, null);
    }

    /**
     * Receives the outcome of showPrivacyDialog and showQuitDialog. Neither method calls it while
     * clickableDismiss is false.
     */
    public interface AgreementListener {
        void onAgree();

        void onQuit();
    }

}
