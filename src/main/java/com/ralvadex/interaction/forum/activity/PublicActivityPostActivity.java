/*
 * Collects the scheduling details of an activity post (start, end and sign-up deadline dates,
 * online or offline type, headcount, city, address and cost) before handing them to
 * PublicPostActivity. Callers launch it through the static start and create helpers, which pack
 * extras that readIntentExtras reads back. The form is filled either from a saved draft's JSON,
 * via loadDraft after a storage permission grant, or from a first-step bean passed in. Next
 * validates the form, copies it back into firstStepBean and forwards to PublicPostActivity. That
 * screen's result reloads the draft, and from then on closing or going back offers to save it.
 */
package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.ActivityPostFirstBean;
import com.ralvadex.interaction.forum.model.DraftData;
import com.ralvadex.interaction.forum.service.ForumService;
import com.ralvadex.interaction.forum.views.ChooseDatePopup;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.model.DetailContentBean;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布-活动-信息收集页面
 */

@NBSInstrumented
public class PublicActivityPostActivity extends BaseInteractionActivity {

    /**
     * Used both by callers launching this screen and by this screen when it launches
     * PublicPostActivity; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CODE = 100;
    public NBSTraceUnit traceUnit;
    /**
     * Bindings use R2 ids, while onViewClick compares clicked view ids against R ids.
     */
    @BindView(R2.id.forum_et_position)
    EditText mPositionEt;
    @BindView(R2.id.forum_et_number)
    EditText mNumberEt;
    @BindView(R2.id.forum_et_spend)
    EditText mSpendEt;
    @BindView(R2.id.forum_tv_time_end)
    TextView mTimeEndTv;
    @BindView(R2.id.forum_tv_time_start)
    TextView mTimeStartTv;
    @BindView(R2.id.forum_tv_sign_time_end)
    TextView mSignTimeEndTv;
    @BindView(R2.id.forum_et_city)
    EditText mCityEt;
    @BindView(R2.id.forum_rb_online)
    RadioButton mOnlineRb;
    @BindView(R2.id.forum_rb_offline)
    RadioButton mOfflineRb;
    @BindView(R2.id.common_ll_root)
    LinearLayout mRootLl;
    private String postTitle;
    private String postId;
    private int forumId;
    private String forumName;
    private ArrayList<DetailContentBean> publishPosts;
    /**
     * Default 3 matches the fallback readIntentExtras uses when the extra is absent.
     */
    private int postType = 3;
    private int tagId;
    private String forumTagName;
    /**
     * -1 means no draft; both readIntentExtras and Next branch on that value.
     */
    private long draftId;// 草稿箱id
    private String draftData;// 草稿箱Json数据
    /**
     * Set only from a loaded draft and not read anywhere in this class.
     */
    private int from;
    private DraftData draft;
    /**
     * Becomes true only from the "haveData" extra in onActivityResult, and decides whether close
     * and back show the save-draft dialog.
     */
    private boolean hasDraftData;
    /**
     * Passed to ModuleRouter.saveDraft; a null value is replaced by an empty string there.
     */
    private String draftPath;
    private ActivityPostFirstBean firstStepBean;//从第一页传来的数据

    /**
     * Passes no extras, so every field keeps its default, draftId stays -1, firstStepBean stays
     * null and the form opens empty.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(createIntent(activity), REQUEST_CODE);
    }

    /**
     * Launches for a result so that onActivityResult in the calling screen can see REQUEST_CODE.
     */
    public static void startWithTag(Activity activity, ArrayList<DetailContentBean> publishPost, String postId,
                                    int forumId, String forumName, String postTitle, int type, int
                                            forumTagId, String forumTagName) {
        activity.startActivityForResult(createIntentWithTag(activity, publishPost, postId, forumId, forumName, postTitle,
                type, forumTagId, forumTagName), REQUEST_CODE);

    }

    /**
     * Same as startWithTag but without tag data, so tagId reads back as 0 and forumTagName as
     * null.
     */
    public static void startWithPost(Activity activity, ArrayList<DetailContentBean> publishPost, String postId,
                                     int forumId, String forumName, String postTitle, int type) {
        activity.startActivityForResult(createPostIntent(activity, publishPost, postId, forumId, forumName, postTitle,
                type), REQUEST_CODE);
    }

    /**
     * Bare intent; see start for the resulting empty state.
     */
    public static Intent createIntent(Activity activity) {

        return new Intent(activity, PublicActivityPostActivity.class);
    }

