/*
 * Drives the daily sign-in screen as the passive view of a SignPresenter. The presenter is created
 * and started once the host activity exists. It then calls back through the SignContract methods
 * to fill in the sign state, coin count, push toggle, award lists, activity banner, and the
 * loading and result dialogs. User actions are forwarded straight to the presenter: signing,
 * picking an award, receiving last month's awards, toggling push, opening gifts or tapping the
 * banner. Both award panels are ViewStubs that are inflated on first use and cached in fields.
 * onDestroyView clears those fields together with the view bindings, so a recreated view inflates
 * its own stubs.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.AppConfig;
import com.drarono.autoeasy.model.PickSignInAward;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.user.contract.SignContract;
import com.drarono.autoeasy.module.user.model.LastMonthSignInAwardList;
import com.drarono.autoeasy.module.user.model.SignInAwardList;
import com.drarono.autoeasy.module.user.presenter.SignPresenter;
import com.drarono.autoeasy.module.user.view.ReceiveAwardResultDialog;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.RewardDialogForMission;
import com.drarono.autoeasy.widget.SignAwardContainer;
import com.drarono.autoeasy.widget.SignView;
import com.drarono.autoeasy.widget.UnreceiveAwardContainer;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

import pl.droidsonroids.gif.GifImageView;

@NBSInstrumented
public class SignFragment extends BaseFragment implements SignContract.Callback {
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.tv_go_gift)
    TextView tvGoGift;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tb_enale_push)
    ToggleButton tbEnalePush;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.view_sign)
    SignView viewSign;
    @BindView(R.id.vs_hint_sign_aWard)
    ViewStub vsHintSignAWard;
    @BindView(R.id.vs_lost_sign_aWard)
    ViewStub vsLostSignAWard;
    @BindView(R.id.mReserveView)
    GifImageView mReserveView;

    /**
     * Null until onActivityCreated, which is why the bound click handlers check it before use.
     */
    private SignPresenter presenter;
    /**
     * This field and the next three hold views taken from the inflated stubs. Each is non-null
     * only after the matching show method has inflated its stub, and all four are reset in
     * onDestroyView.
     */
    private SignAwardContainer awardContainer;
    private View unreceiveHintView;
    private UnreceiveAwardContainer unreceivedContainer;
    private TextView lostAwardButton;
    private Unbinder unbinder;
    /**
     * Created on first use, then reused for every later pick result.
     */
    private ReceiveAwardResultDialog resultDialog;

    public SignFragment() {// Required empty public constructor
    }

    public static SignFragment newInstance() {
        return new SignFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_sign, container, false);
        // The Unbinder is kept so the bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter starts only after onCreateView has bound the views, so its callbacks can
        // use the bound fields.
        presenter = new SignPresenter(this);
        presenter.start();
    }

    @Override
    @OnClick({R.id.tv_go_gift, R.id.tb_enale_push, R.id.mReserveView})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Routes clicks from the three bound views. For tb_enale_push, isChecked is read after the
        // toggle has already flipped its own state on click.
        switch (view.getId()) {
            case R.id.tv_go_gift:
                if (null != presenter) {
                    presenter.goGift();
                }
                break;
            case R.id.tb_enale_push:
                if (presenter != null) {
                    presenter.onPushToggled(tbEnalePush.isChecked());
                }
                break;
            case R.id.mReserveView:
                if (null != presenter) {
                    presenter.onReserveClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void showPickSuccess(PickSignInAward award) {
        ensureResultDialog();
        resultDialog.showSucess(award);
    }

    public void showPickFail(PickSignInAward award) {
        ensureResultDialog();
        resultDialog.showFail(award);
    }

    /**
     * Both the success path and the fail path reuse this single dialog instance instead of
     * creating a new one each time.
     */
    private void ensureResultDialog() {
        if (resultDialog == null) {
            resultDialog = new ReceiveAwardResultDialog(mActivity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a repeat call, because unbind throws once the bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // These views belong to the old view hierarchy. Clearing them makes the show methods
        // inflate the new stubs on the next view.
        awardContainer = null;
        unreceiveHintView = null;
        unreceivedContainer = null;
        lostAwardButton = null;
    }

    @Override
    public void showSignTask(SignTask.Task task) {
        viewSign.setData(task);
        // A signed task gets colour c1 and no click listener, so tapping the label does nothing.
        // An unsigned task gets colour c9 and a listener that signs through the presenter.
        if (task.isSigned) {
            tvSign.setText("已签到");
            tvSign.setTextColor(SkinManager.getInstance().getColor(R.color.tc_c1));
            tvSign.setOnClickListener(null);
        } else {
            tvSign.setText("签到");
            tvSign.setTextColor(SkinManager.getInstance().getColor(R.color.tc_c9));
            tvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    presenter.sign();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The colour span covers index 3 up to, but not including, the last character. For a
        // 9-character text that is indices 3 to 7. The formatted text must be at least 4
        // characters long, otherwise setSpan throws.
        String sub = String.format(ResourceUtils.getString(R.string.sign_hint_sign_days_format), task.days);
        SpannableString span = new SpannableString(sub);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.tc_c15));
        span.setSpan(colorSpan, 3, sub.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignDays.setText(span);
    }

    @Override
    public void setPushChecked(boolean isPush) {
        tbEnalePush.setChecked(isPush);
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        tbEnalePush.setEnabled(enabled);
    }

    @Override
    public void setCoins(int signAO) {
        tvCoins.setText(String.valueOf(signAO));
    }

    @Override
    public void showSignAwards(SignInAwardList signAwardList) {
        // An empty award list changes nothing: the stub stays uninflated, or the panel keeps the
        // awards it already shows.
        if (!CollectionUtils.isEmpty(signAwardList.awardlist)) {
            // A ViewStub can be inflated only once. The container is therefore cached, and the
            // click listener is attached only on the first call.
            if (awardContainer == null) {
                awardContainer = (SignAwardContainer) vsHintSignAWard.inflate().findViewById(R.id.layout_sign_add_award_container);
                awardContainer.setOnAwardClick(new SignAwardContainer.OnAwardClick() {
                    @Override
                    public void onAwardClick(int pos, SignInAwardList.SignInAward item) {
                        if (item != null) {
                            // pos goes through the presenter and comes back in onPickResult, where
                            // it marks that cell as picked.
                            presenter.pickAward(item.awardId, item.prizeId, pos);
                        }
                    }
                });
            }
            // A container that already has data is updated in place. An empty container receives
            // its first data set.
            if (awardContainer.hasData()) {
                awardContainer.updateAll(signAwardList.awardlist);
            } else {
                awardContainer.setData(signAwardList.awardlist);
            }
        }
    }

    @Override
    public void onPickResult(int pos, PickSignInAward award) {
        if (award != null) {
            // Only issucces equal to 1 counts as success and marks the cell at pos as picked. Any
            // other value shows the fail dialog and leaves the cell unchanged, and a null award
            // shows nothing.
            if (award.issucces == 1) {//领取成功
                showPickSuccess(award);
                awardContainer.changePickAwardState(pos);
            } else {
                showPickFail(award);
            }
        }
    }

    @Override
    public void showLostAwards(LastMonthSignInAwardList lastMonthSignInAwardList) {
        if (!CollectionUtils.isEmpty(lastMonthSignInAwardList.lastmonthawardlist)) {

            // As with the award panel, this stub is inflated once. Its container and its
            // receive-all button are cached together.
            if (unreceiveHintView == null) {
                unreceiveHintView = vsLostSignAWard.inflate();
                unreceivedContainer = (UnreceiveAwardContainer) unreceiveHintView.findViewById(R.id.layout_lost_sign_award_container);
                lostAwardButton = (TextView) unreceiveHintView.findViewById(R.id.tv_force_receive_all);
                lostAwardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        presenter.receiveLostAwards();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            // The data is replaced on every call, while the button listener stays the one attached
            // at first inflation.
            unreceivedContainer.setData(lastMonthSignInAwardList.lastmonthawardlist);
        }
    }

    @Override
    public void onPickFinished(boolean isSuccess, PickSignInAward pickSignInAward) {
        // On success the whole last-month panel is hidden. The result dialog is shown in both
        // cases.
        if (isSuccess) {
            if (unreceiveHintView != null) {
                unreceiveHintView.setVisibility(View.GONE);
            }
            showPickSuccess(pickSignInAward);
        } else {
            showPickFail(pickSignInAward);
        }
    }

    @Override
    public boolean isFragmentAdded() {
        return super.isAdded();
    }

    @Override
    public void showLoading() {
        // Skips the dialog when the fragment is detached or the activity is finishing, because a
        // dialog window can no longer be shown there.
        if (isFragmentAdded() && mActivity != null && !mActivity.isFinishing()) {
            EasyProgressDialog.show(mActivity, "加载中");
        }
    }

    @Override
    public void hideLoading() {
        if (isFragmentAdded() && mActivity != null && !mActivity.isFinishing()) {
            EasyProgressDialog.dismiss(mActivity);
        }
    }

    @Override
    public void openUrl(String url) {
        // Any failure is printed and swallowed, for example when no app can handle the URI, so a
        // bad link leaves the screen as it is.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void showSignedTip(SignTask.Task.SignedTip signedTip) {
        // When awardtype is 1 the view first scrolls to the bottom. Asking for y equal to the view
        // height works because ScrollView clamps it to the maximum scroll.
        if (signedTip.awardtype == 1) {
            svContainer.smoothScrollTo(0, svContainer.getHeight());
        }
        RewardDialogForMission.show(mActivity, signedTip);
    }

    @Override
    public void hideReserveView() {
        mReserveView.setVisibility(View.GONE);
    }

    @Override
    public void showActivityAd(AppConfig.ActivityAd activityAd) {
        mReserveView.setVisibility(View.VISIBLE);
        // A URL ending in .gif, in any letter case, goes to the GIF display. Every other URL,
        // including an empty one, goes to the general image loader.
        if (!ResourceUtils.isEmpty(activityAd.img) && activityAd.img.toLowerCase().endsWith(".gif")) {
            ImageDisplayUtils.displayGif(activityAd.img, mReserveView);
        } else {
            ImageLoader2.getInstance().displayImage(activityAd.img, mReserveView);
        }
    }

    /**
     * Gives the presenter access to the host activity. This is null while the fragment is
     * detached.
     */
    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
