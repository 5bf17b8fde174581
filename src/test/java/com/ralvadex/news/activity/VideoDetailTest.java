package com.ralvadex.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralvadex.lib.player.ycplayer.controller.component.YCDanmakuView;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.widget.video.RatingBarTipControlComView;
import com.ralvadex.news.widget.video.VideoInfoAuthorView;
import com.ralvadex.news.widget.view.FocusDetailsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A news video opened by its link: the player at the top, the comment bar at the foot, and the player's back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile boolean dynamicServed;
    private volatile boolean detailFails;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theLinkedVideoShowsAndItsBackClosesIt() throws Exception {
        Activity page = openVideo();
        View root = page.getWindow().getDecorView();
        assertTrue("the video was asked for: " + paths, paths.toString().contains("get_video_by_id?id=9301"));
        assertTrue("the title is laid out", findText(root, "Winter tyre test").getHeight() > 0);

        View player = page.findViewById(com.ralvadex.news.R.id.video_view);
        View bar = page.findViewById(com.ralvadex.news.R.id.comm_bottom);
        View content = page.findViewById(android.R.id.content);
        assertEquals("the player is at the top", top(content), top(player));
        assertTrue("the player has a size", player.getHeight() > 0);
        assertTrue("the comment bar is shown", bar.isShown() && bar.getHeight() > 0);
        assertEquals("the comment bar is at the foot", top(content) + content.getHeight(), top(bar) + bar.getHeight());

        View back = shownBack(player);
        assertNotNull("the player shows a back", back);
        int[] at = new int[2], playerAt = new int[2];
        back.getLocationInWindow(at);
        player.getLocationInWindow(playerAt);
        assertEquals("the back at the player's top left", playerAt[0] + "," + playerAt[1], at[0] + "," + at[1]);
        TestViews.tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    /** While playing, a finger on the control layer's play/pause and full screen reaches each (no title control lies over them). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePlayingControlsEachTakeAFinger() throws Exception {
        Activity page = openVideo();
        View player = page.findViewById(com.ralvadex.news.R.id.video_view);
        VideoView video = (VideoView) ((ViewGroup) player).getChildAt(0);
        TestViews.tap(page.findViewById(com.ralvadex.lib.player.R.id.start_play));
        assertTrue("play plays", video.isPlaying());
        for (int i = 0; i < 100 && !paths.toString().contains("get_video_barrages"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the barrages from 0 s are asked for: " + paths, paths.toString().contains("get_video_barrages?videoId=9301&playTimeStart=0&"));
        TestViews.tap(player);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        TestViews.tap(page.findViewById(com.ralvadex.lib.player.R.id.iv_play_small));
        assertFalse("a finger on play/pause pauses", video.isPlaying());
        TestViews.tap(page.findViewById(com.ralvadex.lib.player.R.id.fullscreen));
        assertTrue("a finger on full screen makes it full screen", video.isFullScreen());
        assertFalse("the page stays open", page.isFinishing());
    }

    /** A barrage that the answer after a seek forward and back serves again runs over the player once. */
    @Test
    public void aBarrageServedAgainRunsOnce() throws Exception {
        Activity page = openVideo();
        YCDanmakuView danmaku = (YCDanmakuView) find(page.getWindow().getDecorView(), YCDanmakuView.class);
        java.lang.reflect.Field sourceField = YCDanmakuView.class.getDeclaredField("danmuSource");
        sourceField.setAccessible(true);
        presenter.DanmuSource source = (presenter.DanmuSource) sourceField.get(danmaku);
        List<String> shown = new ArrayList<>();
        // The player's progress ticks with a seek to 60 s and back to 59 s (the stand-in player stays at 0 s); the answer
        // from 0 s fails, both later ones serve the same two. Each barrage is read as it starts to run (its run ends at the next idle).
        for (int position : new int[]{0, 60000, 59000, 60000, 61000, 62000}) {
            danmaku.setProgress(0, position);
            for (int i = 0; i < danmaku.getChildCount(); i++) {
                shown.add(((TextView) danmaku.getChildAt(i)).getText().toString());
            }
            // the answer asked for at this tick is handled on the main thread once it is in: the source stops loading
            for (int i = 0; i < 10 || (i < 100 && source.isLoading()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        assertTrue("asked from 60 s, then 59 s: " + paths, paths.toString().matches(".*playTimeStart=60000&.*playTimeStart=59000&.*"));
        assertEquals("each runs once", "[Same barrage, Next barrage]", shown.toString());
    }

    /** From 50 s of the 60 s video the rating tip comes up with no star filled, and a finger on its first star rates (the rating dialog opens with it chosen). */
    @Test
    public void theRatingTipTakesOneStar() throws Exception {
        Activity page = openVideo();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");
        RatingBarTipControlComView tip = (RatingBarTipControlComView) find(page.getWindow().getDecorView(), RatingBarTipControlComView.class);
        tip.setProgress(60000, 50000); // the player's progress tick at 50 s (the stand-in player stays at 0 s)
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stars = tip.findViewById(com.ralvadex.news.R.id.rb_rating_bar);
        assertTrue("the tip is shown", stars.isShown());
        ImageView first = (ImageView) stars.getChildAt(0);
        assertSame("star 1 is empty, as star 5", ((ImageView) stars.getChildAt(4)).getDrawable(), first.getDrawable());
        TestViews.tap(first);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue("a finger on star 1 rates", rating != null && rating.isShowing());
        assertNotNull(findText(rating.getWindow().getDecorView(), "为这篇内容打分"));
        assertTrue("the star comes chosen", findText(rating.getWindow().getDecorView(), "1星").isSelected());
    }

    /** Opened again while its details fail, the video's cached page shows the play count of its own load. */
    @Test
    public void theCachedPageShowsItsOwnPlayCount() throws Exception {
        dynamicServed = true;
        Activity first = openVideo();
        for (int i = 0; i < 100 && findText(first.getWindow().getDecorView(), "播放4321次") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the play count is shown", findText(first.getWindow().getDecorView(), "播放4321次"));
        first.finish();
        detailFails = true;
        Activity again = openVideo();
        assertNotNull("the cached page shows the play count", findText(again.getWindow().getDecorView(), "播放4321次"));
    }

    /** A logged-in user taps follow on a video author; once the server answers "followed" the button shows followed, not the progress state. */
    @Test
    public void aFollowedAuthorShowsAsFollowed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_news/api/v1/switch/add_attention")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"attentionType\":1}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VideoInfoAuthorView author = new VideoInfoAuthorView(page);
        UserInfo user = new UserInfo();
        user.uid = 501;
        user.showname = "Tyre Lab";
        author.bindData(user, 0, null);
        FocusDetailsView follow = (FocusDetailsView) find(author, FocusDetailsView.class);
        follow.performClick();
        for (int i = 0; i < 100 && follow.getCurrentState() == FocusDetailsView.State.STATE_FOCUSING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the follow is sent: " + paths, paths.toString().contains("switch/add_attention"));
        assertEquals(FocusDetailsView.State.STATE_FOCUSED, follow.getCurrentState());
    }

    private Activity openVideo() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app-video/api/v1/video/get_video_dynamic") && dynamicServed) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":9301,\"pvs\":4321}}");
                }
                if (request.getPath().startsWith("/app-video/api/v1/video/get_video_by_id") && !detailFails) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"videoId\":\"9301\","
                            + "\"title\":\"Winter tyre test\",\"videoType\":4,\"filePath\":\"http://video.test/v.mp4\","
                            + "\"summarys\":[{\"type\":1,\"content\":\"Four sets on ice\"}]}}");
                }
                if (request.getPath().startsWith("/app_news/api/v1/star/star_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"totalCount\":12,\"starList\":[{\"star\":1},{\"star\":5}]}}");
                }
                if (request.getPath().startsWith("/app-video/api/v1/video/get_video_barrages")
                        && !"0".equals(request.getRequestUrl().queryParameter("playTimeStart"))) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":7,\"playTime\":61000,\"content\":\"Same barrage\"},{\"id\":8,\"playTime\":62000,\"content\":\"Next barrage\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        if (!detailFails) {
            server.start();
        }
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/video.xiangqing?id=9301&videotype=4").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Winter tyre test") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return page;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View shownBack(View view) {
        if (view.getId() == com.ralvadex.lib.player.R.id.back && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownBack(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
