package presenter;

import java.util.List;

/**
 * An answer kept in the interaction database (table AnswerInfo, keyed by answerId); AnswerInfoDao maps its columns in this order.
 */
public class AnswerInfo {

    private Long answerId;
    private String questionId;
    private String content;
    private Integer uzan;
    private boolean isZan;
    private Integer ucomment;
    private Integer veryfyStatus;
    private String veryfyMessage;
    private boolean isBestAnswer;
    private String createTime;
    private String updateTime;
    private Long insertDbTime;
    private Integer uid;
    private String username;
    private String showname;
    private String avatarpath;
    private List<AnswerPic> pics;
    private boolean signGood;

    public AnswerInfo() {
    }

    public AnswerInfo(Long answerId, String questionId, String content, Integer uzan, boolean isZan, Integer ucomment, Integer veryfyStatus, String veryfyMessage, boolean isBestAnswer, String createTime, String updateTime, Long insertDbTime, Integer uid, String username, String showname, String avatarpath, List<AnswerPic> pics, boolean signGood) {
        this.answerId = answerId;
        this.questionId = questionId;
        this.content = content;
        this.uzan = uzan;
        this.isZan = isZan;
        this.ucomment = ucomment;
        this.veryfyStatus = veryfyStatus;
        this.veryfyMessage = veryfyMessage;
        this.isBestAnswer = isBestAnswer;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.insertDbTime = insertDbTime;
        this.uid = uid;
        this.username = username;
        this.showname = showname;
        this.avatarpath = avatarpath;
        this.pics = pics;
        this.signGood = signGood;
    }

    public Long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Long answerId) {
        this.answerId = answerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUzan() {
        return uzan;
    }

    public void setUzan(Integer uzan) {
        this.uzan = uzan;
    }

    public boolean getIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public Integer getUcomment() {
        return ucomment;
    }

    public void setUcomment(Integer ucomment) {
        this.ucomment = ucomment;
    }

    public Integer getVeryfyStatus() {
        return veryfyStatus;
    }

    public void setVeryfyStatus(Integer veryfyStatus) {
        this.veryfyStatus = veryfyStatus;
    }

    public String getVeryfyMessage() {
        return veryfyMessage;
    }

    public void setVeryfyMessage(String veryfyMessage) {
        this.veryfyMessage = veryfyMessage;
    }

    public boolean getIsBestAnswer() {
        return isBestAnswer;
    }

    public void setIsBestAnswer(boolean isBestAnswer) {
        this.isBestAnswer = isBestAnswer;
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

    public Long getInsertDbTime() {
        return insertDbTime;
    }

    public void setInsertDbTime(Long insertDbTime) {
        this.insertDbTime = insertDbTime;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getAvatarpath() {
        return avatarpath;
    }

    public void setAvatarpath(String avatarpath) {
        this.avatarpath = avatarpath;
    }

    public List<AnswerPic> getPics() {
        return pics;
    }

    public void setPics(List<AnswerPic> pics) {
        this.pics = pics;
    }

    public boolean getSignGood() {
        return signGood;
    }

    public void setSignGood(boolean signGood) {
        this.signGood = signGood;
    }
}
