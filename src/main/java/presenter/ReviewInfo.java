/*
 * Holds one review as a mutable data object: text, score, user details, flags, times, origin,
 * replies and author. Every field is public and also has a getter and setter, so callers may use
 * either route and both see the same value.
 */
package presenter;

import java.util.List;

public class ReviewInfo {

    public Long id;
    public String title;
    public String content;
    /**
     * Boxed, so it can hold null; getScore returns that null unchanged, and unboxing it into an
     * int throws a NullPointerException.
     */
    public Integer score;
    public String userName;
    public String userAvatar;
    /**
     * Primitive booleans such as this one read as false on an object from the no-argument
     * constructor, never as null.
     */
    public boolean liked;
    public Integer replyCount;
    public boolean top;
    public boolean essence;
    public boolean anonymous;
    /**
     * Both times are kept as strings with no parsing or checking here, separate from the Long
     * timestamp below.
     */
    public String createTime;
    public String updateTime;
    public Integer status;
    public String city;
    public String carSeries;
    public String imageUrl;
    public Long timestamp;
    public String source;
    public String url;
    /**
     * replies holds ReviewReply items and author a ReviewAuthor; both are kept by reference
     * exactly as given.
     */
    public List<ReviewReply> replies;
    public String tag;

    public ReviewAuthor author;
    /**
     * Assigns each of its 23 parameters to the field of the same name; callers must pass arguments
     * in exactly this order, since many neighbours share a type and swapping, say, title and
     * content still compiles.
     */
    public ReviewInfo(
            Long id,
            String title,
            String content,
            Integer score,
            String userName,
            String userAvatar,
            boolean liked,
            Integer replyCount,
            boolean top,
            boolean essence,
            boolean anonymous,
            String createTime,
            String updateTime,
            Integer status,
            String city,
            String carSeries,
            String imageUrl,
            Long timestamp,
            String source,
            String url,
            List<ReviewReply> replies,
            String tag,
            ReviewAuthor author
    ) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.score = score;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.liked = liked;
        this.replyCount = replyCount;
        this.top = top;
        this.essence = essence;
        this.anonymous = anonymous;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.city = city;
        this.carSeries = carSeries;
        this.imageUrl = imageUrl;
        this.timestamp =timestamp;
        this.source =source;
        this.url =url;
        // The caller's list is stored, not copied, so later changes the caller makes to it show up
        // in replies.
        this.replies = replies;
        this.tag = tag;
        this.author = author;
    }

    /**
     * Leaves every object field null and every boolean false; setters or the public fields fill it
     * in afterwards.
     */
    public ReviewInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Returns the stored count as set, which need not equal the size of replies; nothing here
     * keeps the two in step.
     */
    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isEssence() {
        return essence;
    }

    public void setEssence(boolean essence) {
        this.essence = essence;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Returns the live list, possibly null, so callers should check it before iterating.
     */
    public List<ReviewReply> getReplies() {
        return replies;
    }

    public void setReplies(List<ReviewReply> replies) {
        this.replies = replies;
    }

    public ReviewAuthor getAuthor() {
        return author;
    }

    public void setAuthor(ReviewAuthor author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Like every accessor here, it reads the field with no defaulting, so an unset tag comes back
     * null.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
