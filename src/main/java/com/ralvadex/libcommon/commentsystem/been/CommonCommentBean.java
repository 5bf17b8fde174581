package com.ralvadex.libcommon.commentsystem.been;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level comment as the comment API gives it (list, hotList, topComment), plus the state the
 * list keeps on it: the content it belongs to (productId, objectId, title, authorId), the theme,
 * the last click (clickType, postion, clickWhere) and the folding of its text.
 */
public class CommonCommentBean extends CommentBaseBeen {

    private String id;
    private String uuid;
    private String idCode;
    private int userId;
    private String showName;
    private String avatarPath;
    private String content;
    private ContentData contentData;
    private String createTime;
    private int likeCount;
    private boolean isAgreed;
    private int replyCount;
    private List<Replies> replies;
    private List<CommentFullReply> commentFullReplies;
    private CommonUserBean user;

    /**
     * The local id of a comment written here, matched with the tag of its submit request.
     */
    private String id_c;
    private String clickType;
    private int postion;
    private int clickWhere;
    private int newCommentCount;
    private String productId;
    private String objectId;
    private String authorId;
    private String title;
    private int theme;
    private int from;
    private boolean expend;
    private String showText;
    private int clickStartPos;
    private int clickEndPos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ContentData getContentData() {
        return contentData;
    }

    public void setContentData(ContentData contentData) {
        this.contentData = contentData;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isIsAgreed() {
        return isAgreed;
    }

    public void setIsAgreed(boolean isAgreed) {
        this.isAgreed = isAgreed;
    }

    public void setAgreed(boolean agreed) {
        this.isAgreed = agreed;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<Replies> getReplies() {
        return replies;
    }

    public void setReplies(List<Replies> replies) {
        this.replies = replies;
    }

    public List<CommentFullReply> getCommentFullReplies() {
        return commentFullReplies;
    }

    public void setCommentFullReplies(List<CommentFullReply> commentFullReplies) {
        this.commentFullReplies = commentFullReplies;
    }

    public CommonUserBean getUser() {
        return user;
    }

    public void setUser(CommonUserBean user) {
        this.user = user;
    }

    public String getId_c() {
        return id_c;
    }

    public void setId_c(String id_c) {
        this.id_c = id_c;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getClickWhere() {
        return clickWhere;
    }

    public void setClickWhere(int clickWhere) {
        this.clickWhere = clickWhere;
    }

    public int getNewCommentCount() {
        return newCommentCount;
    }

    public void setNewCommentCount(int newCommentCount) {
        this.newCommentCount = newCommentCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getClickStartPos() {
        return clickStartPos;
    }

    public void setClickStartPos(int clickStartPos) {
        this.clickStartPos = clickStartPos;
    }

    public int getClickEndPos() {
        return clickEndPos;
    }

    public void setClickEndPos(int clickEndPos) {
        this.clickEndPos = clickEndPos;
    }

    /**
     * A reply shown under the comment. commentFlag is the local id of a reply written here.
     */
    public static class Replies implements Serializable {
        private String id;
        private String userId;
        private String showName;
        private String content;
        private String commentFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentFlag() {
            return commentFlag;
        }

        public void setCommentFlag(String commentFlag) {
            this.commentFlag = commentFlag;
        }
    }

    /**
     * The text of a comment, its sticker text and the sticker image.
     */
    public static class ContentData implements Serializable {
        private String contentText;
        private String yimojiText;
        private String yimojiUrl;

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public String getYimojiText() {
            return yimojiText;
        }

        public void setYimojiText(String yimojiText) {
            this.yimojiText = yimojiText;
        }

        public String getYimojiUrl() {
            return yimojiUrl;
        }

        public void setYimojiUrl(String yimojiUrl) {
            this.yimojiUrl = yimojiUrl;
        }
    }

    /**
     * The comment a reply answers.
     */
    public static class Quote implements Serializable {
        private String userId;
        private String showName;
        private String content;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One entry of the full reply chain of a comment.
     */
    public static class CommentFullReply implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
