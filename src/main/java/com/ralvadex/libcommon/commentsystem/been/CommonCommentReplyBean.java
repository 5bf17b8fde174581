package com.ralvadex.libcommon.commentsystem.been;

/**
 * A reply in the reply list of a comment (list of the reply-list API), plus the state the list
 * keeps on it: the theme, the author of the content and the last click.
 */
public class CommonCommentReplyBean extends CommentBaseBeen {

    private String id;
    private String uuid;
    private String idCode;
    private int userId;
    private String showName;
    private String avatarPath;
    private String content;
    private CommonCommentBean.ContentData contentData;
    private CommonCommentBean.Quote quote;
    private String createTime;
    private int likeCount;
    private boolean isAgreed;
    private CommonUserBean user;

    /**
     * The local id of a reply written here, matched with the tag of its submit request.
     */
    private String id_c;
    private String clickType;
    private int postion;
    private String authorId;
    private int theme;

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

    public CommonCommentBean.ContentData getContentData() {
        return contentData;
    }

    public void setContentData(CommonCommentBean.ContentData contentData) {
        this.contentData = contentData;
    }

    public CommonCommentBean.Quote getQuote() {
        return quote;
    }

    public void setQuote(CommonCommentBean.Quote quote) {
        this.quote = quote;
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

    public boolean isAgreed() {
        return isAgreed;
    }

    public void setAgreed(boolean agreed) {
        this.isAgreed = agreed;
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

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
