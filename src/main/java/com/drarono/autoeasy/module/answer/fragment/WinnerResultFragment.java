/*
 * Shows a non-cancelable, top-aligned dialog with the winner results of one live session: it
 * fetches them for the liveId in the LiveInfoModel passed to newInstance and fills in how many
 * cleared the quiz, up to three top winners and the current user's outcome. onActivityCreated
 * reads the arguments, binds views by id, creates the WinnerService and starts the request, so
 * views exist before any result is written. A progress dialog covers the request, and responses
 * arriving after the host activity is gone are dropped. Only the close button dismisses it.
 */
package com.drarono.autoeasy.module.answer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.GeneralDialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.callback.BaseResponseCallback;
import com.drarono.autoeasy.module.answer.service.WinnerService;
import com.drarono.autoeasy.module.answer.model.CurrentResult;
import com.drarono.autoeasy.module.answer.model.LiveInfoModel;
import com.drarono.autoeasy.module.answer.model.Winner;
import com.drarono.autoeasy.module.answer.model.WinnerResult;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class WinnerResultFragment extends GeneralDialogFragment implements View.OnClickListener
{
    private static final String KEY_LIVE_INFO = "intent_info";
    private WinnerService winnerService;

    private TextView totalText;
    private ImageView closeButton;

    private TextView resultText;
    private ImageView resultIcon;

    /**
     * Shown only for ranks that receive a winner; otherwise the layout's own visibility stands.
     */
    private View rank1Container;
    private View rank2Container;
    private View rank3Container;

    private CircleImageView avatar1;
    private CircleImageView avatar2;
    private CircleImageView avatar3;

    private TextView name1;
    private TextView name2;
    private TextView name3;

    private TextView bonus1;
    private TextView bonus2;
    private TextView bonus3;

    private WinnerResult winnerResult;
    /**
     * Inflated in onCreateView and bound later in onActivityCreated.
     */
    View rootView;
    private LiveInfoModel liveInfo;

    public static WinnerResultFragment newInstance(LiveInfoModel liveInfo)
    {
        WinnerResultFragment fragment = new WinnerResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIVE_INFO, liveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WinnerResultFragment()
    {
        // With cancelable false, back presses and outside touches don't close the dialog; the
        // close button does.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.transdialogstyle);
        setCancelable(false);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag)
    {
        // Added to the back stack and committed allowing state loss, so showing after the activity
        // saved its state does not throw; the return value is the commit's back stack id.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        LayoutInflater layoutInflater = ResourceUtils.getInflater(getActivity());
        // Inflated without a parent, so the root's layout params from XML are not applied; the
        // dialog window is then pinned to the top of the screen.
        rootView = layoutInflater.inflate(R.layout.live_answer_result_layout, null);
        getDialog().getWindow().getAttributes().gravity = Gravity.TOP;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle)
        {
            // Without arguments liveInfo stays null and loadWinnerResult returns without a
            // request.
            liveInfo = (LiveInfoModel)bundle.getSerializable(KEY_LIVE_INFO);
        }

        // bindViews must come before the request, since the response handlers write into these
        // views.
        bindViews(rootView);
        winnerService = new WinnerService();
        loadWinnerResult();
    }

    private void bindViews(View root)
    {
        avatar1 = (CircleImageView) root.findViewById(R.id.iv_avtar1);
        avatar2 = (CircleImageView) root.findViewById(R.id.iv_pri_header);
        avatar3 = (CircleImageView) root.findViewById(R.id.iv_avtar3);

        name1 = (TextView) root.findViewById(R.id.tv_name1);
        name2 = (TextView) root.findViewById(R.id.tv_name2);
        name3 = (TextView) root.findViewById(R.id.tv_name3);

        bonus1 = (TextView) root.findViewById(R.id.tv_money1);
        bonus2 = (TextView) root.findViewById(R.id.tv_money2);
        bonus3 = (TextView) root.findViewById(R.id.tv_money3);
        totalText = (TextView) root.findViewById(R.id.tv_total);

        closeButton = (ImageView) root.findViewById(R.id.iv_back);
        resultText = (TextView) root.findViewById(R.id.tv_result);
        resultIcon = (ImageView) root.findViewById(R.id.iv_result);

        rank1Container = root.findViewById(R.id.iv_rank1);
        rank2Container = root.findViewById(R.id.iv_rank2);
        rank3Container = root.findViewById(R.id.iv_rank3);

        closeButton.setOnClickListener(this);
    }

    private void loadWinnerResult()
    {
        if (liveInfo == null)
        {
            return;
        }

        // The progress dialog is dismissed on error and on any response, but only while the
        // activity is alive.
        EasyProgressDialog.show(getActivity(), "");
        winnerService.fetchWinnerResult(liveInfo.liveId)
                .subscribe(new BaseResponseCallback<HttpResult<WinnerResult>>()
                {
                    @Override
                    public void handleError(Throwable t)
                    {
                        if (!isActivityAlive())
                        {
                            return;
                        }
                        ToastUtil.show(ResourceUtils.getString(R.string.server_error));
                        EasyProgressDialog.dismiss(getActivity());
                    }

                    @Override
                    public void handleSuccess(HttpResult<WinnerResult> t)
                    {
                        handleResult(t);
                    }

                    public void handleResult(HttpResult<WinnerResult> result)
                    {
                        if (!isActivityAlive())
                        {
                            return;
                        }
                        if (result != null)
                        {
                            // A failed result still shows its data if any was sent, after toasting
                            // the server message; a null result gets the generic server error
                            // toast.
                            if (!result.isSuccess())
                            {
                                ToastUtil.show(result.message);
                            }
                            if (result.data != null)
                            {
                                showWinnerResult(result.data);
                            }
                        } else
                        {
                            ToastUtil.show(ResourceUtils.getString(R.string.server_error));
                        }
                        EasyProgressDialog.dismiss(getActivity());
                    }
                });
    }

    private void showWinnerResult(WinnerResult model)
    {
        this.winnerResult = model;

        if (model != null)
        {
            totalText.setText(model.total + "人通关");
            if (!CollectionUtils.isEmpty(winnerResult.list))
            {
                // Caps at three slots: with two winners, slots 1 and 2 are filled and shown while
                // slot 3 is untouched.
                int max = Math.min(3, winnerResult.list.size());
                for (int i = 0; i < max; ++i)
                {
                    Winner model2 = winnerResult.list.get(i);
                    switch (i)
                    {
                        case 0:
                            bindWinner(model2, avatar1, name1, bonus1);
                            rank1Container.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            bindWinner(model2, avatar2, name2, bonus2);
                            rank2Container.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            bindWinner(model2, avatar3, name3, bonus3);
                            rank3Container.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }

            if (model.currentUserResult != null)
            {
                // State 1 shows the bonus text using the first listed winner's bonus, or 0 with an
                // empty list; state 2 shows the user's answer stats; any other state shows the
                // fallback message. With no currentUserResult the result views keep their layout
                // state.
                switch (model.currentUserResult.resultState)
                {
                    case 1:
                        showPersonalResult(CollectionUtils.isEmpty(winnerResult.list) ? null : winnerResult.list.get(0));
                        break;
                    case 2:
                        showCurrentResult(model.currentUserResult);
                        break;
                    default:
                        showCurrentResult((CurrentResult) null);
                        break;
                }
            }
        }
    }

    private void hideResultViews()
    {
        resultIcon.setVisibility(View.INVISIBLE);
        resultText.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the defeat icon and picks one of three texts: a fixed message when result is null, the
     * answered count alone when defeatPercent is 0, else count and percent. Example: 8 answered
     * and 35 defeated gives 共答对8道题，击败了35%的对手. The percent sign is passed as an argument, so the
     * format string holds no literal % to escape.
     */
    private void showCurrentResult(CurrentResult result)
    {
        resultIcon.setImageResource(R.drawable.icon_defeat);
        if (result == null)
        {
            resultText.setText("下次再来吧");
        } else if (result.defeatPercent == 0)
        {
            resultText.setText(String.format("共答对%d道题", result.answeredQuestion));
        } else
        {
            resultText.setText(String.format("共答对%d道题，击败了%d%s",
                    result.answeredQuestion, result.defeatPercent, "%的对手"));
        }
        resultIcon.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
    }

    /**
     * A null winner shows a bonus of 0.
     */
    private void showPersonalResult(Winner model)
    {
        resultIcon.setImageResource(R.drawable.icon_bonus);
        resultText.setText(buildBonusText(model == null ? 0 : model.bonus));
        resultIcon.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
    }

    private boolean isActivityAlive()
    {
        // Response callbacks use this to skip work once the host is gone or the fragment is
        // detached.
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    private void bindWinner(Winner winner, CircleImageView ivHeadImage,
                            TextView tvName, TextView tvBonus)
    {
        if (null == winner)
        {
            return;
        }

        // An empty userId makes the slot show the signed-in user's avatar and name from UserInfo2;
        // otherwise the winner's own. The bonus is shown as a bare number without currency.
        if (ResourceUtils.isNullOrEmpty(winner.userId))
        {
            ImageLoader2.getInstance().displayCircle(UserInfo2.getAvatar(), ivHeadImage);
            tvName.setText(UserInfo2.getShowName());
        } else
        {
            ImageLoader2.getInstance().displayCircle(winner.avatar, ivHeadImage);
            tvName.setText(winner.showName);
        }
        tvBonus.setText(String.valueOf(winner.bonus));
    }

    private String getCurrencyType()
    {
        // Falls back to the fixed default label when there is no live info or its currency is
        // empty.
        return liveInfo == null || ResourceUtils.isEmpty(liveInfo.currencyType) ? "易车币" : liveInfo.currencyType;
    }

    public void dismissResultDialog()
    {
        Log.d("YZCM", "run: 关闭结果页");
        ResourceUtils.dismissDialog(getDialog());
    }

    /**
     * Builds the greeting, amount and currency, coloring only the amount red. The four-character
     * prefix is why the span starts at 4; the end is the length minus the currency. Example: bonus
     * 120 with the three-character default label gives length 10, so indices 4 to 6, the digits
     * 120, are red.
     */
    private CharSequence buildBonusText(int bonus)
    {
        String type = getCurrencyType();
        StringBuilder sb = new StringBuilder("");
        sb.append("恭喜获得").append(bonus).append(type);
        int colorEnd = sb.length() - type.length();
        SpannableString text = new SpannableString(sb);
        text.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.easy_ui_red)),
                4, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public void onClick(View v)
    {
        // The trace engine calls bracket the click handling; only the close button is handled, and
        // it dismisses the dialog.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId())
        {
            case R.id.iv_back:
                dismissResultDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
