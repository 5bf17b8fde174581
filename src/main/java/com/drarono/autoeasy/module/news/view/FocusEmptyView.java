/*
 * Builds an empty-state page with a login block and a three-column grid of recommended users that
 * can be selected and followed with one tap. The constructor takes a required IFocusEmptyListener,
 * and init inflates the layout and wires every click. The login button starts LoginActivity, whose
 * first callback reports onLoginFinished. The coin text and the arrow also start LoginActivity,
 * and their first callback opens a task page. mSelectIds is the one list shared by the adapter and
 * the item taps. setRecommendNums preselects every recommended user, a tap toggles one, and the
 * one-key button hands the list to the listener.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.adapter.RecommendUserAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.adapter.OnItemClickCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 微头条：（主页）.空态页面.
 *
 */
@NBSInstrumented
public class FocusEmptyView extends RelativeLayout implements View.OnClickListener, SkinApplyImp {

    private View mTvGetCoin;
    private View mIvArrow;
    private View       mRlLogin; // 登录态.
    private RecyclerView mHgvRecommendNum; // 推荐关注信息.
    /**
     * The construction Context; the click handlers cast it to Activity, so it must be one.
     */
    private Context               mContext;
    private RecommendUserAdapter  mAdapter;
    /**
     * Passed to the adapter in setData and changed in place, never replaced, so the adapter and
     * this view see the same selection.
     */
    private List<Integer>         mSelectIds = new ArrayList<>();
    /**
     * Set once from the constructor; handlers call it without a null check.
     */
    private final IFocusEmptyListener mListener;                 // 空态点击事件回调.

    public FocusEmptyView(Context context,final IFocusEmptyListener listener) {
        super(context);
        mListener = listener;
        init(context);
    }

    /**
     * 重新绑定适配器数据
     */
    public void restoreData() {
        if (null != mAdapter) {
            // Rebinds the adapter with its own users and selection, with no new data.
            mAdapter.setData(mAdapter.getUsers(), mAdapter.getSelectedIds());
        }
    }

    /**
     * 空态展示.
     *
     * @param showLogin 显示登录态 true ？登录态 : 未登录态.
     */
    public void setShowLogin(boolean showLogin) {
        // false hides the login block with GONE, so it takes no space.
        mRlLogin.setVisibility(showLogin ? VISIBLE : GONE);
    }

    @Override
    public void apply() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The coin text and the arrow share this one login-then-open action.
        if (v == mIvArrow || v == mTvGetCoin) {
            // The Runnable given as the first callback runs MobileSiteActivity.openUrl on the same
            // Activity; the second callback is null.
            LoginActivity.builder().build().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    MobileSiteActivity.openUrl((Activity) mContext,"http://h5.portal.example/task/summary");
                }
            }, null).start((Activity)mContext);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void init(Context context) {
        // -1 is MATCH_PARENT, so the page fills its parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        mContext = context;
        final View view = ResourceUtils.inflate(mContext,R.layout.activity_rank_empty_view,this,true);
        View btnLogin = view.findViewById(R.id.btn_login_ok);
        btnLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // The listener hears only of the first callback; the second is null.
                        mListener.onLoginFinished();
                    }
                }, null).start((Activity) mContext);

                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mTvGetCoin = view.findViewById(R.id.tv_get_coin);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        mTvGetCoin.setOnClickListener(this);
        mIvArrow.setOnClickListener(this);
        mRlLogin = view.findViewById(R.id.ll_focus_login);
        mHgvRecommendNum = (RecyclerView) view.findViewById(R.id.hgv_recommend_num);
        // Three users per grid row.
        mHgvRecommendNum.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new RecommendUserAdapter(mContext, R.layout.list_item_recommend_user);
        mHgvRecommendNum.setAdapter(mAdapter);
        view.findViewById(R.id.tv_one_key_focus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // Passes the live selection list itself, not a copy.
                mListener.onOneKeyFocusClick(mSelectIds);

                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mAdapter.setOnItemClickCallback(new OnItemClickCallback() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // position indexes the adapter's current user list, the same list given through
                // setData.
                UserMsg userMsg = (UserMsg) mAdapter.getUsers().get(position);
                if(null != userMsg){
                    // Kept boxed as Integer, so remove below is remove(Object) and deletes by
                    // value. For example, with ids [5, 9], a tap on user 5 leaves [9] instead of
                    // removing index 5.
                    Integer userId = userMsg.userId;
                    if(mSelectIds.contains(userId)){
                        mSelectIds.remove(userId);
                    }else{
                        mSelectIds.add(userId);
                    }
                    // Asks the adapter to redraw this position so its selection mark follows the
                    // toggle.
                    mAdapter.refreshItem(view, position);
                }
            }
        });
        // Like FlowLabelView, this needs a Context that implements ISkinChangedListener, or the
        // cast throws.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this); // add to SkinApply.

    }

    /**
     * 设置默认（推荐关注）用户ID.
     *
     * @param recommendNums 热门推荐关注用户信息.
     */
    public void setRecommendNums(List<UserMsg> recommendNums) {
        // Cleared and refilled, not reassigned, because the adapter already holds this list.
        mSelectIds.clear();
        // A null or empty list leaves no users selected; setData still receives the list as given.
        if (CollectionUtils.isEmpty((Collection) recommendNums) == false) {
            for (UserMsg userMsg : recommendNums) {
                // For example, users with ids 3 and 7 yield [3, 7], so every recommended user
                // starts selected.
                mSelectIds.add(userMsg.userId);
            }
        }
        mAdapter.setData(recommendNums, mSelectIds);
    }

    /**
     * 顶部空态页面点击事件回调.
     */
    public interface IFocusEmptyListener {
        /**
         * 一键关注.
         *
         * @param ids 被选中关注的用户IDs.
         */
        void onOneKeyFocusClick(List<Integer> ids);

        /**
         * 登录成功之后的回调.
         */
        void onLoginFinished();
    }
}
