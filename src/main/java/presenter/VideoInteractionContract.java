/*
 * Declares the contract for the video playback and interaction screen. The presenter sends and
 * cancels prise, follows and unfollows users, sends comments and fetches video detail. It also
 * deletes and uploads videos and saves or reports playback state. The view shows messages,
 * loading, share info and the video list, and updates prise state and counts keyed by target id.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.interaction.database.model.InteractionPriseBean;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;

public interface VideoInteractionContract {

    interface VideoInteractionView extends BackPressHandler {


        void showMessage(String message);

        void updateCurrentPosition(int position);

        void showVideoList(VideoList videoList);

        void setVideoDetail(VideoData videoDetail);

        void showShareInfo(String shareImgUrl, String shortUrl);

        void showLoading();

        void hideLoading();

        void setData(VideoList videoList);

        void applyPriseResult(InteractionPriseBean result, int followType);

        /**
         * targetId names the item whose state changes, so one entry can be updated without
         * replacing the list.
         */
        void updatePriseState(boolean isPrised, long likeCount, int targetId);

        void updateLikeCount(long count, int targetId);

        void appendVideoList(VideoList videoList);
    }

    interface VideoInteractionPresenter {

        void setPriseState(int position, boolean isPrised);

        void sendPrise(long targetId, int priseType, String shareImgUrl);

        void cancelPrise(long targetId);

        void sendComment(String topicId, String commentId, String replyUserId);

        void requestVideoDetail(long videoId);

        void saveVideoState(boolean followType, int pauseSeconds, int videoDuration, int playProgress, int videoId, String topicId);

        void followUser(long targetId);

        void unfollowUser(long targetId);

        void deleteVideo(long videoId);

        /**
         * Uploads the media itself; uploadVideoInfo carries the title, city, description and
         * location flag for a video id.
         */
        void uploadVideo(String videoSource, String CoverPath, String City, String videoCover, int videoSourceType, long SourceDuration, String srcLatitude, int srcLongitude);

        void uploadVideoInfo(int videoId, String videoTitle, String videoCity, String videoDesc, boolean location);

        void reportPlayback(int videoId, int followType, int isCompeleteFollow, int pauseSeconds, String videoSource);
    }
}
