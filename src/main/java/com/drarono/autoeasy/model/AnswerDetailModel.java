/*
 * Model of one answer: content cards, author, counts, publish state and share data. getTag turns
 * the cards and author into display items through Center.processDataOnBackGround and caches them
 * in a transient field. getAnswerDetail builds an instance from a locally saved publish model,
 * copying the author fields into a new UserMsg and each content entry into a Card, so a saved or
 * uploading answer can be shown through the same model.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardStyle;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.model.publish.PublishAnswerContent;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnswerDetailModel implements Serializable {

    public List<Card> structContent;
    public UserMsg user;
    /**
     * Starts as the empty string rather than null.
     */
    public String id = "";

    public int likeCount;
    public int replyCount;
    public String publishTime;
    public boolean deleted;
    public int topicId;
    public String title;
    public int replyId;
    public float uploadPercent;
    public int state;
    public Share shareData;
    public boolean hasAgreed;//is praise

    /**
     * Left out of serialization, so getTag rebuilds it.
     */
    private transient List<LT> tag;

    /**
     * Not transient, so a deserialized instance can already read true; getTag's tag == null test
     * covers that case.
     */
    private AtomicBoolean processed = new AtomicBoolean(false);

    /**
     * Returns -1 when there is no user.
     */
    public int getUserId() {
        return user == null ? -1 : user.userId;
    }

    /**
     * Returns 0 when there is no user.
     */
    public int getFollowType() {
        return user == null ? 0 : user.followType;
    }

    /**
     * structContent is converted on the first call, and again whenever no tags are held (for
     * example after deserialization). Later changes to structContent or user are not reflected
     * in the returned tags.
     */
    public synchronized List<LT> getTag() {
        // compareAndSet is evaluated first, so the flag is set even when tag is null; synchronized
        // stops two callers from converting at the same time.
        if (processed.compareAndSet(false, true) || tag == null) {
            tag = Center.processDataOnBackGround(structContent, user);
        }
        return tag;
    }

    /**
     * Share payload: message, title, image link and callback link.
     */
    public static class Share implements Serializable {
        /**
         * 消息。
         */
        public String content;

        /**
         * 标题。
         */
        public String title;

        /**
         * 图片链接。
         */
        public String img;

        /**
         * 回调链接。
         */
        public String link;

    }

    /**
     * publishModel must be non-null. likeCount, replyCount, deleted, shareData and hasAgreed keep
     * their defaults, and structContent is always a new list that is empty when contentList is
     * null or empty.
     */
    public static AnswerDetailModel getAnswerDetail(AnswerPublishModel publishModel) {
        AnswerDetailModel answerDetailModel = new AnswerDetailModel();
        // The identification comes from UserInfo2's static state, not from publishModel.
        answerDetailModel.user = new UserMsg()
                .setUserId(publishModel.getUserId())
                .setUserName(publishModel.getUserName())
                .setUserAvatar(publishModel.getUserAvatar())
                .setBindCar(publishModel.getSerialId(), null, publishModel.getMasterId(), null)
                .setIdentity(new Identity(publishModel.getIdentity_type(), publishModel.getIdentity_description(), publishModel.getIdentity_status()))
                .setNickName(publishModel.nickName)
                .setIdentification(UserInfo2.getIdentification());
        answerDetailModel.replyId = publishModel.ReplyId;
        answerDetailModel.topicId = publishModel.topicId;
        // The raw publish time is formatted here, so publishTime holds display text.
        answerDetailModel.publishTime = TimeUtils.formatTime(publishModel.getPublishTime());
        answerDetailModel.title = publishModel.title;
        answerDetailModel.structContent = new ArrayList<>();
        answerDetailModel.state = publishModel.state;
        answerDetailModel.uploadPercent = publishModel.uploadPercent;
        answerDetailModel.id = publishModel.getId();
        if (!CollectionUtils.isEmpty(publishModel.contentList)) {
            for (PublishAnswerContent content : publishModel.contentList) {
                Card card = new Card();
                card.type = content.type;
                card.content = content.content;
                // image cards carry their size in a style entry
                if (content.type == 2) {
                    // Exactly one style entry is added, with the content's width and height; cards
                    // of other types get no style list.
                    card.style = new ArrayList<>();
                    CardStyle cardStyle = new CardStyle();
                    cardStyle.width = content.width;
                    cardStyle.height = content.height;
                    card.style.add(cardStyle);
                }
                answerDetailModel.structContent.add(card);
            }
        }
        return answerDetailModel;
    }

}
