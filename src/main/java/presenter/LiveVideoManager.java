/*
 * Keeps at most one muted, auto-playing live stream among the rows of a RecyclerView, as a
 * singleton built through a holder class. playVisibleVideoWithListener finds the visible live rows
 * and either hands the chosen row to a PlayTargetListener or starts it with startLivePlay.
 * startLivePlay goes through preparePlayer, which releases the previous playback, builds a new
 * player and lets the caller register state handling. videoView, videoController, liveItemView and
 * playingPosition describe the single current playback, and releaseVideoView resets all of them
 * together.
 */
package presenter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.widget.item.ItemViewNewLiveView;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LiveVideoManager {
    /**
     * -1 means nothing is playing; it is set to a position once a player is created for it.
     */
    private int playingPosition = -1;//正在播放的position
    /**
     * Player, controller and row of the current playback; each is null while nothing plays, and
     * releaseVideoView clears all three.
     */
    private YCVideoView videoView;
    private ItemViewNewLiveView liveItemView;
    private YCStandardVideoController videoController;

    private static class SingletonHolder {
        private static final LiveVideoManager instance = new LiveVideoManager();
    }

    private LiveVideoManager() {
    }

    public static LiveVideoManager getInstance() {
        return SingletonHolder.instance;
    }

    public void playVisibleVideo(RecyclerView recyclerView, List<INewsData> datas) {
        playVisibleVideoWithListener(recyclerView, datas, null);
    }


    /**
     * Returns without doing anything when the view or its layout manager is missing. Positions are
     * used directly as indexes into datas, so datas has to follow the adapter order.
     */
    public void playVisibleVideoWithListener(RecyclerView recyclerView, List<INewsData> datas, PlayTargetListener listener) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Scans the inclusive range from positions[0] to positions[1]. A row with no laid-out view
        // comes back null and is not counted as live.
        int[] positions = RecyclerViewPositions.getVisiblePositions(recyclerView);
        // LinkedHashSet keeps positions in scan order, so iteration runs from the topmost visible
        // live row downward.
        Set<Integer> visibleLivePositions = new LinkedHashSet<>();
        for (int i = positions[0]; i <= positions[1]; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            //如果是“直播”类型，记录可见位置
            if (isLiveItem(itemView)) {
                visibleLivePositions.add(i);
            }
        }
        Iterator<Integer> iterator = visibleLivePositions.iterator();
        // With no live row visible, the current player is released, which also resets
        // playingPosition to -1.
        if (visibleLivePositions.size() == 0) {
            //没有可播放的目标，清理现有播放
            releaseVideoView("没有直播条目");
            return;
        } else if (visibleLivePositions.size() == 1) {//如果只有一个直播item
            Integer next = iterator.next();
            View itemView = layoutManager.findViewByPosition(next);
            // A single live row that is already playing is left alone; otherwise a listener, when
            // given, receives the row in place of the default play.
            if (next == playingPosition) {//已经再播的不再播放
                log("播放位置相同 = " + playingPosition);
                return;
            }
            if (listener != null) {
                listener.onItemSelected(next, itemView);
                return;
            }
            //不传listener，默认播放第一个
            if (!CollectionUtils.isEmpty(datas)) {
                INewsData data = datas.get(next);
                if (data instanceof News) {
                    startLivePlay(next, itemView, (News) data);
                }
            }
            return;
        }
        //选择一个目标播放：第一个条目2/3可见则选它，否则从下一个条目起选
        boolean continueSelect = true;
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            View itemView = layoutManager.findViewByPosition(next);
            if (continueSelect) {
                if (isMostlyVisible(itemView)) {//选2/3可见的
                    if (listener != null) {
                        listener.onItemSelected(next, itemView);
                        break;
                    }
                    //不传listener，默认播放最靠上的2/3展示的条目
                    if (!CollectionUtils.isEmpty(datas)) {
                        INewsData data = datas.get(next);
                        if (data instanceof News) {
                            startLivePlay(next, itemView, (News) data);
                            break;
                        }
                    }
                    // A mostly visible first row ends the search even when its data is not News,
                    // so no lower row is tried.
                    break;
                }
                continueSelect = false;
            } else {
                if (listener != null) {
                    listener.onItemSelected(next, itemView);
                    break;
                }
                if (!CollectionUtils.isEmpty(datas)) {
                    INewsData data = datas.get(next);
                    if (data instanceof News) {
                        startLivePlay(next, itemView, (News) data);
                        break;
                    }
                }
            }
        }
    }

    private boolean isLiveItem(View itemView) {
        return itemView instanceof ItemViewNewLiveView;
    }

    /**
     * Compares the visible height from getLocalVisibleRect with two-thirds of the full height. For
     * a 300-pixel row, 201 visible pixels pass and 200 do not; a null view never passes.
     */
    private boolean isMostlyVisible(View itemView) {
        if (itemView != null) {
            int itemHeight = itemView.getHeight();
            Rect rect = new Rect();
            itemView.getLocalVisibleRect(rect);
            float visibleArea = (float) (rect.bottom - rect.top);
            if (visibleArea > itemHeight * 2f / 3f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skips the row already playing, any News whose status or liveStatus is not 2, any connection
     * other than Wi-Fi, and item views that do not implement LiveVideoCallback.
     */
    private void startLivePlay(int position, View itemView, News first) {
        if (position == playingPosition) {
            return;
        }
        if (first == null || first.status != 2 || first.liveStatus != 2) {
            return;
        }
        if (!NetworkUtils.isWifi()) {
            return;
        }
        YCPlayerModel model = NewsTools.transToYCPlayerModelByLiveNews(first);
        if (itemView instanceof LiveVideoCallback) {
            log("触发播放 = " + position);
            // playingPosition is written in onPlayerCreated, after preparePlayer has released the
            // old player and reset the position to -1.
            preparePlayer(itemView.getContext(), model, position, new PlayerInitListener() {
                @Override
                public void onPlayerCreated(YCVideoView view, YCStandardVideoController controller) {
                    playingPosition = position;
                    view.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayStateChanged(int playState) {
                            // playingPosition is already set when the player is created, so a
                            // repeat call for the same position does not prepare it again.
                            switch (playState) {
                                // States 4 and -1 release the whole playback; state 3 attaches the
                                // player to the row and records the position again; any other
                                // state is only logged.
                                case 4:
                                case -1:
                                    releaseVideoView("ERROR_PAUSE" + view.getWindowVisibility());
                                    break;
                                case 3:
                                    ((LiveVideoCallback) itemView).attachView(view);
                                    log("真正开始播放:" + view.getWindowVisibility());
                                    playingPosition = position;
                                    break;
                                default:
                                    log("播放状态变化:" + PlayerUtils.getPlayStateName(playState));
                            }
                        }

                        @Override
                        public void onPlayerStateChanged(int playerState) {

                        }


                    });
                }
            });
            // Assigned after preparePlayer returns, because the release inside preparePlayer
            // clears liveItemView and an earlier assignment would be lost.
            liveItemView = (ItemViewNewLiveView) itemView;
        } else {
            return;
        }
    }

    /**
     * Detaches the row first, then releases the player and removes it from its parent, then resets
     * the controller. A step is skipped when its field is already null, so repeated calls just
     * reset playingPosition to -1.
     */
    public void releaseVideoView(String logmessage) {
        log("cleanVideoView:" + logmessage);
        if (liveItemView != null) {
            liveItemView.detachView();
            liveItemView = null;
        }
        if (videoView != null) {
            videoView.release();
            PlayerUtils.removeFromParent(videoView);
            videoView = null;
        }
        if (videoController != null) {
            videoController.resetComponents();
            videoController = null;
        }
        playingPosition = -1;
    }

    public void releaseAll() {
        releaseVideoView("内部");
    }

    /**
     * Does nothing for a null context or listener. Because releaseVideoView has just cleared
     * videoView, every call builds a fresh player and controller. The listener runs before the
     * model is set and sound is muted, so state handlers exist before the model is applied.
     */
    public void preparePlayer(Context context, YCPlayerModel model, int position, PlayerInitListener listener) {
        if (context == null || listener == null) {
            return;
        }
        releaseVideoView("启动播放前");
        if (videoView == null) {
            videoView = new YCVideoView(context);
            videoController = new YCStandardVideoController(context) {
                @Override
                public boolean getIsAutoPlayTag() {
                    return true;
                }
            };
            listener.onPlayerCreated(videoView, videoController);
            videoView.setPlayerModel(model);
            videoView.setMute(true);
        }

    }

    public static void log(String mes) {
    }

    /**
     * startLivePlay plays only rows that implement this interface, and calls attachView once the
     * play state reaches 3.
     */
    public interface LiveVideoCallback {
        void attachView(YCVideoView videoView);

        boolean isAttached();

        void detachView();
    }

    /**
     * Receives the chosen row's position and view in place of the default play; it is not called
     * when the single visible live row is already playing.
     */
    public interface PlayTargetListener {
        void onItemSelected(int position, View view);
    }

    public interface PlayerInitListener {
        /**
         * 此接口须调用videoView.O000000o(new VideoView.O000000o()来监听播放事件
         */
        void onPlayerCreated(YCVideoView videoView, YCStandardVideoController videoController);
    }


}
