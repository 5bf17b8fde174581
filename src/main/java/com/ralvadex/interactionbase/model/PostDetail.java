/*
 * Serializable data holder for the detail of a single post. It has public fields for counters,
 * flags, author, forum and tag data and time strings. It also holds ordered content blocks,
 * attached images and operation records. It has no behavior of its own.
 */
package com.ralvadex.interactionbase.model;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostDetail implements Serializable {
    public String address;
    public int likeNum;
    public int repliesNum;
    public int applyStatus;
    public int verifyNum;
    public int viewsNum;
    public int verifyStatus;
    public String id;
    public String title;
    public String message;
    public int serial;
    public int type;
    public int source;
    public int tagId;
    public String tagName;
    public int forumId;
    public int templateStatus;
    public String forumName;
    /**
     * Times are kept as plain strings, so this class does no parsing or time zone handling.
     */
    public String createTime;
    public String expenses;
    public String endTime;
    public String regDeadline;
    public String startTime;
    public int applyNum;
    public int playType;
    public boolean down;
    public String guid;
    public boolean liked;
    public String shareUrl;
    public boolean canApply;
    public boolean collected;
    public String sharePic;
    public int possibleJoiner;
    public boolean up;
    public boolean top;
    public InteractionBaseUser user;
    public String city;
    public String dailyTagName;
    public String choiceStrategyUrl;
    public String templateTitle;
    public int dailyTagId;
    public boolean daily;
    public boolean blastPost;
    public int postType;

    /**
     * Elements are PostDetailOperationModel instances, which report POST_OPERATION as their state
     * type.
     */
    public List<PostDetailOperationModel> operationList;
    public int applyVerifyStatus;

    public boolean recommend;
    public boolean allBanned;
    public boolean allTop;
    public boolean banned;
    public boolean voteStatus;

    public boolean assisted;
    public boolean home;
    public boolean digest;
    public int recommendOrder;
    public int isClosed;
    public int clickConcern;

    /**
     * Elements are DetailContentBean, which is Serializable, so these blocks serialize along with
     * the post.
     */
    public ArrayList<DetailContentBean> contentList;
    public ArrayList<AttachmentPhoto> imageList;
    public int recommendStatus;
    public boolean digestTop;
    public String digestTagId;
    public String digestTagName;
    public String digestTopTagId;
    public int typeQualityLabel;
    public int imageCount;
    public String verifyTime;
    public int overFlowTimeThreshold;
    public boolean showCygroupEntrance;
    public String cygroupEntranceText;
    public String cygroupWx;
    /**
     * Recommendation parameters sent back with the analytics events of the post.
     */
    public Map<String, String> rc_para;

}
