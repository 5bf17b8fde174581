/*
 * Base fragment for the news screens that surrounds the lifecycle callbacks with NBS
 * fragment-session tracing calls and adds shared view helpers. inflateAndBind inflates a layout
 * and binds ButterKnife fields, and onDestroyView releases that binding. showReportDialog shows
 * five reason buttons; each button passes its own reason code to submitReport, which posts the
 * report through StarLevelApi and toasts the server message. onTabChanged and onUserVisibility are
 * empty hooks for subclasses.
 */
package com.ralvadex.news.base;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.news.AppContext;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class BaseNewsFragment extends BPBaseFragment {

    /**
     * Set only by inflateAndBind; it stays null for subclasses that inflate their views another
     * way.
     */
    private Unbinder unbinder;

    public NBSTraceUnit traceUnit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first argument is the runtime subclass name, while the second is always this base
        // class's name.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralvadex.news.base.BaseNewsFragment",container);
        Object object = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralvadex.news.base.BaseNewsFragment");
        // Returns whatever view the superclass produced, cast from Object.
        return (View) object;
    }

    protected View inflateAndBind(int layoutResId, LayoutInflater inflater, @Nullable ViewGroup container) {
        // The view is not attached to container here; the fragment framework attaches the returned
        // view.
        View view = inflater.inflate(layoutResId, container, false);
        // Binds this fragment's annotated fields to the new view and keeps the handle for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * fragment 的 view 可能为空
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewSafe(int id){
        // getView is null before onCreateView and after onDestroyView.
        View view = getView();
        if(view != null){
            // Still returns null when no child has this id.
            return (T) view.findViewById(id);
        }else{
            // The fallback is a new detached plain View, so it fits only callers whose T is View;
            // a narrower T fails at the call site.
            return (T) new View(AppContext.getApplication());
        }
    }

    /**
     * 显示举报弹框
     */
    protected void showReportDialog(final int type, final String contentId,
                                    final String platformId, final String author, final String title, final int newsType) {
        // The five buttons differ only in label and reason code, "1" to "5" in the order they are
        // passed to setButtons.
        DialogButton nonlegalButton = new DialogButton() {

            @Override
            public String text() {
                return "非法广告";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The dialog closes right after the request starts and does not wait for
                        // the response.
                        submitReport(type, contentId, platformId, "1", author, title, newsType);
                        dialog.dismiss();
                    }
                };
            }
        };
        DialogButton lowRadioButton = new DialogButton() {

            @Override
            public String text() {
                return "内容低俗";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        submitReport(type, contentId, platformId, "2", author, title, newsType);
                        dialog.dismiss();
                    }
                };
            }
        };
        DialogButton violenceButton = new DialogButton() {

            @Override
            public String text() {
                return "血腥暴力";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        submitReport(type, contentId, platformId, "3", author, title, newsType);
                        dialog.dismiss();
                    }
                };
            }
        };
        DialogButton otherButton = new DialogButton() {

            @Override
            public String text() {
                return "其它问题";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        submitReport(type, contentId, platformId, "4", author, title, newsType);
                        dialog.dismiss();
                    }
                };
            }
        };
        DialogButton repairButton = new DialogButton() {

            @Override
            public String text() {
                return "反动言论";
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        submitReport(type, contentId, platformId, "5", author, title, newsType);
                        dialog.dismiss();
                    }
                };
            }
        };
        // The dialog is built on getParentActivity and shown through DensityUtils2.
        DensityUtils2.showDialog(DialogBuilder.create()
                .setButtons(nonlegalButton, lowRadioButton, violenceButton, otherButton, repairButton)
                .build(getParentActivity()));
        // This event is sent when the dialog opens, before the user picks a reason, with the
        // content type from NewsTypeNames.
        AnalyticsTracker.getInstance().setEventName("jubao").setPosition("difu")
                .setContentId(contentId).setContentType(NewsTypeNames.typeName(newsType)).send();
    }

    @SuppressLint("CheckResult")
    private void submitReport(int type, final String contentId, String platformId, String reportType,
                              final String author, String title, int newsType) {
        StarLevelApi newsApi = new StarLevelApi();
        // Arguments go to reportContent by position, with the chosen reason code fourth.
        HttpClient.request(newsApi.reportContent(type, contentId, platformId, reportType, author, title, newsType)).callback(new AvailableListener() {
            @Override
            public void onSuccess(String type, Object result) {
                // The raw result is cast to HttpResult, so any other result type throws
                // ClassCastException.
                onSuccessResult(type, (HttpResult) result);
            }

            public void onSuccessResult(String type, HttpResult<String> stringHttpResult) {
                if (stringHttpResult != null) {
                    // The response can arrive after the fragment has been removed; the toast is
                    // shown only while it is still added.
                    if (BaseNewsFragment.this.isAdded()){
                        ToastUtils.show(stringHttpResult.message);
                    }
                }
            }

            @Override
            public void onFail(String type, Throwable throwable) {
                // Only API errors are toasted; other failures pass without feedback.
                if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                    ToastUtils.show(throwable.getMessage());
                }
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }
        }).execute();
    }

    @Override
    public void onDestroyView() {
        // Unbinds only when inflateAndBind ran, before super tears down the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void onTabChanged(int index) {

    }

    public void onUserVisibility(boolean visible) {
    }

    @Override
    public void onPause() {
        // The pause is recorded before super.onPause, together with whether the fragment is
        // currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume is bracketed so the session covers super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralvadex.news.base.BaseNewsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.news.base.BaseNewsFragment");
    }

    @Override
    public void onStart() {
        // The start is bracketed the same way around super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.news.base.BaseNewsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralvadex.news.base.BaseNewsFragment");
    }
}
