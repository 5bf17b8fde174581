/*
 * Nested event types for the community forum: answers, comments, votes, topics, drafts, follows
 * and forum joins. Most are plain holders whose public fields are set by a constructor or assigned
 * after creation. A few constructors also act. PublishTopicEvent may delete a stored draft and
 * post a DraftChangeEvent on the default EventBus. The two-argument FocusEvent and both
 * JoinForumEvent constructors update one follow counter kept in preferences under the same key, so
 * creating them changes shared state.
 */
package com.drarono.autoeasy.event;

import com.drarono.autoeasy.model.AnswerDetailModel;
import com.drarono.autoeasy.model.BestAnswer;
import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.module.cheyou.model.QuestionDetailInfoModel;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

import de.greenrobot.event.EventBus;

public class CheyouEvent {
    /**
     * Holds a reference to the question detail model passed in.
     */
    public static class FollowQuestionEvent {
        public QuestionDetailInfoModel model;

        public FollowQuestionEvent(QuestionDetailInfoModel model) {
            this.model = model;
        }
    }


    public static class AnswerAddEvent {
        public CheyouComment cheyouComment;
        public int topicId;

        /**
         * Note the argument order: topic id first, then the added comment.
         */
        public AnswerAddEvent(int topicId, CheyouComment cheyouComment) {
            this.cheyouComment = cheyouComment;
            this.topicId = topicId;
        }
    }


    public static class AnswerZanEvent {
        public CheyouComment comment;

        public AnswerZanEvent(CheyouComment comment) {
            this.comment = comment;
        }
    }

    public static class AnswerDeleteEvent {
        public CheyouComment comment;

        public AnswerDeleteEvent(CheyouComment comment) {
            this.comment = comment;
        }
    }

    public static class PublishAnswerEvent {
        public AnswerDetailModel model;

        /**
         * The stored model is not the argument itself: AnswerDetailModel.getAnswerDetail converts
         * the publish model into the detail model that receivers read.
         */
        public PublishAnswerEvent(AnswerPublishModel model) {
            this.model = AnswerDetailModel.getAnswerDetail(model);
        }
    }

    public static class CommentUserEvent {
        public int type;

        public CommentUserEvent(int type) {
            this.type = type;
        }
    }

    /**
     * Has no constructor, so cheyouComment starts null until the sender assigns it.
     */
    public static class CommentClickEvent {
        public CheyouComment cheyouComment;
    }

    /**
     * Both fields start at their defaults, null and 0, and are filled by the sender after
     * construction.
     */
    public static class CallDeleteComment {
        public CheyouComment deleteCheyouComment;
        public int commentId;
    }


    /**
     * topicId and count default to 0 until the sender assigns them.
     */
    public static class ViewTopicCount {
        public int topicId, count;
    }

    //跳转到全部论坛的event
    public static class ToAllForumEvent {
    }

    public static class CheckNewTabPickCarEvent {
        public CheckNewTabPickCarEvent(String forumName) {
            this.forumName = forumName;
        }

        public String forumName;
    }

    public static class CheckNewTabEvent {
        public int serialId;
        public int forumId;

        /**
         * This form leaves serialId at its default 0; the two-argument form sets both ids.
         */
        public CheckNewTabEvent(int forumId) {
            this.forumId = forumId;
        }

        public CheckNewTabEvent(int forumId, int serialId) {
            this.forumId = forumId;
            this.serialId = serialId;
        }
    }

    /**
     * Like CommentClickEvent, the comment field starts null and is assigned after creation.
     */
    public static class HotCommentClickEvent {
        public CheyouComment cc;
    }


    //转发投票到话题
    public static class ShareVote {

        public ShareVote(CheyouPublishModel model) {
            this.model = model;
        }

        public CheyouPublishModel model;
    }

    public static class MediaFocusEvent {
        public int flow;

        public MediaFocusEvent(int f) {
            flow = f;
        }
    }

    public static class SetBestAnswerEvent {

        public BestAnswer bestAnswer;
        public int topicID;


