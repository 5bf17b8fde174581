/*
 * Presents a car video detail screen. It builds request parameters and loads related videos
 * through the shared CarImageVideoVRModel singleton, and registers the returned subscription with
 * the base presenter. It stops inline video playback as the fragment's list scrolls, reading the
 * fragment's layoutManager and recyclerView fields directly, so those must be set before the
 * scroll methods run. A main-looper Handler stops playback at a position one second after a manual
 * fling on the outward list, and release clears any pending message before base cleanup.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarVideoOutWardAdapter;
import com.ralvadex.carmodel.bean.CarRelatedVideoBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.utils.VideoPlayHelper;
import com.ralvadex.carmodel.view.fragment.CarVideoDetailFragment;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.library.ylog.YLog;

import java.util.Map;

public class CarVideoDetailPresenter extends BasePresenter<CarVideoDetailFragment> {

    /**
     * Shared model instance; every data request in this presenter goes through it.
     */
    CarImageVideoVRModel videoModel = CarImageVideoVRModel.getsInstance();

    public CarVideoDetailPresenter(CarVideoDetailFragment view) {
        super(view);
    }

    public StringParams buildVideoRequestParams(String carSmallId, int videoType, String order) {
        return videoModel.getVideoRequestParams(carSmallId, videoType, order);
    }

    public void loadRelatedVideos(String urlPath, Map<String, String> params) {
        // addDisposable hands the subscription to BasePresenter, and the fragment itself is passed
        // to the model with the request.
        addDisposable(videoModel.getCarRelatedVideoList(urlPath, ApiUrls5.positionVideosUrl, params, view));
    }

    public void pauseVideoIfNotOutward(String callerType) {
        // The comparison ignores case, so "video_outward" also skips the pause; any other caller
        // type, null included, pauses.
        if (!"VIDEO_OUTWARD".equalsIgnoreCase(callerType)) {
            pauseVideo();
        }
    }

    private void pauseVideo() {
        // Stops only when VideoPlayHelper reports playback, so calling this while idle does
        // nothing.
        if (VideoPlayHelper.isPlaying()) {
            VideoPlayHelper.stopPlayback();
            YLog.d("LinearLayoutManagerTest", "pauseVideoByIndex:");
        }
    }


    public void autoPlayVisibleVideo(boolean isClicked) {
        // The screen height is the limit an item's bottom edge may not pass in the check below.
        int screenBottom = DensityUtils2.getScreenHeight();
        int firstVisibleItemPosition = view.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = view.layoutManager.findLastVisibleItemPosition();
        // LinearLayoutManager reports -1 (NO_POSITION) when no rows are laid out, as with an empty
        // list; returning here keeps findViewByPosition from being used with no row.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        View topChildView = view.layoutManager.findViewByPosition(firstVisibleItemPosition);
        View lastChildView = view.layoutManager.findViewByPosition(lastVisibleItemPosition);
        // getTop and getBottom are measured from the RecyclerView's top edge, so a negative top
        // means the row is partly scrolled off.
        int topHeadDistance = topChildView.getTop();
        int topBottomDistance = topChildView.getBottom();
        int bottomHeadDistance = lastChildView.getTop();
        int bottomBottomDistance = lastChildView.getBottom();
        YLog.d("LinearLayoutManagerTest", "第一个Item头部距离顶部距离:" + topHeadDistance);
        YLog.d("LinearLayoutManagerTest", "第一个Item底部距离顶部距离:" + topBottomDistance);
        YLog.d("LinearLayoutManagerTest", "第二个Item头部距离顶部距离:" + bottomHeadDistance);
        YLog.d("LinearLayoutManagerTest", "第二个Item底部距离顶部距离:" + bottomBottomDistance);
        YLog.d("LinearLayoutManagerTest", "第一个可见的Item:" + firstVisibleItemPosition);
        YLog.d("LinearLayoutManagerTest", "最后一个可见的Item:" + lastVisibleItemPosition);
        // Requires at least two visible rows; when only one row is on screen, last equals first
        // and nothing happens.
        if (firstVisibleItemPosition != -1 && firstVisibleItemPosition >= 0 && lastVisibleItemPosition != -1 &&
                lastVisibleItemPosition >= 0 && lastVisibleItemPosition > firstVisibleItemPosition) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View currentChildView = view.layoutManager.findViewByPosition(i);
                // Only outward-video rows are checked; other view holder types are skipped.
                if (view.recyclerView.getChildViewHolder(currentChildView) instanceof CarVideoOutWardAdapter.CarVideoOutWardViewHolder) {
                    int headDistanceTop = currentChildView.getTop();
                    int bottomDistanceTop = currentChildView.getBottom();
                    // A row with top -100 and bottom 700 on a 1920-high screen passes the bounds;
                    // a top of -200, a bottom of 500 or less, or a bottom below the screen height
                    // fails. getPlayerState() is compared with the position i, and the loop stops
                    // at the first row that passes.
                    if (headDistanceTop > -160 && bottomDistanceTop > 500 && bottomDistanceTop <= screenBottom && VideoPlayHelper.getPlayerState() != i) {
                        // isClicked chooses between stopVideoAt, which first checks the row's
                        // bound bean, and pauseVideo, which only checks that something is playing.
                        if (isClicked) {
                            stopVideoAt(i);
                        } else {
                            pauseVideo();
                        }
                        break;
                    }
                }
            }
        }
    }

    private void stopVideoAt(int position) {
        // Looks the row up by adapter position; it is null when that row is not currently bound,
        // and the method then does nothing.
        RecyclerView.ViewHolder holder = view.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }

        // This local shadows the presenter's view field, so from here on view means the row's item
        // view, not the fragment.
        View view = holder.itemView;
        if (view == null) {
            return;
        }
        ViewGroup videoInfoContainer = view.findViewById(R.id.video_info_content);
        //当前没有显示视频则不操作
        if(videoInfoContainer == null) {
            return;
        }
        // The container's tag holds the row's bean; playback stops only when a bean is attached.
        CarRelatedVideoBean bean = (CarRelatedVideoBean)videoInfoContainer.getTag();
        if(bean != null) {
            VideoPlayHelper.stopPlayback();
        }
    }

    /**
     * Bound to the main looper, so delayed messages run on the UI thread, where the list and the
     * player are used.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_PLAY_VIDEO) {
                int position = msg.arg1;
                onVideoPositionChanged(position);
            }
        }
    };

    /**
     * The only message code this handler acts on; messages with other codes are ignored.
     */
    private static final int MSG_PLAY_VIDEO = 1001;
    public void onVideoPositionChanged(int position) {
        stopVideoAt(position);
    }

    /**
     * Each qualifying call queues its own delayed message; nothing here removes earlier ones, so
     * quick repeated flings stop playback once per message.
     */
    public void schedulePlayVideo(String callerType, boolean manulFling, int position) {
        if ("VIDEO_OUTWARD".equalsIgnoreCase(callerType)
                && manulFling) {
            Message msg = Message.obtain();
            msg.arg1 = position;
            msg.what = MSG_PLAY_VIDEO;
            handler.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void release() {
        // Drops every queued message before the base release, so a pending delayed stop does not
        // run after release.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(MSG_PLAY_VIDEO);
        super.release();
    }
}
