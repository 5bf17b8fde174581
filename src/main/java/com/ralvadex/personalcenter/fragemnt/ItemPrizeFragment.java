/*
 * Shows one prize for a task and lets the user choose a shipping address, write a note of at most
 * 200 characters and submit the claim. On activity creation it builds a PrizePresenter and asks it
 * for the prize by taskId and source. The presenter answers through showPrize, and later through
 * showLoading, which opens ReceiveAwardTipActivity and finishes the host. The address first comes
 * from AppRouter.getShippingAddress and can be replaced by the result of
 * SettingReceiveAddressActivity, which is passed back as JSON under ADDRESS_KEY. On submit, the
 * name, phone and address are read back from the text views that showAddress fills.
 */
package com.ralvadex.personalcenter.fragemnt;

import io.reactivex.functions.Consumer;

import presenter.PrizeContract;
import presenter.PrizePresenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.activity.ReceiveAwardTipActivity;
import com.ralvadex.personalcenter.activity.SettingReceiveAddressActivity;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.PrizeData;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class ItemPrizeFragment extends BasePersonCenterFragment implements PrizeContract.PrizeView {

    /**
     * Extra key shared with SettingReceiveAddressActivity: it is passed when that activity starts
     * and read back from the result Intent.
     */
    private static final String ADDRESS_KEY = "param_key_address";
    /**
     * Limit that the input filter enforces on the note's length.
     */
    private static final int MAX_TIP_LENGTH = 200;
    /**
     * Read by initViews; a value of 0 in either this or source stops all setup.
     */
    @IntentParam(name = "taskId")
    int taskId;
    @IntentParam(name = "source")
    int source;
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.et_tips)
    EditText mEtTips;
    @BindView(R2.id.iv_address)
    ImageView mIvAddress;
    @BindView(R2.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_prize_name)
    TextView mTvPrizeName;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_tip_num)
    TextView mTvTipNum;
    @BindView(R2.id.iv_prize)
    ImageView mIvPrize;
    /**
     * Set by showPrize; until then it stays null and a submit sends gid -1.
     */
    private PrizeData prizeData;
    /**
     * Stays null when initViews returned early; onCommitClick checks for that.
     */
    private PrizePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_item_prize, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment");
        return view;
    }

    public static Fragment newInstance(int taskId, int source) {
        Fragment fragment = new ItemPrizeFragment();
        Bundle params = new Bundle();
        params.putInt("taskId", taskId);
        params.putInt("source", source);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Both ids must be non-zero. Otherwise no presenter, text watcher, input filter or saved
        // address is set up, and commit does nothing.
        if (taskId == 0 || source == 0) {
            return;
        }
        presenter = new PrizePresenter(this);
        presenter.onPrizeClick(taskId, source);

        // Writes the note's current full length into the counter after each edit; the filter below
        // keeps that value at or below MAX_TIP_LENGTH.
        mEtTips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvTipNum.setText(String.valueOf(mEtTips.getText().toString().length()));
            }
        });

        // cap the tip text at MAX_TIP_LENGTH characters
        mEtTips.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Characters of the existing text that survive the edit: the current length minus
                // the range being replaced.
                int keptLength = dest.length() - (dend - dstart);
                // Example: with 195 characters kept and 10 inserted, 205 exceeds 200, so only the
                // first 5 inserted characters are kept; with 200 kept, the empty string rejects
                // the whole insertion.
                if (keptLength + (end - start) >
                        MAX_TIP_LENGTH) {
                    if (keptLength >= MAX_TIP_LENGTH) {
                        return ""; //不允许输入了
                    }
                    return source.subSequence(start, start + MAX_TIP_LENGTH - keptLength); //截取的字数
                }
                // Returning null tells Android to accept the input unchanged.
                return null;
            }
        }});

        // Prefills a stored address if one exists; otherwise the icon and hint stay visible.
        ReceiveAddressListInfo receiveAddressListInfo = AppRouter.getShippingAddress();

        if (receiveAddressListInfo != null) {
            showAddress(receiveAddressListInfo);
        }
    }

    /**
     * Opens the address picker for a result and, on success, parses the returned JSON and shows
     * it; the second consumer ignores errors.
     */
    @SuppressLint("CheckResult")
    @OnClick(R2.id.ll_address)
    public void onAddressClick(View view) {
        ActivityLauncher.startForResult(getParentActivity(), SettingReceiveAddressActivity.createIntent(getParentActivity(), ADDRESS_KEY))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // The result is cast to Intent; ADDRESS_KEY holds a ReceiveAddressListInfo
                        // serialized as JSON.
                        Intent data = (Intent) result;
                        showAddressView();
                        String addressListInfoJson = data.getStringExtra(ADDRESS_KEY);
                        Gson gson = new Gson();
                        // parsing goes through the monitoring agent's Gson hook
                        ReceiveAddressListInfo info = (ReceiveAddressListInfo) (!(gson instanceof Gson)
                                ? gson.fromJson(addressListInfoJson, ReceiveAddressListInfo.class)
                                : NBSGsonInstrumentation.fromJson(gson, addressListInfoJson, ReceiveAddressListInfo.class));
                        showAddress(info);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {

                    }
                });
    }

    /**
     * City and address are joined with two spaces; onCommitClick later submits this combined text
     * as the address.
     */
    public void showAddress(ReceiveAddressListInfo addressListInfo) {
        mTvAddress.setText(addressListInfo.getCityName() + "  " + addressListInfo.getAddress());
        mTvName.setText(addressListInfo.getReceiverName());
        mTvPhone.setText(addressListInfo.getReceiverMobile());
        showAddressView();
    }

    /**
     * Hides the empty-address icon and hint and shows the three address text views.
     */
    private void showAddressView() {
        mIvAddress.setVisibility(View.GONE);
        mTvAddressHint.setVisibility(View.GONE);
        mTvName.setVisibility(View.VISIBLE);
        mTvPhone.setVisibility(View.VISIBLE);
        mTvAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Only the phone text is checked. An empty phone means no address has been chosen yet, and a
     * toast asks for recipient details.
     */
    @OnClick(R2.id.tv_commit)
    public void onCommitClick(View view) {
        String name = mTvName.getText().toString();
        String phone = mTvPhone.getText().toString();
        String address = mTvAddress.getText().toString();
        String tips = mEtTips.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请添加收件人信息");
            return;
        }
        // -1 stands in for the gift id when showPrize has not delivered data yet.
        int gid = -1;
        if (prizeData != null) {
            gid = prizeData.getGid();
        }
        if (presenter == null) {
            return;
        }
        presenter.submitPrize(taskId, source, gid, name, phone, address, tips);
    }

    /**
     * Keeps prizeData so submit can send its gid, loads the image with corners rounded to 16dp and
     * shows the prize name.
     */
    @Override
    public void showPrize(PrizeData prizeData) {
        this.prizeData = prizeData;
        ImageLoader.load(prizeData.getPrizeImage())
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into(mIvPrize);
        mTvPrizeName.setText(prizeData.getPrizeName());
    }

    @Override
    public void showLoading() {
        // Does nothing once the fragment is detached or has no parent activity.
        if (getParentActivity() == null || !isAdded())
            return;
        // Opens the award tip screen, then finishes the host activity.
        ReceiveAwardTipActivity.start(getParentActivity());
        getParentActivity().finish();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Lifecycle overrides place NBSFragmentSession and NBSTraceEngine calls around the super
     * calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.personalcenter.fragemnt.ItemPrizeFragment");

    }

}
