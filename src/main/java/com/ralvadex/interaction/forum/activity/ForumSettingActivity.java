/*
 * Drives one moderation screen that does one of three things, picked by the settingState extra:
 * ban a user (18), pin a post (4) or cancel an existing pin (5). onCreate reads the launching
 * Intent, creates the presenter, then relabels and wires the shared radio groups for the chosen
 * state. The radio listeners keep topType, banType, startDate and endDate up to date. The submit
 * click reads those fields, works out targetForumId and the time range, and calls the presenter.
 * The presenter answers through the view callbacks, which show or dismiss the loading dialog,
 * reveal the delete-all-replies option, or finish with a result Intent for the caller.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.ForumActionContract2;
import presenter.PostActionPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.views.ChooseDatePopup;
import com.ralvadex.interaction.forum.views.permission.PermissionBanUserReasonLayout;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import android.support.v4.content.ContextCompat;

@NBSInstrumented
public class ForumSettingActivity extends BaseInteractionActivity<PostActionPresenter> implements ForumActionContract2.ForumActionView, RadioGroup.OnCheckedChangeListener {

    /**
     * Passed as the action type to cancelStickyPost; showActionSuccess and showActionFailure
     * compare against it to tell cancel-pin replies from other actions.
     */
    private static final String cancelTopTypeKey = "CancelTopType";
    @BindView(R2.id.forum_rb_all)
    RadioButton forumRbAll;
    @BindView(R2.id.forum_self)
    RadioButton forumSelf;
    @BindView(R2.id.forum_digest_tv)
    TextView forumDigestTv;
    @BindView(R2.id.forum_rb_forumdigest)
    RadioButton rbdigest;
    @BindView(R2.id.forum_rg_verb)
    RadioGroup forumRgVerb;
    @BindView(R2.id.forum_tv_title)
    TextView forumTvTitle;
    @BindView(R2.id.forum_tv_verb)
    TextView forumTvVerb;
    @BindView(R2.id.forum_tv_noun)
    TextView forumTvNoun;
    @BindView(R2.id.forum_tv_time_start)
    TextView forumTvTimeStart;
    @BindView(R2.id.forum_tv_time_end)
    TextView forumTvTimeEnd;
    @BindView(R2.id.forum_rg_noun)
    RadioGroup forumRgNoum;
    @BindView(R2.id.forum_definition)
    RadioButton forumDefinition;
    @BindView(R2.id.forum_day)
    RadioButton forumRbOne;
    @BindView(R2.id.forum_three)
    RadioButton forumThree;
    @BindView(R2.id.forum_week)
    RadioButton forumWeek;
    @BindView(R2.id.forum_rl_root)
    LinearLayout forumRlRoot;
    @BindView(R2.id.forum_permission_top_sure)
    TextView mTopSure;
    @BindView(R2.id.forum_nv_title)
    BPNavigationView forumNavigationView;
    @BindView(R2.id.forum_permission_reason_layout)
    PermissionBanUserReasonLayout mReasonLayout;

    @BindView(R2.id.forum_fl_title)
    FrameLayout forumFlTitle;

    @BindView(R2.id.forum_ban_reply_layout)
    LinearLayout mBanReplyLayout;
    @BindView(R2.id.forum_ban_reply_without)
    TextView mBanNoHandle;
    @BindView(R2.id.forum_ban_reply_layout_delete_reply)
    TextView mBanDeleteReply;
    @BindView(R2.id.forum_ban_reply_layout_delete_all_reply_content)
    LinearLayout mDeleteAllReplyContent;
    @BindView(R2.id.forum_ban_reply_layout_delete_all_reply)
    TextView mBanDeleteAllReply;
    @BindView(R2.id.llDigestFooter)
    LinearLayout llDigestFooter;
    @BindView(R2.id.ll_time)
    LinearLayout llTime;
    /**
     * Row with the custom start and end dates; onCheckedChanged shows it only while the
     * custom-duration button is checked.
     */
    @BindView(R2.id.forum_time_rl)
    RelativeLayout mTimeRl;

    //取消置顶5  封禁18  置顶4
    private int settingState;
    /**
     * Set only by the post-based intent factories, so it is null on the ban screen.
     */
    private String postId;
    /**
     * Section the screen was opened for; becomes targetForumId unless the whole-site option is
     * chosen at submit.
     */
    private int forumId;
    private String digestTagName;
    private String digestTagId;
    private String forumUsername;
    private int userId;
    private int fromType;
    /**
     * Sent back by showEmptyView so the caller can find the item it launched from.
     */
    private int replyPos;
    /**
     * Whether the post already has a category pin: in state 4 it blocks pinning to the category
     * again, and in state 5 it is one of the three flags that choose the cancel options.
     */
    private boolean digestTop;
    /**
     * In state 5 every branch of setupCancelTopView overwrites this, so the keytypecancel extra
     * has no effect there; it is sent back as "keytoptype" when the screen finishes.
     */
    private int topType = 2;//置顶类型 1.全站置顶 2.本版置顶 3.分版置顶
    /**
     * Read as "post already has a section pin": it maps to cancel option 2 in setupCancelTopView
     * and blocks a second section pin in state 4.
     */
    private boolean topTypeCancel;
    /**
     * Read as "post already has a whole-site pin": cancel option 1 in state 5, and a block on
     * pinning to the whole site again in state 4.
     */
    private boolean allTopType;

    /**
     * Worked out at submit time and sent back by showEmptyView.
     */
    private int targetForumId;//提交时使用的版块Id，全站为0
    /**
     * Reply handling chosen with a ban: -1 for the "without" tab, 1 for delete-reply (section
     * scope only) and 0 for delete-all-replies (whole-site scope only); passed to banUser as is.
     */
    private int banType = -1;

    /**
     * On the cancel screen, maps each radio button's view id to a pin type 1, 2 or 3, because the
     * same buttons show different types depending on which pins exist.
     */
    private SparseIntArray idToTypeMap = new SparseIntArray();

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_setting_actvity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Starts tracing for this activity; activityCreateEndIns at the end of onCreate closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras must be read first because the next steps branch on settingState, and
        // clearSelection creates the presenter before submitForumIdIfBan uses it.
        readIntentExtras();
        clearSelection();
        setupViewsByState();
        submitForumIdIfBan();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Missing extras fall back to 0, false or null; topType falls back to 2, the section pin.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // replyPos is assigned again from the "replyPos" extra further down, and that later
            // value is the one kept.
            replyPos = intent.getIntExtra("forumsetstate", 0);
            settingState = intent.getIntExtra("forumsetstate", 0);
            forumId = intent.getIntExtra("forumId", 0);
            fromType = intent.getIntExtra("from", 0);
            userId = intent.getIntExtra("userId", 0);
            forumUsername = intent.getStringExtra("forumusername");
            postId = intent.getStringExtra("postId");
            replyPos = intent.getIntExtra("replyPos", 0);
            digestTop = intent.getBooleanExtra("digestTop", false);
            digestTagName = intent.getStringExtra("digestTagName");
            digestTagId = intent.getStringExtra("digestTagId");
            // Only createTopCancelWithTypeIntent puts keytypecancel, so every other entry point
            // starts with topType 2.
            topType = intent.getIntExtra("keytypecancel", 2);
            topTypeCancel = intent.getBooleanExtra("keytoptypecancel", false);
            allTopType = intent.getBooleanExtra("keyalltoptype", false);
        }
    }

    /**
     * Only the ban screen asks for the user's role in this section; the empty first argument is
     * passed as given.
     */
    private void submitForumIdIfBan() {
        if (18 == settingState) {
            presenter.fetchUserRole("", "" + forumId);
        }
    }

    /**
     * Entry point for the ban flow: it carries the user id, user name and replyPos but no post id.
     */
    public static void start(Activity activity, int userId, String forumusername, int forumId, int settingState, int from, int replyPos) {
        activity.startActivity(createIntent(activity, userId, forumusername, forumId, settingState, from, replyPos));
    }

    /**
     * @param forumId      论坛版块Id
     * @param settingState 操作类型
     * @param from         来源
     * @param replyPos     该数据在集合的位置
     */
    public static Intent createIntent(Activity activity, int userId, String forumusername, int forumId, int settingState, int from, int replyPos) {
        Intent intent = new Intent(activity, ForumSettingActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumsetstate", settingState);
        intent.putExtra("from", from);
        intent.putExtra("userId", userId);
        intent.putExtra("forumusername", forumusername);
        intent.putExtra("replyPos", replyPos);
        return intent;
    }

    /**
     * Post-based entry point with no pin-state flags, so digestTop, topTypeCancel and allTopType
     * all read as false.
     */
    public static void start(Activity activity, String postId, int forumId, int settingState, int from) {
        activity.startActivity(createIntent(activity, postId, forumId, settingState, from));
    }

    /**
     * @param activity     activity
     * @param postId       postId
     * @param forumId      论坛版块Id
     * @param settingState 操作类型
     * @param from         来源
     */
    public static Intent createIntent(Activity activity, String postId, int forumId, int settingState, int from) {
        // No digest or pin-state extras are put, so the screen treats the post as having none of
        // those pins.
        Intent intent = new Intent(activity, ForumSettingActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("forumsetstate", settingState);
        intent.putExtra("from", from);
        return intent;
    }

    //分类置顶的intent
    public static Intent createDigestIntent(Activity activity, String postId, int forumId, int settingState, int from,
                                            boolean isDigestTop, String digestTagName, String digestTagId) {
        // Adds the category tag but no keytoptypecancel or keyalltoptype, so those two flags read
        // false.
        Intent intent = new Intent(activity, ForumSettingActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("forumsetstate", settingState);
        intent.putExtra("from", from);
        intent.putExtra("digestTop", isDigestTop);
        intent.putExtra("digestTagId", digestTagId);
        intent.putExtra("digestTagName", digestTagName);
        return intent;
    }

    public static Intent createTopCancelIntent(Activity activity, String postId, int forumId, int settingState, int from,
                                               boolean isDigestTop, String digestTagName, String digestTagId,
                                               boolean isTopTypeCancel, boolean isAllTopType) {
        // Carries all three pin flags but not keytypecancel, so topType starts at 2 until the
        // cancel setup overwrites it.
        Intent intent = new Intent(activity, ForumSettingActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("forumsetstate", settingState);
        intent.putExtra("from", from);
        intent.putExtra("digestTop", isDigestTop);
        intent.putExtra("digestTagId", digestTagId);
        intent.putExtra("digestTagName", digestTagName);
        intent.putExtra("keytoptypecancel", isTopTypeCancel);
        intent.putExtra("keyalltoptype", isAllTopType);
        return intent;
    }

    public static Intent createTopCancelWithTypeIntent(Activity activity, String postId, int forumId, int settingState, int from,
                                                       boolean isDigestTop, String digestTagName, String digestTagId, int cancelType,
                                                       boolean isTopTypeCancel, boolean isAllTopType) {
        // Same as createTopCancelIntent plus keytypecancel; digestTagName is put twice with the
        // same value.
        Intent intent = new Intent(activity, ForumSettingActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("postId", postId);
        intent.putExtra("forumsetstate", settingState);
        intent.putExtra("from", from);
        intent.putExtra("digestTop", isDigestTop);
        intent.putExtra("digestTagId", digestTagId);
        intent.putExtra("digestTagName", digestTagName);
        intent.putExtra("digestTagName", digestTagName);
        intent.putExtra("keytypecancel", cancelType);
        intent.putExtra("keytoptypecancel", isTopTypeCancel);
        intent.putExtra("keyalltoptype", isAllTopType);
        return intent;
    }


    /**
     * Picks the cancel options from the three pin flags. Exactly one flag set gives a single
     * option, two set give a pair, and all three or none give all three options. Example:
     * allTopType true, topTypeCancel true and digestTop false reach setupTwoTopOptions(1, 2), so
     * the first button cancels the whole-site pin and the second the section pin.
     */
    private void setupCancelTopView() {
        // Cancelling needs no duration, reply handling or reason, and the state-5 submit path
        // returns before the reason check.
        llTime.setVisibility(View.GONE);
        mBanReplyLayout.setVisibility(View.GONE);
        mReasonLayout.setVisibility(View.GONE);
        forumTvTitle.setText("取消置顶");
        forumTvVerb.setText("取消范围");

        boolean hasAllTop = allTopType && !topTypeCancel && !digestTop;
        boolean hasShopTop = !allTopType && topTypeCancel && !digestTop;
        boolean hasDigestTop = !allTopType && !topTypeCancel && digestTop;
        if (hasAllTop) {
            setupSingleTopOption(1); //全站
        } else if (hasShopTop) {
            setupSingleTopOption(2);//本版
        } else if (hasDigestTop) {
            setupSingleTopOption(3);//分类
        } else if (allTopType && topTypeCancel && !digestTop) {
            setupTwoTopOptions(1, 2);
        } else if (allTopType && !topTypeCancel && digestTop) {
            setupTwoTopOptions(1, 3);
        } else if (!allTopType && topTypeCancel && digestTop) {
            setupTwoTopOptions(2, 3);
        } else {
            setupDefaultTopOptions();//全选取消
        }
    }

    /**
     * Fixed mapping in button order; the first button is preselected, so topType starts at 1.
     */
    private void setupDefaultTopOptions() {
        idToTypeMap.put(forumRbAll.getId(), 1);
        idToTypeMap.put(forumSelf.getId(), 2);
        idToTypeMap.put(rbdigest.getId(), 3);
        forumRbAll.setVisibility(View.VISIBLE);
        forumSelf.setVisibility(View.VISIBLE);
        rbdigest.setVisibility(View.VISIBLE);
        forumRbAll.setChecked(true);
        topType = 1;
        forumRbAll.setText("取消全站置顶");
        forumSelf.setText("取消本版置顶");
        rbdigest.setText("取消分类置顶");
    }

    /**
     * Only the first two buttons are used and the third is removed from layout; type1 is
     * preselected and becomes topType.
     */
    private void setupTwoTopOptions(int type1, int type2) {
        idToTypeMap.put(forumRbAll.getId(), type1);
        idToTypeMap.put(forumSelf.getId(), type2);
        forumRbAll.setVisibility(View.VISIBLE);
        forumSelf.setVisibility(View.VISIBLE);
        rbdigest.setVisibility(View.GONE);
        forumRbAll.setChecked(true);
        topType = type1;

        // Label chosen by type: 1 means whole site, 2 means section, and anything else means
        // category.
        String content1 = type1 == 1 ? "取消全站置顶" :
                type1 == 2 ? "取消本版置顶" : "取消分类置顶";
        forumRbAll.setText(content1);

        String content2 = type2 == 1 ? "取消全站置顶" :
                type2 == 2 ? "取消本版置顶" : "取消分类置顶";
        forumSelf.setText(content2);

    }

    /**
     * The unused buttons stay INVISIBLE, keeping their space, and are disabled so they can't be
     * picked. The group's listener is registered only after setupCancelTopView returns, so
     * setChecked here does not update topType and it has to be set directly.
     */
    private void setupSingleTopOption(int type) {
        idToTypeMap.put(forumRbAll.getId(), type);
        forumRbAll.setVisibility(View.VISIBLE);
        forumSelf.setVisibility(View.INVISIBLE);
        rbdigest.setVisibility(View.INVISIBLE);
        forumSelf.setEnabled(false);
        rbdigest.setEnabled(false);
        forumRbAll.setChecked(true);

        String content = type == 1 ? "取消全站置顶" :
                type == 2 ? "取消本版置顶" : "取消分类置顶";
        forumRbAll.setText(content);
        topType = type;
    }

    /**
     * Relabels the shared scope and duration widgets for the current state, installs the scope
     * listener for that state, then sets the default custom range; any other state gets only the
     * common part.
     */
    private void setupViewsByState() {
        if (18 == settingState) { //封禁
            forumTvTitle.setText("封禁用户");
            forumTvVerb.setText("禁止范围");
            forumRbAll.setText("全站");
            forumSelf.setText("本版");
            forumTvNoun.setText("有效期");
            mBanReplyLayout.setVisibility(View.VISIBLE);
            //默认选中 “无”
            updateBanOptions(-1);
            // Keeps scope and reply handling consistent. Whole site is refused when delete-reply
            // (banType 1) is chosen, and section when delete-all (banType 0) is chosen; each
            // refusal checks the other button. Checking that button fires this listener again with
            // its id, and that second pass changes nothing.
            forumRgVerb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (forumRbAll != null && checkedId == forumRbAll.getId()) {//全站
                        if (banType == 1) {//已选删除回复时只能封禁本版
                            ToastUtils.show("请与封禁范围保持一致");
                            forumRbAll.setChecked(false);
                            forumSelf.setChecked(true);
                        }
                    } else if (forumRbAll != null && forumSelf!=null && checkedId == forumSelf.getId()) {//本版
                        if (banType == 0) {
                            ToastUtils.show("请与封禁范围保持一致");
                            forumSelf.setChecked(false);
                            forumRbAll.setChecked(true);
                        }
                    }
                }
            });
        } else if (4 == settingState) { //置顶
            // The category option is offered only when a tag name came with the Intent.
            if (!StringUtils.isEmpty(digestTagName)) {
                rbdigest.setVisibility(View.VISIBLE);
                forumDigestTv.setText(digestTagName);
            } else {
                rbdigest.setVisibility(View.GONE);
            }
            forumTvTitle.setText("置顶主帖");
            forumTvVerb.setText("置顶范围");
            forumRbAll.setText("全站置顶");
            forumSelf.setText("本版置顶");
            forumTvNoun.setText("置顶有效期");
            mBanReplyLayout.setVisibility(View.GONE);
            forumRgVerb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The category footer is shown only while the category option is checked.
                    if (forumRbAll != null && checkedId == forumRbAll.getId()) {//全站
                        topType = 1;
                        llDigestFooter.setVisibility(View.GONE);
                    } else if (forumSelf != null && checkedId == forumSelf.getId()) {//本版
                        topType = 2;
                        llDigestFooter.setVisibility(View.GONE);
                    } else if (rbdigest != null && checkedId == rbdigest.getId()) {//分版
                        topType = 3;
                        llDigestFooter.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (5 == settingState) { //置顶取消
            setupCancelTopView();
            forumRgVerb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // SparseIntArray returns 0 for an id it does not hold, so an unmapped button
                    // sets topType to 0.
                    topType = idToTypeMap.get(checkedId);
                }
            });
        }
        // The reason layout receives the same state code, whichever branch ran.
        mReasonLayout.setSettingState(settingState);
        forumNavigationView.builder().setBackgroundColorRes(R.color.forum_c_transparent)
                .setLeftIcon(R.drawable.interaction_forum_ic_back_cross);
        // This activity listens to the duration group itself; see onCheckedChanged.
        forumRgNoum.setOnCheckedChangeListener(this);
        // The default custom range runs from today to tomorrow: opened on day D, start shows D and
        // end shows D+1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Kept as yyyy-MM-dd strings; the date pickers start from them and the custom-range submit
        // adds the times of day to them.
        startDate = formatter.format(calendar.getTime());
        forumTvTimeStart.setText(startDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        endDate = formatter.format(calendar.getTime());
        forumTvTimeEnd.setText(endDate);
    }

    //获取理由
    public String getReason() {
        // The reason is passed through TextSanitizer; with no layout the result is "", which fails
        // the length check at submit.
        if (mReasonLayout != null) {
            return TextSanitizer.sanitize(mReasonLayout.getReason());
        }
        return "";
    }

    @OnClick({R2.id.forum_tv_time_start, R2.id.forum_tv_time_end, R2.id.forum_permission_top_sure,
            R2.id.forum_ban_reply_without, R2.id.forum_ban_reply_layout_delete_reply,
            R2.id.forum_ban_reply_layout_delete_all_reply_content})
    public void onViewClicked(View view) {
        // Handles the date fields, the three reply-handling tabs and submit; the submit branch
        // does different work for each settingState.
        int viewId = view.getId();
        if (viewId == R.id.forum_tv_time_start) {// 选择日期
            showStartDatePicker();
        } else if (viewId == R.id.forum_tv_time_end) {// 选择日期
            showEndDatePicker();
        } else if (viewId == R.id.forum_ban_reply_without) {
            updateBanOptions(-1);
        } else if (viewId == R.id.forum_ban_reply_layout_delete_reply) {
            // Delete-reply is allowed only with the section scope, so banType stays unchanged
            // while whole site is checked.
            if (forumRbAll.isChecked()) {
                ToastUtils.show("请与封禁范围保持一致");
            } else {
                updateBanOptions(1);
            }
        } else if (viewId == R.id.forum_ban_reply_layout_delete_all_reply_content) {
            // Delete-all is allowed only with the whole-site scope, the reverse of delete-reply.
            if (forumRbAll.isChecked()) {
                updateBanOptions(0);
            } else {
                ToastUtils.show("请与封禁范围保持一致");
            }
        } else if (viewId == R.id.forum_permission_top_sure) {//提交
            // Cancel needs no reason or dates. Type 1 sends forum id 0 for the whole site, and
            // only type 3 sends the category tag id; the return keeps the ban and pin code below
            // from running.
            if (5 == settingState) {
                if (topType == 1) {//取消全站置顶  传给服务器0
                    targetForumId = 0;
                } else {
                    targetForumId = forumId;
                }
                if (topType == 3) {//取消分类置顶
                    presenter.cancelStickyPost(cancelTopTypeKey, postId, targetForumId, digestTagId);
                } else {
                    presenter.cancelStickyPost(cancelTopTypeKey, postId, targetForumId, null);
                }
                return;
            } else if (4 == settingState) {
                // Refuses to pin a post again in a scope where it is already pinned, checked in
                // the order section, whole site, category.
                if (forumSelf.isChecked() && topTypeCancel) {
                    ToastUtils.show("该帖已本版置顶");
                    return;
                } else if (forumRbAll.isChecked() && allTopType) {
                    ToastUtils.show("该帖已全站置顶");
                    return;
                } else if (rbdigest.isChecked() && digestTop) {
                    ToastUtils.show("该帖已分类置顶");
                    return;
                }
            }
            // Used for both ban and pin: 0 when whole site is checked, otherwise the section id,
            // including for a category pin.
            if (forumRbAll.isChecked()) {
                targetForumId = 0;
            } else {
                targetForumId = forumId;
            }
            // Ban and pin both require a non-empty sanitized reason; getReason is called again
            // when the request is built.
            if (getReason().length() < 1) {
                ToastUtils.show("请输入原因");
                return;
            }
            Calendar calendar = Calendar.getInstance();
            Date curDate;
            // formatter gives a full timestamp for the current time; sdf gives the date only, so
            // an end-of-day time can be added to it.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (18 == settingState) {//封禁
                String start, end;
                // Ban durations are exact spans from now: the one-day option started at 10:00 on
                // day D ends at 10:00 on D+1; three days and a week add 3 and 7 days.
                if (forumRbOne.isChecked()) {
                    curDate = new Date();
                    calendar.setTime(curDate);
                    start = formatter.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, +1);
                    end = formatter.format(calendar.getTime());
                } else if (forumThree.isChecked()) {
                    curDate = new Date();
                    calendar.setTime(curDate);
                    start = formatter.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, +3);
                    end = formatter.format(calendar.getTime());
                } else if (forumWeek.isChecked()) {
                    curDate = new Date();
                    calendar.setTime(curDate);
                    start = formatter.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, +7);
                    end = formatter.format(calendar.getTime());
                } else {
                    // Custom, or no duration checked, covers whole days from the start date at
                    // 00:00:00 to the end date at 23:59:59.
                    start = startDate + " 00:00:00";
                    end = endDate + " 23:59:59";
                }
                presenter.banUser(userId, forumUsername, targetForumId, start, end, getReason(), banType);
            } else if (4 == settingState) {//置顶
                String start, end;
                // Pin durations count today as the first day and end at 23:59:59: one day ends
                // tonight, three days submitted on day D end on D+2, and a week ends on D+6.
                if (forumRbOne.isChecked()) {
                    curDate = new Date();
                    calendar.setTime(curDate);
                    start = formatter.format(calendar.getTime());
                    end = sdf.format(calendar.getTime()) + " 23:59:59";
                } else if (forumThree.isChecked()) {
                    curDate = new Date();
                    calendar.setTime(curDate);
                    start = formatter.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, 2);
                    end = sdf.format(calendar.getTime()) + " 23:59:59";
                } else if (forumWeek.isChecked()) {
                    curDate = new Date();
                    calendar.setTime(curDate);
                    start = formatter.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, 6);
                    end = sdf.format(calendar.getTime()) + " 23:59:59";
                } else {
                    start = startDate + " 00:00:00";
                    end = endDate + " 23:59:59";
                }
                //获取分类置顶参数
                if (rbdigest.isChecked()) {
                    presenter.stickyPost(postId, targetForumId, start, end, getReason(), digestTagId);
                } else {
                    presenter.stickyPost(postId, targetForumId, start, end, getReason(), null);
                }
            }
        }
    }

    /**
     * Highlights exactly one of the three reply tabs and stores the choice; any value other than 0
     * or 1 selects "without".
     */
    private void updateBanOptions(int type) {
        if (type == 0) {
            setBanTabStyle(false, mBanNoHandle);
            setBanTabStyle(false, mBanDeleteReply);
            setBanTabStyle(true, mBanDeleteAllReply);
        } else if (type == 1) {
            setBanTabStyle(false, mBanNoHandle);
            setBanTabStyle(true, mBanDeleteReply);
            setBanTabStyle(false, mBanDeleteAllReply);
        } else {
            setBanTabStyle(true, mBanNoHandle);
            setBanTabStyle(false, mBanDeleteReply);
            setBanTabStyle(false, mBanDeleteAllReply);
        }
        banType = type;
    }

    /**
     * Each date popup is created on first use and reused after that, so its listener is attached
     * only once.
     */
    private ChooseDatePopup startDatePopup;
    private ChooseDatePopup endDatePopup;
    private String startDate;
    private String endDate;

    /**
     * The popup supplies year, month and day as strings, and they are joined with dashes exactly
     * as given; no padding is added here.
     */
    private void showStartDatePicker() {
        if (startDatePopup == null) {
            startDatePopup = new ChooseDatePopup(this);
            startDatePopup.setDateListener(new ChooseDatePopup.OnDateSetListener() {
                @Override
                public void onDateSet(String year, String month, String day) {
                    startDate = year + "-" + month + "-" + day;
                    if (forumTvTimeStart != null) {
                        forumTvTimeStart.setText(year + "-" + month + "-" + day);
                    }
                }
            });
        }
        bindReasonLayoutContext();
        // Both pickers receive the current start and end dates; the last argument is false for the
        // start picker and true for the end picker.
        startDatePopup.show(startDate, endDate, forumRlRoot, false);
    }

    private void showEndDatePicker() {
        if (endDatePopup == null) {
            endDatePopup = new ChooseDatePopup(this);
            endDatePopup.setDateListener(new ChooseDatePopup.OnDateSetListener() {
                @Override
                public void onDateSet(String year, String month, String day) {
                    endDate = year + "-" + month + "-" + day;
                    if (forumTvTimeEnd != null) {
                        forumTvTimeEnd.setText(year + "-" + month + "-" + day);
                    }
                }
            });
        }
        bindReasonLayoutContext();
        endDatePopup.show(startDate, endDate, forumRlRoot, true);
    }

    /**
     * Hands this activity to the reason layout before a popup is shown.
     */
    private void bindReasonLayoutContext() {
        if (mReasonLayout != null) {
            mReasonLayout.setActivity(this);
        }
    }

    @Override
    public void showResultCode(int code) {

    }

    /**
     * Reports the final topType as "keytoptype" and closes the screen with RESULT_OK, the same as
     * returnTopTypeResult.
     */
    @Override
    public void hideLoading() {
        Intent intent = new Intent();
        intent.putExtra("keytoptype", topType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Closes the screen with the section used and the list position, so the caller can update that
     * item.
     */
    @Override
    public void showEmptyView() {
        Intent intent = new Intent();
        intent.putExtra("forumId", targetForumId);
        intent.putExtra("replyPos", replyPos);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used after a cancel-pin succeeds, so the caller learns which pin type was removed.
     */
    private void returnTopTypeResult() {
        Intent intent = new Intent();
        intent.putExtra("keytoptype", topType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Dismisses the loading dialog that showNoData opened.
     */
    @Override
    public void showNetworkError() {
        LoadingDialog.dismiss(this);
    }

    /**
     * Opens the "submitting" loading dialog.
     */
    @Override
    public void showNoData() {
        LoadingDialog.show(this, "提交中...");
    }

    @Override
    public void showTags(String postId, List<TagBean> list) {

    }

    /**
     * Handles only cancel-pin success, returning the removed type; success for other actions is
     * not handled in this method.
     */
    @Override
    public void showActionSuccess(String type, ForumActionSuccess forumActionSuccess) {
        if (type != null && type.equals(cancelTopTypeKey)) {
            returnTopTypeResult();
            ToastUtils.show("取消置顶成功");
        }
    }

    /**
     * Cancel-pin failures show the API error; a failure of any other action hides the
     * delete-all-replies option.
     */
    @Override
    public void showActionFailure(String type, Throwable e, String message) {
        if (type != null && cancelTopTypeKey.equals(type)) {
            ForumHelper.showApiError(e, message);
        } else {
            if (mDeleteAllReplyContent != null) {
                mDeleteAllReplyContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showActionError(String forumOperate, Throwable e) {

    }

    /**
     * A count of 4 or 5 reveals the delete-all-replies option; any other count leaves its
     * visibility unchanged.
     */
    @Override
    public void showCount(int count) {
        if ((count == 4 || count == 5) &&
                mDeleteAllReplyContent != null) {
            mDeleteAllReplyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRetry() {

    }

    /**
     * Reports whether the view can still receive results, which is as long as the activity has not
     * been destroyed.
     */
    @Override
    public boolean hasSelection() {
        return !isDestroyed();
    }

    /**
     * Creates the presenter bound to this view; onCreate calls it before any presenter request.
     */
    @Override
    public void clearSelection() {
        presenter = new PostActionPresenter(this);
    }

    /**
     * Only the custom-duration button shows the date row; the one-day, three-day and week options
     * hide it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.forum_definition) {
            mTimeRl.setVisibility(View.VISIBLE);
        } else {
            mTimeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Selected tabs get the highlight color and background, and unselected tabs get the plain
     * ones; a null view is ignored.
     */
    private void setBanTabStyle(boolean isSelected, TextView textView) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.forum_c_ff4b3b : R.color.forum_c_222222));
            textView.setBackgroundResource(isSelected ? R.drawable.interaction_forum_tab_select_bg : R.drawable.interaction_forum_tab_unselect_bg);
        }
    }


    /**
     * Applies the same scope rules as the ban scope listener: with banType 0 a checked section is
     * moved to whole site, and with banType 1 a checked whole site is moved to section with a
     * toast.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (banType == 0 ) {
                if(forumSelf!=null&& forumSelf.isChecked()){
                    forumSelf.setChecked(false);
                    if(forumRbAll!=null){
                        forumRbAll.setChecked(true);
                    }
                }

            } else if (banType == 1 ) {
                if(forumRbAll!=null&&forumRbAll.isChecked()) {
                    forumRbAll.setChecked(false);
                    ToastUtils.show("请与封禁范围保持一致");
                    if(forumSelf!=null){
                        forumSelf.setChecked(true);
                    }
                }
            }
        }
    };
    public NBSTraceUnit _nbs_trace;

    /**
     * Each lifecycle override reports to the tracing library around its super call; the begin and
     * end calls pair up in each method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
