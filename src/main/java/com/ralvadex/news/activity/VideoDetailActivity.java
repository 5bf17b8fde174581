/*
 * Hosts VideoDetailFragment in an activity and offers several ways to open it. startByVideoId,
 * startByUser and createIntentObservable send a video id plus separate extras. startFromPlayList
 * and startFromNews instead build a VideoDetailModel in advance and open it with a shared-element
 * transition from the tapped cover view. onCreate reads the @IntentParam fields, which the param
 * injector fills from these extras, and picks the fragment factory by whether a model arrived.
 * While the activity exists, a ringing call pauses the fragment and an idle line resumes it.
 */
package com.ralvadex.news.activity;

import presenter.PlayerManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.data.filter.IgnorePage;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.VideoDetailFragment;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.VideoSummaryModel;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@IgnorePage
@NBSInstrumented
@ActivityRouter(path = "video.xiangqing", description = "")
public class VideoDetailActivity extends BaseNewsFragmentActivity {
  public static final int FLAG_SHOW_COMMENT = 1;
  /**
   * Stored in model.from to record which builder produced the model: the play list or a news item.
   */
  public static final int TYPE_PLAYLIST = 1;
  public static final int TYPE_NEWS_ITEM = 2;
  public static final String EXTRA_VIDEO_MODEL = "video_model";
  public NBSTraceUnit traceUnit;

  /**
   * @param context     上下文
   * @param from        来源
   * @param id          视频id
   * @param videotype   视频类型
   * @param clickType   点击类型
   * @param videoSeek   记录的播放位置
   */
  public static void startByVideoId(Context context, int from, String id, int videotype, int clickType, float videoSeek) {
    // Returns without starting when ImageUrlUtils.canClick() is false; every start method here
    // begins with this guard except createIntentObservable.
    if (!ImageUrlUtils.canClick()) return;
    Intent i = new Intent(context, VideoDetailActivity.class);
    i.putExtra("from", from);
    i.putExtra("id", id);
    i.putExtra("videotype", videotype);
    i.putExtra("clickType", clickType);
    i.putExtra("videoSeek", videoSeek);

    // NEW_TASK lets callers pass a non-Activity context, such as the application context.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);
  }

