package com.drarono.autoeasy.module.cheyou.cheyoutab.contract;

import android.net.Uri;
import android.text.method.MovementMethod;
import android.view.View;

import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.Forum;
import com.drarono.autoeasy.module.cheyou.cheyoutab.ForumItemData;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;

/**
 * A post in the community lists: the row (ItemView) shows the post and opens the pages it leads
 * to; the presenter holds the post and decides what each tap does.
 */
public interface ForumItemContract {

    interface ItemView {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void showTopic(ForumItemData data);

        void showContentText(CharSequence text);

        void setContentTextTag(Object param);

        void setContentTextMovementMethod(MovementMethod movementMethod, View.OnTouchListener touchListener);

        void showForumMsg(boolean isFollowed, Forum forum, int lastIndex);

        void showBestAnswer(boolean isBestAnswer, CharSequence text);

        void showViewCount(int count);

        void setPublishState(int likeCount, float score);

        void setZanTextState(boolean enable, boolean zaned, int count);

        void enableLikeButton(boolean b);

        void notifyVoteViewDayNightChanged();

        void onTouPiaoStateChanged(int topicID, boolean hasTouPiao);

        void showProgress(boolean isShow, String msg);

        void showCommentDialog(boolean justShowOpinions, String initText,
                               BottomInputView.IBottomInputSendTempForMVP run,
                               BottomInputView.IBottomInputDismissRun dismissRunnable);

        void setDebugText(String s);

        void setMyPosInList(int pos);

        void statisticGoDetailPage();

        void statisticCommentSuccEvent();

        void checkLoginThenRun(Runnable run, int requestLogin);

        void goLoginPage(int requestLogin);

        void goPersonalCenter(UserMsg msg);

        void goShequHome(Forum forum);

        void goTiCheZuoYeLocal(String teacherName, int index);

        void goTiCheZuoYeNet(int teacherID, int index, String teacherName);

        void goHuodong(int index, String title, int topicID);

        void goReputationPic(int koubeiType, String title, int koubeiSerial, int reputationId, int index);

        void goBiPicActivity(ArrayList<String> images, int index, String postId, int sourceTab, int topicId);

        void goAlbumBigPicActivity(CheyouList from, int index);

        void goCheyouDetailPageFroResult(String textComment, CheyouList data, boolean hasChose, int requestCode, String entrance);

        void goCheyouDetailToComment(String ignoreText, CheyouList data, boolean hasChose, int requestCode, String entrance);

        void goReputationDetail(int koubeiId, int carModel, int state);

        void goReputationDetailToComment(int koubeiId, int carModel, int state);

        void goYouKuPlayView(String youkuID);

        void goLocalVideoPlay(Uri localUri);

        void startActivityWithSchema(Uri schema);
    }

    interface Presenter {
        /** Shows one post in the row; position is its index in the list. */
        void bindData(CheyouList data, int position);

        int getSourceTab();

        void onItemClick();

        void onAvatarClick();

        void onNicknameClick();

        void onForumClick();

        void onCommentClick();

        void onLikeClick(boolean like);

        void onStateClick();

        void onImageClick(ArrayList<String> urls, int clickIndex);

        void onShareNewsClick();
    }
}