        public SetBestAnswerEvent(BestAnswer bestAnswer, int topicID) {
            this.bestAnswer = bestAnswer;
            this.topicID = topicID;
        }

        /**
         * Builds a new BestAnswer from the comment's content, nickname, publish time and avatar;
         * any other BestAnswer fields keep their defaults. A null comment throws
         * NullPointerException on the first read.
         */
        public SetBestAnswerEvent(CheyouComment comment, int topicID) {
            bestAnswer = new BestAnswer();
            bestAnswer.content = comment.content;
            bestAnswer.nickName = comment.getNickName();
            bestAnswer.publishTime = comment.publishTime;
            bestAnswer.userAvatar = comment.getUserAvatar();
            this.topicID = topicID;
        }
    }


    public static class DraftChangeEvent {
        public CheyouPublishModel mModel;
        public boolean mDelete;
        public boolean isNewReputation;
        public boolean isPickCarToReputation;

        /**
         * This form leaves isNewReputation and isPickCarToReputation false. mDelete is true when
         * the draft was removed, as PublishTopicEvent sends it.
         */
        public DraftChangeEvent(CheyouPublishModel model, boolean delete) {
            mModel = model;
            mDelete = delete;
        }

        public DraftChangeEvent(CheyouPublishModel model, boolean delete, boolean isPickCarToReputation, boolean isNewReputation) {
            mModel = model;
            mDelete = delete;
            this.isPickCarToReputation = isPickCarToReputation;
            this.isNewReputation = isNewReputation;
        }

    }

    public static class PublishTopicEvent {
        public CheyouPublishModel mPublish;

        public PublishTopicEvent(CheyouPublishModel publish) {
            mPublish = publish;
            // Constructing the event has a side effect. The matching draft may be deleted and a
            // DraftChangeEvent posted before this event itself can be posted anywhere. A null
            // publish throws here.
            deleteDraft(mPublish);
        }

        private void deleteDraft(CheyouPublishModel publish) {
            // Deletion needs both a nonzero createDraftTime, the value handed to deleteDraft, and
            // state 2. For example, createDraftTime 0 or state 1 leaves the database and the bus
            // untouched.
            if (publish.createDraftTime != 0 && publish.state == 2) {
                DatabaseManager.getInstance().deleteDraft(publish.createDraftTime);
                // Tells draft listeners the draft is gone, with mDelete true and both reputation
                // flags false.
                EventBus.getDefault().post(new DraftChangeEvent(publish, true));
            }
        }
    }


    public static class DeleteTopicEvent {
        public int topicID;

        public DeleteTopicEvent(int topicID) {
            this.topicID = topicID;
        }
    }

    public static class CommentDeleteEvent {
        public CheyouComment mCheyouComment;
        public int topicId;

        public CommentDeleteEvent(int topicId, CheyouComment cc) {
            this.topicId = topicId;
            mCheyouComment = cc;
        }
    }


    public static class CommentAddEvent {
        /**
         * The three constructors set different subsets. The listener-only form leaves
         * mCheyouComment null and the comment-only form leaves itemListener null, so receivers see
         * null for whichever was not given.
         */
        public CommentAddEvent(int topicID, CallBacackAvailableListener itemListener) {
            this.topicID = topicID;
            this.itemListener = itemListener;

        }

        public CommentAddEvent(int topicID, CheyouComment mCheyouComment) {
            this.topicID = topicID;
            this.mCheyouComment = mCheyouComment;

        }

        public CommentAddEvent(int topicID, CheyouComment mCheyouComment, CallBacackAvailableListener itemListener) {
            this.topicID = topicID;
            this.itemListener = itemListener;
            this.mCheyouComment = mCheyouComment;

        }

        public CallBacackAvailableListener itemListener;
        public CheyouComment mCheyouComment;
        public int topicID;


    }

    public static class TouPiaoEventNew {
        public TouPiaoEventNew(int topicID, TouPiaoDetail tpd) {
            this.topicID = topicID;
            this.tpd = tpd;
        }

        public TouPiaoDetail tpd;
        public int topicID;
    }

