/*
 * Base screen for a news detail page. onCreate registers with EventBus, sets the layout, lets the
 * subclass read its extras, then builds the content. initContent sets up the title bar, turns the
 * id, comment count and timestamp strings into numbers and calls the subclass's checkParams. It
 * then places either the subclass's fragment or an H5 detail fragment with copied arguments into
 * the container. The public title methods forward to the title view, and back-key handling may
 * start the main screen when the page was opened from a notification.
 */
package com.drarono.autoeasy.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.html2local.LFragment;
import com.drarono.autoeasy.html2local.widget.TitleUserInfoView;
import com.drarono.autoeasy.module.news.fragment.NewsDetailFragmentH5;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.circles.CheyouPublishShareModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseNewsDetailActivityComplex extends BaseFragmentActivity implements LFragment.OnLFragmentConnector {
    public static final int INVALID_ID=-1;
    public static final int DEFAULT_INT = 0;
    public static final String TYPE_TEXT = "10";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_MEDIA_NEWS = "medianews";
    public static final String TYPE_NONE = "0";
    public static final String TYPE_LONG = "13";
    public static final String TYPE_PHOTO = "11";
    public static final String TYPE_ZERO = "0";
    public static final String TYPE_SPECIAL= "15";
    public static final int STATE_ONE=1;
    public static final String COME_FROM_SHEQU_SHARE="come_from_shequ_share";

    /**
     * Filled from the Intent extra with the same key by the param injector, which leaves a field
     * at its default when the extra is missing or unreadable.
     */
    @IntentParam(key = "source")
    protected String source;
    @IntentParam(key = "utm_src")
    protected String utmSource;
    @IntentParam(key = "id")
    protected String newsId;
    @IntentParam(key = "from")
    protected String fromSource;
    @IntentParam(key = "tuijian")
    protected int recommendType;
    /**
     * Starts at -1, so an absent or unreadable "jump_from" extra stays apart from an explicit 0.
     */
    @IntentParam(key = "jump_from")
    protected int jumpFrom = -1;
    @IntentParam(key = "pid")
    protected int pushId;
    @IntentParam(key = "utm_campaign")
    protected String utmCampaign;
    @IntentParam(key = "news_urlschem_tag")
    protected String urlSchemeTag;
    @IntentParam(key = "news_urlschem_tuijian_tag")
    protected String recommendTag;
    @IntentParam(key = "fuilter_news_newstype")
    protected String filterNewsType;
    @IntentParam(key = "rcpositionlist")
    protected int recommendPosition;
    @IntentParam(key = "recommenddata")
    protected HashMap<String, String> recommendData;
    @IntentParam(key = "ts")
    protected String timestamp;
    @IntentParam(key = "news_commentCount")
    protected String commentCount;
    protected TitleUserInfoView titleView;


    protected UserMsg userMsg;

    protected ShareModel shareModel;
    protected String contentType;
    /**
     * Read in initContent right after checkParams. When true, createFragment supplies the content;
     * when false, the H5 fragment is used, with arguments built from contentType, intentAction and
     * the extras.
     */
    protected boolean useCustomFragment;
    protected Fragment contentFragment;
    /**
     * Set in initContent from newsId before checkParams runs; -1 when newsId is empty or not an
     * int.
     */
    protected int newsIntId;
    protected String intentAction;
    protected int pageCountA,pageCountB;
    protected long timestampMillis;
    protected int commentCountInt;

    /**
     * Hooks called by this class in this order: readIntentExtras in onCreate once the layout is
     * set, checkParams inside initContent after the numeric fields are parsed, and createFragment
     * only when useCustomFragment is true.
     */
    abstract void checkParams();
    protected abstract void readIntentExtras();
    abstract void bindEvents();
    abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets EventBus deliver FocusEvent to onEventMainThread; onDestroy unregisters
        // to match.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_detail_news);
        // Must run before initContent, which reads fromSource, newsId, commentCount and timestamp.
        readIntentExtras();
        initContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(titleView!=null){
            titleView.isSelf();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initContent() {
        initTitleView();
        // An empty or null string maps to -1. A parse failure resets only the value that failed to
        // -1: id "123" with count "abc" keeps newsIntId at 123.
        try {
            if (!TextUtils.isEmpty(newsId)) {
                newsIntId = Integer.parseInt(newsId);
            } else {
                newsIntId = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            newsIntId = -1;
        }
        try {
            if (!TextUtils.isEmpty(commentCount)) {
                commentCountInt = Integer.parseInt(commentCount);
            } else {
                commentCountInt = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            commentCountInt = -1;
        }
        try {
            if (!TextUtils.isEmpty(timestamp)) {
                timestampMillis = Long.parseLong(timestamp);
            } else {
                timestampMillis = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            timestampMillis = -1;
        }
        // Runs after the numeric fields are set, so subclasses can use newsIntId. It also runs
        // before the branch below, so subclasses can set useCustomFragment, contentType and
        // intentAction.
        checkParams();
        if(useCustomFragment){
            contentFragment=createFragment();
        }else {
            contentFragment = new NewsDetailFragmentH5();
            Bundle bundle = new Bundle();
            // Null or empty strings become "" here, but commentCount and timestamp are passed as
            // they are and may be null.
            bundle.putString("intent_action", TextUtils.isEmpty(intentAction) ? "" : intentAction);
            bundle.putString("news_commentCount", commentCount);
            bundle.putString("from", TextUtils.isEmpty(fromSource) ? "" : fromSource);
            bundle.putString("id", TextUtils.isEmpty(newsId) ? "" : newsId);
            bundle.putString("type", TextUtils.isEmpty(contentType) ? "" : contentType);
            bundle.putString("ts", timestamp);
            contentFragment.setArguments(bundle);
        }
        // replace leaves only this fragment in the container, and commitAllowingStateLoss commits
        // even if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, contentFragment).commitAllowingStateLoss();
    }


    private void initTitleView() {
        // Needs the layout set in onCreate. If the id is missing, findViewById returns null and
        // the calls below throw.
        titleView=(TitleUserInfoView) findViewById(R.id.id_v_news_title);
        titleView.setFrom(fromSource);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    /**
     * Maps a numeric news type code. "2" and "4" give TYPE_TEXT, "20" gives TYPE_ZERO, "21" gives
     * TYPE_LONG, and "1", "3" or any other code give TYPE_PHOTO; for example, "99" returns "11". A
     * null argument throws NullPointerException from the string switch.
     */
    public static String mapNewsType(String newsType) {
        String type;
        switch (newsType) {
            case "1":
                type = TYPE_PHOTO;
                break;
            case "2":
                type = TYPE_TEXT;
                break;
            case "3":
                type = TYPE_PHOTO;
                break;
            case "4":
                type = TYPE_TEXT;
                break;
            case "20":
                type = TYPE_ZERO;
                break;
            case "21":
                type = TYPE_LONG;
                break;
            default:
                type = TYPE_PHOTO;
                break;
        }
        return type;
    }

    @Override
    public void onWipeToLeft() {
        super.onWipeToLeft();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When opened from "notification" or "1" and the app is not otherwise running,
            // MainActivity is started in a new task before this page closes.
            if ((fromSource != null && TextUtils.equals(fromSource, "notification"))
                    || (fromSource != null && TextUtils.equals(fromSource, "1"))) {
                if (!ResourceUtils.isAppRunning(this)) {
                    Intent intent = new Intent(mSelf, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
            }

            // finish is called before the preference check, so the page closes on either path.
            finish();

            // When the stored "fix_bug_switch" value is "0" (default "1"), the event is consumed
            // here; otherwise it also reaches the superclass handler.
            if (TextUtils.equals(PreferenceUtil.getString(
                    "fix_bug_switch", "1"), "0")) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to ShareHelper as well, so share flows started from this page
        // receive their outcome.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);

    }

    public void dealFavorite() {
        // Only the first fragment in the manager's list is tried, and only if it is an LFragment;
        // a null or empty list does nothing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            Fragment clientFragment = fragments.get(0);
            if (clientFragment instanceof LFragment) {
                ((LFragment) clientFragment).dealFav();
            }
        }
    }

    /**
     * These title methods call titleView directly and need initContent to have looked it up.
     */
    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }


    public void setTitleUserInfo(UserMsg userMsg) {
        titleView.setData(userMsg);
    }
    public void updateUserInfo(UserMsg userMsg){
       titleView.updateUserInfo(userMsg);
    }
    public void addFollowCount(){
        titleView.addFollowCount();
    }
    public void removeFollowCount(){
        titleView.deleteFollowCount();
    }

    public void setTitleFollowStatus(boolean isFollowed) {
        titleView.setTitleFollowStatus(isFollowed);
    }

    public void onEventMainThread(CheyouEvent.FocusEvent focusEvent) {
        // Called by EventBus on the main thread; any non-zero followType marks the user as
        // followed.
        titleView.updateFollowStatusByUserId(focusEvent.userID, focusEvent.followType != 0);
    }

    @Keep
    public static class ShareToCheyou {
        public int newsType;
        public int newsId;
        public String newsTitle;
        public String newsLink;
        public String serialIds;
        public String src;
        public String newsImg;
        public String singleImg;
        public String videoUrlData;
        public int videoType;
        public ArrayList<CheyouPublishShareModel.Forum> forums;

        /**
         * Returns the first ';'-separated entry of newsImg and caches it in singleImg; for
         * example, "a.jpg;b.jpg" gives "a.jpg". Once the value is cached, later changes to newsImg
         * are not seen. A null newsImg returns null without caching.
         */
        public String getSingleImg() {
            if (newsImg == null) {
                return null;
            } else {
                if (singleImg == null) {
                    singleImg = newsImg.split(";")[0];
                }
            }
            return singleImg;
        }
    }
}