    /**
     * Extra keys here must match the keys readIntentExtras reads. No first-step bean is sent, so
     * the form starts empty.
     */
    public static Intent createIntentWithTag(Activity activity, ArrayList<DetailContentBean> publishPost, String
            postId,
                                             int forumId, String forumName, String postTitle, int type, int
                                                     forumTagId, String forumTagName) {
        Intent intent = new Intent(activity, PublicActivityPostActivity.class);
        intent.putExtra("publishPost", publishPost);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", postTitle);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", type);
        intent.putExtra("tagId", forumTagId);
        intent.putExtra("forumTagName", forumTagName);
        return intent;
    }

    /**
     * Omits the tag extras, so the next screen later receives tag id 0 and a null tag name from
     * this screen.
     */
    public static Intent createPostIntent(Activity activity, ArrayList<DetailContentBean> publishPost, String
            postId,
                                          int forumId, String forumName, String postTitle, int type) {
        Intent intent = new Intent(activity, PublicActivityPostActivity.class);
        intent.putExtra("publishPost", publishPost);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", postTitle);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", type);
        return intent;
    }

    /**
     * Used when returning to this step with values already entered, so the form is prefilled.
     */
    public static void startWithBean(Activity activity, ArrayList<DetailContentBean> publishPost, String postId,
                                     int forumId, String forumName, String postTitle, int type, ActivityPostFirstBean firstBean) {
        activity.startActivityForResult(createIntentWithBean(activity, publishPost, postId, forumId, forumName,
                postTitle, type, firstBean), REQUEST_CODE);
    }

    /**
     * The bean goes in under "publicActivityFirstStep" and is read back with getSerializableExtra,
     * which drives the prefill in fillFormFromBean.
     */
    public static Intent createIntentWithBean(Activity activity, ArrayList<DetailContentBean> publishPost, String
            postId, int forumId, String forumName, String postTitle, int type, ActivityPostFirstBean firstBean) {
        Intent intent = new Intent(activity, PublicActivityPostActivity.class);
        intent.putExtra("publishPost", publishPost);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", postTitle);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", type);
        intent.putExtra("publicActivityFirstStep", firstBean);
        return intent;
    }

    /**
     * Combines the tag extras and the first-step bean in one launch.
     */
    public static void startWithTagAndBean(Activity activity, ArrayList<DetailContentBean> publishPost, String postId,
                                           int forumId, String forumName, String postTitle, int type, int forumTagId,
                                           String forumTagName, ActivityPostFirstBean firstBean) {
        activity.startActivityForResult(createIntentWithTagAndBean(activity, publishPost, postId, forumId, forumName,
                postTitle, type, forumTagId, forumTagName, firstBean), REQUEST_CODE);
    }

    /**
     * Superset of createIntentWithTag and createIntentWithBean; the extra keys are identical to
     * theirs.
     */
    public static Intent createIntentWithTagAndBean(Activity activity, ArrayList<DetailContentBean> publishPost, String
            postId, int forumId, String forumName, String postTitle, int type, int forumTagId, String forumTagName,
                                                    ActivityPostFirstBean firstBean) {
        Intent intent = new Intent(activity, PublicActivityPostActivity.class);
        intent.putExtra("publishPost", publishPost);
        intent.putExtra("postId", postId);
        intent.putExtra("publishPostTitle", postTitle);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        intent.putExtra("postType", type);
        intent.putExtra("tagId", forumTagId);
        intent.putExtra("forumTagName", forumTagName);
        intent.putExtra("publicActivityFirstStep", firstBean);
        return intent;
    }

    /**
     * Instrumentation calls bracket creation so the trace covers the whole onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Called after super.onCreate because fillFormFromBean writes into the bound views, which
        // must already exist by then.
        readIntentExtras();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * activity内容初始化
     */
    private void fillFormFromBean() {
        // A null bean leaves the form as it is. The three date strings are also copied into the
        // startTime, endTime and signUpEndTime fields, because validateInput compares those fields
        // rather than the text views.
        if (firstStepBean != null) {
            startTime = firstStepBean.startTime;
            mTimeStartTv.setText(startTime);
            endTime = firstStepBean.endTime;
            mTimeEndTv.setText(endTime);
            signUpEndTime = firstStepBean.signUpEndTime;
            mSignTimeEndTv.setText(signUpEndTime);
            // Value 2 means online and any other value checks offline, the same encoding Next and
            // saveDraft write back (online 2, otherwise 1).
            if (firstStepBean.activityType == 2) {
                mOnlineRb.setChecked(true);
            } else {
                mOfflineRb.setChecked(true);
            }
            int number = firstStepBean.number;
            // 0 or a negative count leaves the field blank. Next stores 0 for an empty field, so
            // an empty count stays empty when it comes back here.
            if (number > 0) {
                mNumberEt.setText(number + "");
            }
            String city = firstStepBean.city;
            if (!TextUtils.isEmpty(city)) {
                mCityEt.setText(city);
            }
            String address = firstStepBean.address;
            if (!TextUtils.isEmpty(address)) {
                mPositionEt.setText(address);
            }
            String spend = firstStepBean.spend;
            // The cost "免费" (free) is not put into the field, so it stays blank; any other
            // non-empty value is shown as is.
            if (!TextUtils.isEmpty(spend) && !"免费".equals(spend)) {
                mSpendEt.setText(spend);
            }
        }
    }

    /**
     * A null intent leaves every field at its declared default.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            postTitle = intent.getStringExtra("publishPostTitle");
            postId = intent.getStringExtra("postId");
            forumId = intent.getIntExtra("forumId", 0);
            forumName = intent.getStringExtra("forumName");
            // Unchecked cast; the value is null when the extra was not supplied.
            publishPosts = (ArrayList<DetailContentBean>) intent.getSerializableExtra("publishPost");
            postType = intent.getIntExtra("postType", 3);
            tagId = intent.getIntExtra("tagId", 0);
            forumTagName = intent.getStringExtra("forumTagName");
            draftId = intent.getLongExtra("draftId", -1);
            draftData = intent.getStringExtra("draftData");
            firstStepBean = (ActivityPostFirstBean) intent.getSerializableExtra("publicActivityFirstStep");
            // When a draft id is passed, the form is filled only from the draft, and only later,
            // once the permission callback runs. If the draft cannot be read, the bean read just
            // above stays in firstStepBean but is never shown.
            if (draftId != -1) {
                loadDraft(draftId, draftData);
            } else {
                fillFormFromBean();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_public_activity_post_activity;
    }

    /**
     * The close, Next and three date views all route here; the date views share one picker and
     * differ only by dateTarget.
     */
    @OnClick({R2.id.forum_iv_close, R2.id.forum_tv_next, R2.id.forum_tv_time_start, R2.id.forum_tv_time_end, R2
            .id.forum_tv_sign_time_end})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.forum_iv_close) {
            // Before any result has come back from the next screen, close finishes directly and
            // saves nothing.
            if (hasDraftData) {
                showExitDialog();
            } else {
                finish();
            }

        } else if (i == R.id.forum_tv_next) {
            // On failure validateInput has already shown a toast, so nothing else happens here.
            if (validateInput()) {
                if (firstStepBean == null) {
                    firstStepBean = new ActivityPostFirstBean();
                }
                firstStepBean.startTime = mTimeStartTv.getText().toString();
                firstStepBean.endTime = mTimeEndTv.getText().toString();
                firstStepBean.signUpEndTime = mSignTimeEndTv.getText().toString();
                // validateInput has already ensured one radio is checked, so unchecked online
                // always means offline (1).
                firstStepBean.activityType = mOnlineRb.isChecked() ? 2 : 1;
                // An empty field becomes 0; otherwise the text is parsed, for example "12" becomes
                // 12.
                firstStepBean.number = TextUtils.isEmpty(mNumberEt.getText()) ? 0 : Integer.valueOf(mNumberEt
                        .getText().toString());
                firstStepBean.city = mCityEt.getText().toString();
                firstStepBean.address = mPositionEt.getText().toString();
                firstStepBean.spend = mSpendEt.getText().toString();
                Intent intent;
                // The draft route needs both a draft id and a parsed draft. The whole draft, with
                // the updated bean attached, is serialized to JSON for PublicPostActivity.
                // Otherwise the original post, forum and tag data are forwarded along with the
                // bean.
                if (draftId != -1 && draft != null) {
                    draft.activityFirstBean = firstStepBean;
                    Gson gson = new Gson();
                    String dataTemp = !(gson instanceof Gson) ? gson.toJson(draft)
                            : NBSGsonInstrumentation.toJson(gson, draft);
                    intent = PublicPostActivity.createDraftIntent(this, draftId, dataTemp, postType, firstStepBean);
                } else {
                    intent = PublicPostActivity.createEditIntentWithTagAndFirstStep(this, publishPosts, postId,
                            forumId, forumName, postTitle, postType, tagId, forumTagName, firstStepBean);
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
            // Recorded on every tap of Next, including taps that fail validation.
            EventTracker.onEvent("xiayibu");
        } else if (i == R.id.forum_tv_time_start) {
            // Tells the shared popup listener which field to write: 0 start, 1 end, 2 sign-up
            // deadline.
            dateTarget = 0;
            showDatePicker();
        } else if (i == R.id.forum_tv_time_end) {
            dateTarget = 1;
            showDatePicker();
        } else if (i == R.id.forum_tv_sign_time_end) {
            dateTarget = 2;
            showDatePicker();
        }
    }

    /**
     * Hold the chosen dates as year-month-day strings. They are set together with the matching
     * text views, by the picker or by fillFormFromBean, and validateInput reads them.
     */
    private String startTime;
    private String endTime;
    private String signUpEndTime;

    /**
     * Checks run in order and stop at the first failure, which shows its toast and returns false.
     */
    private boolean validateInput() {
        //开始时间
        if (mTimeStartTv == null || TextUtils.isEmpty(mTimeStartTv.getText())) {
            ToastUtils.show("请选择开始日期");
            return false;
        }
        //结束时间
        if (mTimeEndTv == null || TextUtils.isEmpty(mTimeEndTv.getText())) {
            ToastUtils.show("请选择结束日期");
            return false;
        }
        //报名截止日期
        if (mSignTimeEndTv == null || TextUtils.isEmpty(mSignTimeEndTv.getText())) {
            ToastUtils.show("请选择报名截止日期");
            return false;
        }
        //活动类型
        if (mOnlineRb == null || mOfflineRb == null) {
            return false;
        }
        if (!mOnlineRb.isChecked() && !mOfflineRb.isChecked()) {
            ToastUtils.show("请选择活动类型");
            return false;
        }
        //开始时间大于结束时间
        if (parseDate(startTime) > parseDate(endTime)) {
            ToastUtils.show("开始日期不能\n晚于结束日期");
            return false;
        }

        // Only a deadline after the end date is rejected. A deadline before the start date is not
        // checked.
        if (parseDate(signUpEndTime) > parseDate(endTime)) {
            ToastUtils.show("报名截止时间不\n晚于结束时间");
            return false;
        }

        //报名人数不能为0
        if (!TextUtils.isEmpty(mNumberEt.getText().toString()) && Integer.valueOf(mNumberEt.getText().toString()) == 0) {
            ToastUtils.show("请输入正确的人数");
            return false;
        }

        return true;
    }

    /**
     * Created lazily once and reused, so its single listener serves all three date fields.
     */
    private ChooseDatePopup datePopup;

    /**
     * Read when the date is chosen, not when the listener is created, so the latest tap decides
     * the target.
     */
    private int dateTarget = 0; // 0：开始日期， 1：结束日期 ，2：报名日期

    private void showDatePicker() {
        if (datePopup == null) {
            datePopup = new ChooseDatePopup(this);
            datePopup.setDateListener(new ChooseDatePopup.OnDateSetListener() {
                @Override
                public void onDateSet(String year, String month, String day) {
                    // Joined in year-month-day order with dashes so that parseDate's yyyy-MM-dd
                    // pattern can read it back. Zero padding depends on the strings the popup
                    // supplies.
                    String date = year + "-" + month + "-" + day;
                    if (dateTarget == 0) {
                        mTimeStartTv.setText(date);
                        startTime = date;
                    } else if (dateTarget == 1) {
                        mTimeEndTv.setText(date);
                        endTime = date;
                    } else if (dateTarget == 2) {
                        mSignTimeEndTv.setText(date);
                        signUpEndTime = date;
                    }
                }
            });
        }
        // Only the end-date picker receives the current start and end dates; the other targets
        // pass empty strings.
        String startDate = "";
        String endDate = "";
        if (dateTarget == 1) {
            startDate = startTime;
            endDate = this.endTime;
        }
        datePopup.show(startDate, endDate, mRootLl, true);
    }

    /**
     * The parameter shadows the field of the same name, and only the argument is parsed. Any
     * exception, including one from a null argument, returns 0. The result is milliseconds in the
     * default time zone, so it is only used to compare two dates.
     */
    public long parseDate(String startTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(startTime).getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Requests the read-storage permission. Once it is granted, the draft JSON is parsed into
     * DraftData, its post, forum and tag data replace this screen's fields, and the form is
     * refilled. The draft id is registered with the ForumService singleton, which saveDraft reads
     * back as the id to overwrite. On denial only a toast is shown and earlier state stays.
     */
    private void loadDraft(final long draftId, final String draftData) {
        try {
            PermissionRequester.with(this).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permittedList) {
                    Gson gson = new Gson();
                    draft = (DraftData) (!(gson instanceof Gson) ? gson.fromJson(draftData, DraftData.class)
                            : NBSGsonInstrumentation.fromJson(gson, draftData, DraftData.class));
                    // If the JSON parses to null, for example from null input, all fields keep
                    // their previous values.
                    if (draft != null) {
                        postTitle = draft.title;
                        ForumService.getInstance().setDraftId(draftId);
                        tagId = draft.tagId;
                        forumTagName = draft.tagName;
                        postType = draft.postType;
                        postId = draft.postId;
                        from = draft.from;
                        forumId = draft.forumId;
                        forumName = draft.forumName;
                        firstStepBean = draft.activityFirstBean;
                        fillFormFromBean();
                    }
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    ToastUtils.show("草稿读取数据，需要获取存储权限");
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        } catch (Exception e) {
            // A failure while requesting the permission is only printed; the form stays unfilled.
            e.printStackTrace();
        }
    }

    /**
     * RESULT_OK with no data closes this screen as well. With data, the draft id, JSON, path and
     * haveData flag from the next screen are adopted, and the draft is reloaded into the form. Any
     * other result leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) {
                finish();
            } else {
                draftId = data.getLongExtra("draftId", -1);
                draftData = data.getStringExtra("draftData");
                hasDraftData = data.getBooleanExtra("haveData", false);
                draftPath = data.getStringExtra("draftPath");
                loadDraft(draftId, draftData);
            }
        }
    }

    /**
     * Two buttons: save draft, then abandon publishing. Both end with RESULT_OK and finish.
     */
    public void showExitDialog() {
        DialogBuilder.create()
                .setButtons(createExitDialogButtons())
                .build(this).show();
    }

    private DialogButton[] createExitDialogButtons() {
        return new DialogButton[]{
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The save runs before dismiss. The success toast depends on draft
                                // being non-null because saveDraft returns early without one.
                                saveDraft();
                                dialog.dismiss();
                                if (draft != null) {
                                    ToastUtils.show("保存草稿成功");
                                }
                                // The caller gets RESULT_OK whether or not anything was saved.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "保存草稿";
                    }
                },
                new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // Abandoning keeps any draft saved earlier; it only closes this
                                // screen.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "放弃发布";
                    }
                }};
    }

    /**
     * Without a loaded draft nothing is saved. Otherwise the form is copied into the bean in the
     * same way as Next, the draft is serialized, and it is stored under the id held by
     * ForumService. The returned id is then written back to both draftId and ForumService, so a
     * later save reuses it.
     */
    private void saveDraft() {
        if (draft == null) {
            return;
        }
        if (firstStepBean == null) {
            firstStepBean = new ActivityPostFirstBean();
        }
        firstStepBean.startTime = mTimeStartTv.getText().toString();
        firstStepBean.endTime = mTimeEndTv.getText().toString();
        firstStepBean.signUpEndTime = mSignTimeEndTv.getText().toString();
        firstStepBean.activityType = mOnlineRb.isChecked() ? 2 : 1;
        firstStepBean.number = TextUtils.isEmpty(mNumberEt.getText()) ? 0 : Integer.valueOf(mNumberEt
                .getText().toString());
        firstStepBean.city = mCityEt.getText().toString();
        firstStepBean.address = mPositionEt.getText().toString();
        firstStepBean.spend = mSpendEt.getText().toString();
        draft.activityFirstBean = firstStepBean;
        Gson gson = new Gson();
        String dataTemp = !(gson instanceof Gson) ? gson.toJson(draft)
                : NBSGsonInstrumentation.toJson(gson, draft);
        if (draftPath == null) {
            // An empty path is sent instead of null.
            draftPath = "";
        }
        // The id passed in comes from ForumService, which loadDraft set, and not from the draftId
        // field.
        draftId = ModuleRouter.saveDraft(ForumService.getInstance().getDraftId(), draftPath, "",
                draft.title, dataTemp, "COMMENT");
        ForumService.getInstance().setDraftId(draftId);
        // Sets a cache flag that records a draft was saved.
        CacheManager.getInstance().putBoolean("needShowDraft", true);
    }

    /**
     * Same rule as the close button: the save-draft dialog appears only when hasDraftData is set.
     */
    @Override
    public void onBackPressed() {
        if (hasDraftData) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key action for monitoring, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the base call so the timing covers it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Same begin and end bracketing around the resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported before the base call and the end after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the monitor before the base class runs its own stop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