    /**
     * Older vote event identified by vote id and topic id; TouPiaoEventNew carries the full vote
     * detail instead.
     */
    @Deprecated
    public static class TouPiaoEvent {
        public TouPiaoEvent(int touPiaoID, int topicID, CallBacackAvailableListener itemListener) {
            this.touPiaoID = touPiaoID;
            this.topicID = topicID;
            this.itemListener = itemListener;

        }


        public CallBacackAvailableListener itemListener;
        public int topicID;
        public int touPiaoID;


    }

    public static class AgreeEvent {

        public AgreeEvent(int topicID, int agreeCount, boolean isAgree) {
            this.topicId = topicID;
            this.agreeCount = agreeCount;
            this.agreed = isAgree;
        }

        /**
         * Delegates to the three-argument constructor and then attaches the listener. The listener
         * is typed as Object, so receivers cast it to use it.
         */
        public AgreeEvent(int topicID, int agreeCount, boolean isAgree, Object listener) {
            this(topicID, agreeCount, isAgree);
            this.itemListener = listener;
        }

        public int topicId;
        public boolean agreed;
        public int agreeCount;
        public Object itemListener;

    }

    public static class FocusEvent {
        public FocusEvent(int userID, int type) {
            this.userID = userID;
            this.followType = type;
            // Only this two-argument form updates the stored follow count.
            saveFollowCount(type);
        }

        /**
         * The ignore form leaves the stored follow count untouched.
         */
        public FocusEvent(int userID, int type, boolean ignore) {
            this.userID = userID;
            this.followType = type;
            this.ignore = ignore;
        }
        /**
         * Reads forum_follow_count, defaulting to 0. It subtracts 1 for type 0 and adds 1 for any
         * other type, including 2, then commits. Example: stored 3 with type 0 gives 2, while type
         * 1 or 2 gives 4. JoinForumEvent changes the same key.
         */
        public void saveFollowCount(int type) {
            int num = PreferenceUtil.getInt("forum_follow_count", 0);
            if (type == 0) {
                num--;
                PreferenceUtil.put("forum_follow_count", num);
            } else {
                num++;
                PreferenceUtil.put("forum_follow_count", num);
            }
            PreferenceUtil.commit();
        }

        public int userID;
        public int followType;  //(0取消关注，1正常关注，2互相关注)
        public boolean ignore = false;
    }

    public static class JoinForumEvent {
        public JoinForumEvent(boolean isFollow, int forumID, CallBacackAvailableListener itemListener) {
            this.followed = isFollow;
            this.forumID = forumID;
            this.itemListener = itemListener;
            // Both constructors call saveJoinForumCount, so each JoinForumEvent created shifts the
            // counter by exactly one.
            saveJoinForumCount(isFollow);
        }

        public JoinForumEvent(boolean isFollow, int forumID, CallBacackAvailableListener itemListener, AllForumItem forum) {
            this.followed = isFollow;
            this.forumID = forumID;
            this.itemListener = itemListener;
            this.mForum = forum;

            saveJoinForumCount(isFollow);
        }

        public AllForumItem mForum;
        public CallBacackAvailableListener itemListener;
        public boolean followed;  //是否关注
        public int forumID;

        /**
         * The parameter shadows the field but holds the same value passed to the constructor. It
         * adds 1 when followed and subtracts 1 otherwise on the key shared with FocusEvent. No
         * lower bound is applied, so unfollowing at 0 stores -1.
         */
        public void saveJoinForumCount(boolean followed) {
            int num = PreferenceUtil.getInt("forum_follow_count", 0);
            if (followed) {
                num++;
                PreferenceUtil.put("forum_follow_count", num);
            } else {
                num--;
                PreferenceUtil.put("forum_follow_count", num);
            }
            PreferenceUtil.commit();
        }
    }


    public static class CheyouDeleteLocalEvent {
        public String dbID;

        public CheyouDeleteLocalEvent(String id) {
            dbID = id;
        }
    }


    public static class TabEvent {
        public TabEvent() {
        }

    }
}
