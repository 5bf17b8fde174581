/*
 * A view that offers a choice between two accounts. It inflates its layout, binds twelve child
 * views through ButterKnife, fills one half from each Account, and lets the user tap either half
 * to choose it. The constructor is private, so callers outside the class build it through create,
 * which inflates and binds before filling texts and avatars. A tap goes to onClick, which updates
 * the selection and then tells the optional listener which side was chosen.
 */
package com.drarono.autoeasy.module.login.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.Account;
import com.drarono.root.image.ImageLoader;

import javax.annotation.Nullable;

@NBSInstrumented
public class CustomBindView extends ConstraintLayout {
    private Account leftAccount;
    private Account rightAccount;

    /**
     * Stays null until the first tap on either side, which is why getSelectAccount is marked
     * nullable.
     */
    private Account selectedAccount;
    @BindView(R.id.tv_account_1)
    TextView tvAccount1;
    @BindView(R.id.iv_account_1)
    ImageView ivAccout1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_coin_num_1)
    TextView tvCoinNum1;
    @BindView(R.id.tv_error_tips_1)
    View tvErrorTips1;
    @BindView(R.id.tv_account_2)
    TextView tvAccount2;
    @BindView(R.id.iv_account_2)
    ImageView ivAccout2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_coin_num_2)
    TextView tvCoinNum2;
    @BindView(R.id.tv_error_tips_2)
    View tvErrorTips2;
    @BindView(R.id.view_account_1)
    View viewAccount1;
    @BindView(R.id.view_account_2)
    View viewAccount2;


    /**
     * Receives true for the left (first) account and false for the right one, and is called only
     * after the view has updated its own selection state.
     */
    public interface OnAccountSelectListener {
        void onAccountSelected(boolean isLeftAccount);
    }

    public static CustomBindView create(Context context, Account leftAccount, Account rightAccount) {
        CustomBindView customBindView = new CustomBindView(context);
        customBindView.bindAccounts(leftAccount, rightAccount);
        return customBindView;
    }

    private OnAccountSelectListener selectListener;

    public void setAccountSelectListener(OnAccountSelectListener listener) {
        selectListener = listener;
    }

    @Nullable
    public Account getSelectAccount() {
        return selectedAccount;
    }

    /**
     * Compares by reference. Before any tap selectedAccount is null, so this returns leftAccount
     * unless leftAccount is itself null.
     */
    public Account getUnSelectAccount() {
        if (selectedAccount == leftAccount) {
            return rightAccount;
        }
        return leftAccount;
    }

    /**
     * Keeps the two sides opposite: choosing left selects viewAccount1 and hides tvErrorTips1,
     * while it deselects viewAccount2 and shows tvErrorTips2. Choosing right does the reverse.
     */
    private void selectSide(boolean isLeftAccount) {
        selectedAccount = isLeftAccount ? leftAccount: rightAccount;
        viewAccount1.setSelected(isLeftAccount);
        tvErrorTips1.setVisibility(isLeftAccount ? View.GONE : View.VISIBLE);
        viewAccount2.setSelected(!isLeftAccount);
        tvErrorTips2.setVisibility(!isLeftAccount ? View.GONE : View.VISIBLE);
    }


    /**
     * A view other than the two account containers matches neither branch, so only the
     * instrumentation enter/exit pair runs.
     */
    @OnClick({R.id.view_account_1, R.id.view_account_2})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Selection is updated before the listener is called, so a listener that reads
        // getSelectAccount already sees the new choice.
        if (view == viewAccount1) {
            selectSide(true);
            if (selectListener != null) {
                selectListener.onAccountSelected(true);
            }
        } else if (view == viewAccount2) {
            selectSide(false);
            if (selectListener != null) {
                selectListener.onAccountSelected(false);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both accounts must be non-null, because refreshAccounts dereferences each without a check.
     */
    private void bindAccounts(Account leftAccount, Account rightAccount) {
        this.leftAccount = leftAccount;
        this.rightAccount = rightAccount;
        refreshAccounts();
    }

    /**
     * Inflation and binding happen here, before bindAccounts, so every bound field is set by the
     * time refreshAccounts writes to it.
     */
    private CustomBindView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The left account fills the views suffixed 1 and the right account fills those suffixed 2.
     * Both avatars load with circle crop.
     */
    private void refreshAccounts() {
        tvAccount1.setText(leftAccount.getAccountTypeName());
        ImageLoader.load(leftAccount.getAvatar())
                .setCircleCrop(true)
                .into(ivAccout1);
        tvName1.setText(leftAccount.getAccountName());
        tvCoinNum1.setText(leftAccount.getAccountCoin());

        tvAccount2.setText(rightAccount.getAccountTypeName());
        ImageLoader.load(rightAccount.getAvatar())
                .setCircleCrop(true)
                .into(ivAccout2);
        tvName2.setText(rightAccount.getAccountName());
        tvCoinNum2.setText(rightAccount.getAccountCoin());
    }

    private void initView(Context context) {
        // Attaching to this view as root makes the layout's children its own, which is where
        // ButterKnife.bind(this) then looks up the ids.
        DensityUtils2.inflate(context, R.layout.login_layout_check_bind_view, this, true);
        ButterKnife.bind(this);
        // Sets 20dp on left and right and 24dp at the bottom, with no top padding, each converted
        // to pixels for the current density.
        setPadding(DensityUtils2.dp2px(20.0F), 0, DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(24.0F));
    }


}
