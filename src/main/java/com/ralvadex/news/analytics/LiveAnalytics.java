package com.ralvadex.news.analytics;

import com.ralvadex.lib.player.ycplayer.model.PlayResult;

/**
 * The play reports of the news videos and lives: what was played, for how long (seconds of play
 * and of the video), how far, and whether it started by itself. Each report is one analytics event
 * named by its "action".
 */
public class LiveAnalytics {

    private LiveAnalytics() {
    }

    private static AnalyticsTracker play(PlayResult result) {
        return AnalyticsTracker.getInstance()
                .setAction("bofang")
                .setContentId(result.getVideoId())
                .put("viewLength", result.getViewlength())
                .put("playLength", result.getPlayLength())
                .put("progress", result.getProgress())
                .put("autoPlay", result.isAutoPlay() ? 1 : 0);
    }

    /** A list video's play, with the page's two values of where it was played. */
    public static void reportPlayResult(PlayResult result, String source, String ref) {
        if (result == null) {
            return;
        }
        play(result).put("source", source).put("ref", ref).send();
    }

    /** A detail video's play. */
    public static void trackPlay(int videoType, String videoId, long viewLength, int progress, String sessionTag,
                                 String userTag, int type, long playLength, boolean autoPlay) {
        AnalyticsTracker.getInstance()
                .setAction("bofang")
                .setContentId(videoId)
                .setContentType(NewsTypeNames.videoTypeName(videoType))
                .put("viewLength", viewLength)
                .put("progress", progress)
                .put("sessionTag", sessionTag)
                .put("userTag", userTag)
                .put("from", type)
                .put("playLength", playLength)
                .put("autoPlay", autoPlay ? 1 : 0)
                .send();
    }

    /** Entering a live room: living is true while the live runs, false for its replay. */
    public static void reportPlayStart(String liveId, String fromPage, String fromSource, boolean living, boolean autoPlay) {
        AnalyticsTracker.getInstance()
                .setAction("jinruzhibo")
                .setContentId(liveId)
                .setContentType("live")
                .put("fromPage", fromPage)
                .put("fromSource", fromSource)
                .put("living", living ? 1 : 0)
                .put("autoPlay", autoPlay ? 1 : 0)
                .send();
    }

    /** The seconds a running live was watched. */
    public static void reportLiveDuration(String liveId, long watchSeconds, String fromPage, String fromSource, boolean autoPlay) {
        AnalyticsTracker.getInstance()
                .setAction("zhiboshichang")
                .setContentId(liveId)
                .setContentType("live")
                .put("watchLength", watchSeconds)
                .put("fromPage", fromPage)
                .put("fromSource", fromSource)
                .put("autoPlay", autoPlay ? 1 : 0)
                .send();
    }

    /** A replay: how far it was played and how long it is, both in seconds, and the watch time. */
    public static void reportReplayDuration(String liveId, long progressSeconds, long durationSeconds, long watchSeconds,
                                            String fromPage, String fromSource, boolean autoPlay) {
        AnalyticsTracker.getInstance()
                .setAction("huifangshichang")
                .setContentId(liveId)
                .setContentType("live")
                .put("progress", progressSeconds)
                .put("viewLength", durationSeconds)
                .put("watchLength", watchSeconds)
                .put("fromPage", fromPage)
                .put("fromSource", fromSource)
                .put("autoPlay", autoPlay ? 1 : 0)
                .send();
    }

}
