/*
 * Shows a paged list of coupons and lets the user redeem a typed code. On activity creation it
 * builds a loading overlay and a presenter, then requests page one. The view callbacks
 * (onCouponsLoaded, showLoadError, enableRefresh, finishLoadMore and the rest) fill the list and
 * drive the pull-to-refresh layout. Refresh, load-more and reload requests share pageIndex and
 * lastCouponId, and each completed load advances pageIndex. Redeeming runs a login check, then a
 * phone-binding check, then the code request, whose result arrives in onRequestSuccess or
 * onRequestFail keyed by request name.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.HeaderListener;
import presenter.ApiUrls3;
import presenter.CouponManagePresenter;
import presenter.BuriedPointTracker;
import presenter.UserEventReporter;
import presenter.LoginRouter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.CouponAdapter;
import com.ralvadex.carservice.bean.ChangeCouponInfo;
import com.ralvadex.carservice.bean.CouponInfo;
import com.ralvadex.carservice.bean.RefuelCouponBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.CouponView;
import com.ralvadex.carservice.view.activity.DianCarWashQRActivity;
import com.ralvadex.carservice.widget.dialog.RefuelCouponDialog;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.BpImageDialog;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class Coupon01Fragment extends CarServiceBaseFragment<CouponManagePresenter> implements CouponView {
    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";

    /**
     * Page numbers start at 1; the reload listener compares pageIndex with this value to decide
     * whether a retry replaces the list.
     */
    public static final int DEFAULT_PAGE_INDEX = 1;

    /**
     * Number of coupons asked for in each page request.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R2.id.carservice_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carservice_bp_refresh_layout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.carservice_cl_content)
    ViewGroup mClContent;
    @BindView(R2.id.carservice_coupon_code_et)
    EditText mCouponCodeEt;
    @BindView(R2.id.carservice_code_clean_iv)
    ImageView mCleanCodeIv;

    private Loading loadingView;
    private Unbinder unbinder;
    /**
     * Next page to request; set back to the first page on refresh and incremented once after every
     * load, even when a page brings no items.
     */
    private int pageIndex = DEFAULT_PAGE_INDEX;
    private CouponAdapter couponAdapter;
    /**
     * Backing list handed to the adapter; it is cleared on refresh and appended to on load-more.
     */
    private List<CouponInfo.ListBean> coupons = new ArrayList<>();
    /**
     * Id of the last coupon received, sent with every page request; it starts empty and is not
     * reset on refresh.
     */
    private String lastCouponId = "";
    /**
     * Optional listener given the total count from each page response; null until setCountListener
     * is called.
     */
    private CountCallback countListener;

    /**
     * Page requests go through this field, while the redeem flow and the login subscription use
     * mPresenter from the base class.
     */
    private CouponManagePresenter presenter;
    public NBSTraceUnit _nbs_trace;

    public static Coupon01Fragment newInstance() {
        return new Coupon01Fragment();
    }

    // Reloads the first page once the refuel coupon dialog is confirmed.
    final void onConfirmClick(View v) {
        BuriedPointTracker.onEvent("duihuanchenggongtanchuangkaixinshouxia");
        // Resetting pageIndex keeps later load-more requests in step with the reloaded first page.
        pageIndex = DEFAULT_PAGE_INDEX;
        loadCoupons(pageIndex, true);
    }

    /**
     * Builds a two-button set: the first only dismisses, the second dismisses and opens the
     * car-wash QR screen for id. id must parse as an int, or Integer.parseInt throws
     * NumberFormatException when the second button is tapped.
     */
    public DialogButton[] buildDialogItems(final String id) {
        DialogButton dialogButton = new DialogButton() {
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
                return "取消";
            }
        };
        DialogButton dialogButton1 = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // mActivity is read at click time, not when the buttons are built.
                        DianCarWashQRActivity
                                .start(mActivity, Integer.parseInt(id));
                    }
                };
            }

            @Override
            public String text() {
                return "去认证";
            }
        };
        return new DialogButton[]{dialogButton, dialogButton1};
    }

    /**
     * Entry point of the redeem flow: a logged-in user goes straight to the phone check, otherwise
     * the login guide runs and continues to the same check on success. A login error ends the flow
     * silently.
     */
    private void checkLoginAndChange() {
        if (LoginRouter.isLoggedIn()) {
            checkPhoneBound();
        } else {
            LoginRouter.checkLoginGuide(getParentActivity(), new LoginRouter.IntentCallback<Intent>() {
                @Override
                public void onSubscribe2(Disposable disposable) {
                    // Hands the login subscription to the presenter so it is kept with the
                    // presenter's other subscriptions.
                    mPresenter.addDisposable(disposable);
                }

                @Override
                public void onNext2(Intent data) {
                    checkPhoneBound();
                }

                @Override
                public void onError2() {
                }
            });
        }
    }

    /**
     * A bound mobile number is required before redeeming; with none, the bind-phone flow opens
     * with a null callback, so the code is not sent and the user must tap redeem again.
     */
    private void checkPhoneBound() {
        if (TextUtils.isEmpty(LoginRouter.getMobileNum())) {
            LoginRouter.checkBindPhone((Activity) mActivity, null);
        } else {
            exchangeCode();
        }
    }

    /**
     * The code is trimmed, so an all-whitespace entry counts as empty and only shows a hint.
     * Otherwise the loading state is shown here and hidden again in the result callbacks.
     */
    private void exchangeCode() {
        String code = mCouponCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.carservice_input_coupon_code));
        } else {
            showLoading();
            mPresenter.changeRefuelCode(code);
        }
    }

    @Override
    public void onRequestStart(String key) {

    }

    /**
     * Results are routed by request key, and unknown keys are ignored. Both known branches hide
     * the loading state before checking the payload, so a null payload still clears it.
     */
    @Override
    public void onRequestSuccess(String key, Object data) {
        if ("changeCouponCode".equals(key)) {
            ChangeCouponInfo changeCouponInfo = (ChangeCouponInfo) data;
            hideLoading();
            if (changeCouponInfo == null) {
                return;
            }
            int isSuccess = changeCouponInfo.isSuccess;
            int codeType = changeCouponInfo.codeType;
            String msg = changeCouponInfo.msg;
            BuriedPointTracker.onEvent("kaquanduihuan");
            // Code type 2 gets its own success dialog with a link to the member page. Any other
            // type reloads coupons on success and shows the server message whether or not it
            // succeeded.
            if (codeType == 2) {
                if (isSuccess == 1) {
                    DialogButton dialogButton = new DialogButton() {
                        @Override
                        public String text() {
                            return getString(R.string.carservice_look_member_);
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    WebViewLauncher.open(mActivity, ApiUrls3.MEMBER_PAGE_URL);
                                    dialog.dismiss();
                                }
                            };
                        }
                    };
                    DialogBuilder.newBuilder()
                            .setTitle(getString(R.string.carservice_member_success))
                            .setImage(R.drawable.carservice_coupon_img)
                            .setImageType(BpImageDialog.ImageType.RECT)
                            .setPositiveButton(dialogButton)
                            .build(mActivity)
                            .show();
                    // Both success branches restart from page one so the list is rebuilt with
                    // fresh data.
                    pageIndex = DEFAULT_PAGE_INDEX;
                    loadCoupons(pageIndex, true);
                    UserEventReporter.reportUserEvent(1, "buyMember");
                } else {
                    ToastUtils.show(msg);
                }
            } else {
                if (isSuccess == 1) {
                    pageIndex = DEFAULT_PAGE_INDEX;
                    loadCoupons(pageIndex, true);
                    UserEventReporter.reportUserEvent(3, "buyWashCoupon");
                }
                ToastUtils.show(msg);
            }
        } else if ("exchangeRefuelCode".equals(key)) {
            RefuelCouponBean refuelCouponBean = (RefuelCouponBean) data;
            hideLoading();
            // A null bean or an empty coupon list shows no dialog.
            if (refuelCouponBean == null || CollectionUtils.isEmpty(refuelCouponBean.list)) {
                return;
            }
            // onConfirmClick is passed as the dialog's confirm action, so confirming reloads page
            // one.
            new RefuelCouponDialog(getParentActivity(), refuelCouponBean.list, this::onConfirmClick).show();
        }
    }

    @Override
    public void onRequestFail(String key, Throwable e) {
        // The two failure toasts differ: the coupon-code request shows a fixed busy message, the
        // refuel request shows the exception's message. Unknown keys leave any loading state as it
        // is.
        if ("changeCouponCode".equals(key)) {
            hideLoading();
            ToastUtils.show("兑换人数过多\n请稍后再试");
        } else if ("exchangeRefuelCode".equals(key)) {
            hideLoading();
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void showNoMoreData() {
        // This null check, and those in the other refresh callbacks, cover responses that arrive
        // after onDestroyView has unbound the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    /**
     * Receives the total count reported by each page response.
     */
    public interface CountCallback {
        void onCountChanged(int count);
    }

    public void setCountListener(CountCallback countListener) {
        this.countListener = countListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon01Fragment", container);
        // Views must be bound before bindInputListeners runs, since it uses the bound EditText and
        // clear icon.
        View inflate = inflater.inflate(R.layout.carservice_fragment_coupon_1, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        bindInputListeners();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon01Fragment");
        return inflate;
    }

    private void bindInputListeners() {
        // The clear icon is visible only while the field has text: typing one character shows it,
        // and clearing the field hides it.
        mCouponCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCleanCodeIv.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        // Losing focus hides the soft keyboard; nothing happens when the fragment has no activity.
        mCouponCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && mActivity != null) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here: the loading overlay and the presenter must exist before
        // initRefreshLayout and the first loadCoupons, which use them.
        super.onActivityCreated(savedInstanceState);
        loadingView = Loading.create(mActivity, mClContent);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // A retry after an error asks again for the current pageIndex and treats it as a
                // refresh only when that is the first page.
                loadingView.setStatus(Loading.Status.START);
                loadCoupons(pageIndex, pageIndex == DEFAULT_PAGE_INDEX);
            }
        });
        presenter = createPresenter();
        initRefreshLayout();
        loadingView.setStatus(Loading.Status.START);
        loadCoupons(pageIndex, true);
    }

    public CouponManagePresenter createPresenter() {
        return new CouponManagePresenter(this);
    }

    /**
     * Pull-down always requests page one as a refresh, while pull-up requests the current
     * pageIndex as an append.
     */
    private void initRefreshLayout() {
        mRefreshLayout.init();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCoupons(DEFAULT_PAGE_INDEX, true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.setEnableLoadmore(true);
                loadCoupons(pageIndex, false);
            }
        });
    }

    /**
     * Sends the page number, PAGE_SIZE and lastCouponId through the presenter field, so it must
     * run only after onActivityCreated has created that presenter.
     */
    private void loadCoupons(int pageIndex, boolean refresh) {
        presenter.loadOverdueCoupons(pageIndex, PAGE_SIZE, 1, refresh, lastCouponId);
    }

    /**
     * Appends to the backing list even when the view is gone, then builds a new layout manager and
     * adapter. It is called only from the refresh path, where the list was just cleared.
     */
    private void showCoupons(List<CouponInfo.ListBean> coupons) {
        this.coupons.addAll(coupons);
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        couponAdapter = new CouponAdapter(mActivity, this.coupons, CouponAdapter.MODE_USABLE);
        mRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new HeaderListener() {
            @Override
            public boolean onHeaderTouch(View itemView, int position) {
                return false;
            }

            @Override
            public void onHeaderBind(View header, int position) {

            }
        });
    }

    @Override
    public void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void finishRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void enableLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Refresh responses clear the no-more-data flag, replace the list and show either the empty
     * state or the content. Load-more responses either mark the end or append rows and announce
     * the insert offset by the header count. For example, with 20 rows and one header, 20 new
     * items are announced from position 21.
     */
    @Override
    public void onCouponsLoaded(CouponInfo body, boolean refresh) {
        List<CouponInfo.ListBean> list = body.getList();
        // A null list counts as empty, so a refresh then shows the empty state.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (refresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.resetNoMoreData();
            }
            // Set to 1 here and incremented at the end, so after any refresh the next load-more
            // asks for page 2.
            pageIndex = 1;
            coupons.clear();
            showCoupons(list);
            if (CollectionUtils.isEmpty(coupons)) {
                loadingView.setStatus(Loading.Status.EMPTY, getString(R.string.carservice_no_coupon_tips), "");
            } else {
                loadingView.setStatus(Loading.Status.SUCCESS);
            }
        } else {
            if (CollectionUtils.isEmpty(list)) {
                showNoMoreData();
            } else {
                // The size is taken before the append, so it marks where the new rows start.
                int currentSize = couponAdapter.getData().size();
                this.coupons.addAll(list);
                couponAdapter.notifyItemRangeInserted(currentSize + couponAdapter.getHeaderCount(),
                        list.size());
            }
        }
        // Only a non-empty page moves the cursor. For example, a last item with id 57 sets
        // lastCouponId to "57".
        if (!CollectionUtils.isEmpty(list))
            lastCouponId = list.get(list.size() - 1).getId() + "";
        if (countListener != null) {
            countListener.onCountChanged(body.getCount());
        }
        // This runs even when a load-more returned nothing.
        pageIndex++;
    }

    @Override
    public void showLoadError() {
        // The full-screen error appears only when no coupons are shown; otherwise the existing
        // rows stay and a toast reports the network error.
        if (coupons.isEmpty()) {
            loadingView.setStatus(Loading.Status.ERROR);
        } else {
            ToastUtils.show(R.string.carservice_error_net);
        }
    }

    /**
     * One click handler serves both the redeem and clear views; the binding class wires both ids
     * to it.
     */
    @OnClick({R2.id.carservice_tv_change, R2.id.carservice_code_clean_iv})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.carservice_tv_change) {
            checkLoginAndChange();

        } else if (i == R.id.carservice_code_clean_iv) {
            mCouponCodeEt.setText("");
        }
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the refresh callbacks check
        // mRefreshLayout for null.
        unbinder.unbind();
    }

    /**
     * Each call builds a new presenter instead of returning the stored field.
     */
    public CouponManagePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Like getPresenter, this builds a new presenter on every call.
     */
    public CouponManagePresenter getPresenterObject() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing is started before super.onCreate and closed after it, so the trace brackets the
        // superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        // The resume and start hooks wrap the superclass call in begin and end markers keyed by
        // the class name.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon01Fragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.Coupon01Fragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon01Fragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.Coupon01Fragment");
    }

    @Override
    public void onPause() {
        // Pause is reported with the current visibility before the superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }
}