  /**
   * @param context   上下文
   * */
  public static void startFromPlayList(Context context, ContinuousPlayListModel playListModel, int clickType, float videoSeek, View coverView,int from,long watchTime,int type) {
    if (!ImageUrlUtils.canClick()) return;
    if (playListModel == null) return;
    if (playListModel != null){
      // A saved progress greater than zero replaces the caller's videoSeek. Otherwise the caller's
      // value is kept.
      long lastProgress = PlayerManager.getInstance().getProgress(playListModel.videoId);
      if (lastProgress > 0){
        // Integer division runs before widening to float, so a stored progress of 12345 becomes
        // 12.0.
        videoSeek = lastProgress/1000;
      }
    }
    VideoDetailModel model = new VideoDetailModel();
    model.videoId = playListModel.videoId;
    model.title = playListModel.title;
    model.filePath = playListModel.filePath;
    if (playListModel.type == 45) {//45为视频类型的定义
      model.videoType = 4;
    } else {
      model.videoType = playListModel.type;
    }
    model.imageUrl = playListModel.picCover;
    model.commentCount = playListModel.commentCount;
    model.praiseNum = playListModel.digsCount;
    model.resource = playListModel.resource;
    model.summarys = buildSummaries(playListModel.description);
    model.from = TYPE_PLAYLIST;
    model.totalVisit = playListModel.totalVisit;
    model.user = playListModel.user;
    model.digsCount = playListModel.digsCount;
    model.digsStatus = playListModel.digsStatus;
    model.shareData = playListModel.shareData;
    try {
      // A publishTime that is null or not numeric throws inside the try, and the model's
      // publishTime keeps its default.
      model.publishTime = TimeFormatter.formatTime(Long.parseLong(playListModel.publishTime));
    } catch (Exception e) {
      e.printStackTrace();
    }
    //处理共享元素的动画
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, coverView, TRANSITION_COVER);
    Intent i = new Intent(context, VideoDetailActivity.class);
    // These two values go in as direct extras and the rest in a Bundle; putExtras merges both into
    // the same extras map that the injector reads.
    i.putExtra("clickType", clickType);
    i.putExtra("videoSeek", videoSeek);
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_VIDEO_MODEL, model);
    bundle.putInt("from",from);
    // Stored as a long under "longTime", which matches the injector's Long-only read of watchTime.
    bundle.putLong("longTime",watchTime);
    bundle.putInt("type",type);
    i.putExtras(bundle);
    ActivityCompat.startActivity(context,i, options.toBundle());
  }

  /**
   * Wraps the description in a one-element summary list of type 1; a null description still
   * produces that single entry.
   */
  private static List<VideoSummaryModel> buildSummaries(String description) {
    List<VideoSummaryModel> list = new ArrayList<>();
    VideoSummaryModel model = new VideoSummaryModel();
    model.content = description;
    model.type = 1;
    list.add(model);
    return list;
  }

  /**
   * @param context     上下文
   * @param coverView   封面View，用于处理共享元素动画
   * @param newsItem    新闻列表新闻Model
   * @param from        来源
   */
  public static void startFromNews(Context context, View coverView, News newsItem, int from) {
    if (!ImageUrlUtils.canClick()) return;
    if (newsItem == null) return;
    VideoDetailModel model = new VideoDetailModel();
    model.videoId = newsItem.id;
    model.title = newsItem.title;
    model.filePath = newsItem.mp4Link;
    if (newsItem.type == 45) {//45为视频类型的定义
      model.videoType = 4;
    } else {
      model.videoType = newsItem.type;
    }
    model.resource = newsItem.resource;
    // Only the first cover image is used; with no images, imageUrl stays unset.
    if (!CollectionUtils.isEmpty(newsItem.coverImgs)){
      model.imageUrl = newsItem.coverImgs.get(0);
    }
    model.commentCount = newsItem.commentCount;
    model.praiseNum = newsItem.supportCount;
    model.from = TYPE_NEWS_ITEM;
    model.summarys = buildSummaries(newsItem.description);
    model.totalVisit = newsItem.visitCount;
    model.user = newsItem.user;
    model.digsCount = newsItem.supportCount;
    // A supportStatus of 1 maps to true, and any other value maps to false.
    model.digsStatus = newsItem.supportStatus == 1;
    model.publishTime = newsItem.publishTime;
    //处理共享元素的动画
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, coverView, TRANSITION_COVER);
    Intent i = new Intent(context, VideoDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_VIDEO_MODEL, model);
    bundle.putInt("from",from);
    i.putExtras(bundle);

    // The progress is written back into the caller's newsItem, so the item keeps it after this
    // call. With no saved progress, the item's existing mCurrentProgress is sent instead.
    long lastProgress = PlayerManager.getInstance().getProgress(newsItem.id);
    if (lastProgress > 0){
      newsItem.mCurrentProgress = lastProgress/1000;
    }
    i.putExtra("videoSeek", newsItem.mCurrentProgress);
    ActivityCompat.startActivity(context,
            i, options.toBundle());
  }

  @IntentParam(key = "id")
  String videoId;
  @IntentParam(key = "videotype")
  int videoType;
  @IntentParam(key = "type")
  int sourceType;
  @IntentParam(key = "userid")
  int userId;
  @IntentParam(key = "from")
  int from;
  @IntentParam(key = "videoSeek")
  float seekPosition;
  @IntentParam(key = "longTime")
  long watchTime;
  @IntentParam(key = "clickType")
  int clickType;
  @IntentParam(key = EXTRA_VIDEO_MODEL)
  VideoDetailModel videoModel;
  @IntentParam(key = "showcomment")
  int showComment;

  public static final String TRANSITION_COVER = "cover_img";

  private VideoDetailFragment videoFragment;
  /**
   * This is the key FragmentActivity uses to save fragment state in the instance-state bundle.
   */
  static final String FRAGMENTS_STATE_KEY = "android:support:fragments";

  private PhoneStateListener phoneStateListener;

  /**
   * Unlike the other entry points, there is no canClick guard and no NEW_TASK flag. The intent
   * goes to ActivityLauncher.startForResult, and the Observable it returns is passed back to the
   * caller.
   */
  public static Observable<Intent> createIntentObservable(Activity activity, int from, String id, int videoType, int clickType, int userId, int videoSeek, int type) {
    final Intent intent = new Intent(activity, VideoDetailActivity.class);
    intent.putExtra("from", from);
    intent.putExtra("id", id);
    intent.putExtra("videotype", videoType);
    intent.putExtra("clickType", clickType);
    intent.putExtra("userid", userId);
    // The seek extra is stored as a float, the type the seekPosition field reads.
    intent.putExtra("videoSeek", (float) videoSeek);
    intent.putExtra("type",type);
    return ActivityLauncher.startForResult(activity, intent);
  }

  /**
   * No "videoSeek" extra is set here. The injector's read fails on the null value, so seekPosition
   * stays 0.
   */
  public static void startByUser(Context context, int from, String id, int videotype, int clickType, int userId, int type) {
    if (!ImageUrlUtils.canClick()) return;
    Intent i = new Intent(context, VideoDetailActivity.class);
    i.putExtra("from", from);
    i.putExtra("id", id);
    i.putExtra("videotype", videotype);
    i.putExtra("clickType", clickType);
    i.putExtra("userid", userId);
    i.putExtra("type",type);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    // Dropping the saved fragment state before super.onCreate keeps the old fragment from being
    // restored alongside the new one that replaceFragment adds below.
    if (savedInstanceState != null) savedInstanceState.remove(FRAGMENTS_STATE_KEY);
    super.onCreate(savedInstanceState);
    setLayout(R.layout.news_activity_video_detail);
    setTitleBack(ResourceUtils.getColor(R.color.news_comm_color_000000), false);

    // A showComment value of 1 overrides whatever clickType came in and sets it to 1.
    if (showComment == 1){
      clickType = 1;
    }
    if (videoModel == null) {
      videoFragment = VideoDetailFragment.newInstance(videoId, from, videoType, clickType, seekPosition,
              userId,sourceType);
    } else {
      // videoId is copied from the model so that onBackPressed can compare it with the fragment's
      // current video on model-based launches too.
      videoId = videoModel.videoId;
      videoFragment = VideoDetailFragment.newInstance(videoModel, clickType, seekPosition,from,watchTime,sourceType);
    }
    replaceFragment(R.id.fl_container, videoFragment);
    initPhoneStateListener();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void onBackPressed() {
    if (videoFragment != null){
      // The fragment gets first chance at the back press; when it consumes it, the activity stays
      // open.
      if (videoFragment.onBackHandled()) return;
      // When the fragment still shows the video this activity opened with, on API 21 or later, the
      // reverse shared-element transition plays back to the cover.
      if (TextUtils.equals(videoFragment.getVideoId(), videoId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        finishAfterTransition();
        //不finish()，用transition的方式返回
        return ;
      }
    }
    finish();
    super.onBackPressed();
  }

  protected void initPhoneStateListener(){
    phoneStateListener = new PhoneStateListener() {
      @Override
      public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Only the idle and ringing states are handled; the off-hook state leaves playback as it
        // is.
        switch (state){
          case TelephonyManager.CALL_STATE_IDLE:
            if (videoFragment != null) videoFragment.resumeIfResumed();
            break;
          case TelephonyManager.CALL_STATE_RINGING:
            if (videoFragment != null) videoFragment.pauseIfResumed();
            break;
        }
      }
    };
    // The TelephonyManager is looked up from the application context. Registration and release
    // both skip when the service is null.
    Context context = getApplicationContext();
    TelephonyManager telephonyManager = (TelephonyManager) context.
            getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager != null){
      telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
    }
  }

  private void releasePhoneStateListener(){
    Context context = getApplicationContext();
    TelephonyManager telephonyManager = (TelephonyManager) context.
            getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager != null){
      // LISTEN_NONE stops call-state callbacks for the listener created in initPhoneStateListener.
      telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy, so a call-state change arriving in between can still reach
    // videoFragment.
    releasePhoneStateListener();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    // The restart, resume, start and stop overrides wrap the framework callbacks with NBS timing
    // hooks in the same order as TopicSquareActivity.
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
