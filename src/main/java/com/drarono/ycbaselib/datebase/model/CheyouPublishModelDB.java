/*
 * Maps one row of the cheyou_publish_list table to an object and back: the Cursor constructor
 * reads the columns named by the string constants into fields, and getContentValues writes the
 * same columns out again. Several columns hold JSON text, and setting them parses that text into
 * typed objects: the pick-car step setters fill the step objects, setRichContent fills
 * contentList, and the constructor ends by parsing imageList into imageBeans. When saving, the
 * pick-car columns are rebuilt from the parsed step objects, not copied from the stored strings.
 * Static helpers convert between image URI lists, ImageBean lists, JSON text and a comma-joined
 * path string.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.publish.CheyouPickCar1thStep;
import com.drarono.ycbaselib.model.publish.CheyouPickCar2thStep;
import com.drarono.ycbaselib.model.publish.CheyouPickCar3thStep;
import com.drarono.ycbaselib.model.publish.CheyouPublishContent;
import com.drarono.ycbaselib.model.publish.ImageBean;
import com.drarono.ycbaselib.tools.CollectionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@Table(name = CheyouPublishModelDB.TABLE_NAME)
public class CheyouPublishModelDB extends CachedModel{

    @Retention(RetentionPolicy.SOURCE)
    public @interface PublishState {
    }

    public static final String TABLE_NAME = "cheyou_publish_list";

    public static final int MODE_NORMAL = 0;
    public static final int MODE_ACTIVITY = 1;
    public static final int MODE_QUESTION = 2;//问答
    public static final int MODE_NEWS_SHARE = 3;//新闻分享
    public static final int MODE_VOTE = 4;
    public static final int MODE_PICK = 5;
    public static final int MODE_REPUTATION = 6;
    public static final int MODE_DYNAMIC = 7;//动态
    public static final int SPECIAL_QA_TOPIC_MODE = 624482;

    public static final int SUB_MODE_ASK_BIG_V = 1;

    public static final int TYPE_VOTE_NORMAL = 0;
    public static final int TYPE_VOTE_CAR = 1;

    public static final String TOPICID = "topicId";
    public static final String USERID = "userId";
    public static final String USERNAME = "userName";
    public static final String USERAVATAR = "userAvatar";
    public static final String SERIALID = "serialId";
    public static final String SERIALNAME = "serialName";
    public static final String MASTERID = "masterId";
    public static final String MASTERNAME = "masterName";
    public static final String PUBLISHTIME = "publishTime";

    /**
     * Although deprecated, these columns are still read in the Cursor constructor and written in
     * getContentValues, so existing rows keep their values.
     */
    @Deprecated
    public static final String FORUMID = "forumId";
    @Deprecated
    public static final String FORUMNAME = "forumName";

    public static final String CONTENT = "content";
    public static final String CITYNAME = "cityname";
    public static final String PLACENAME = "placename";
    public static final String COORDINATE = "coordinate";
    public static final String IMAGELIST = "imageList";
    public static final String STATE = "state";
    public static final String TOPICMODE = "topicmode";
    public static final String FORUMID_1 = "forumid_1";
    /**
     * Only the constant is deprecated here; the forumid_2 field, its accessors and its read and
     * write in this class are not.
     */
    @Deprecated
    public static final String FORUMID_2 = "forumid_2";
    public static final String FORUMNAME_1 = "forumname_1";
    @Deprecated
    public static final String FORUMNAME_2 = "forumname_2";
    public static final String TALKS = "talks";
    public static final String VOTETYPE = "votetype";
    public static final String VOTEITEMS = "voteItems";
    public static final String VOTESERIALIDS = "voteSerialids";
    public static final String NICKNAME = "nickName";
    public static final String NEWSTITLE = "newstitle";
    public static final String NEWSIMG = "newsimg";
    public static final String NEWSID = "newsid";
    public static final String NEWSLINK = "newslink";
    public static final String NEWSTYPE = "newsType";
    public static final String PICSIMGSLIST = "picsImgsList";

    public static final String VIDEOTYPE = "videoType";
    public static final String VIDEOURLDATA = "videoUrlData";

    public static final String IDENTITY_TYPE = "identity_type";
    public static final String IDENTITY_DESCRIPTION = "identity_description";
    public static final String IDENTITY_STATUS = "identity_status";

    public static final String PICK_CAR_1TH_STEP = "pick_Car_1th_Step";
    public static final String PICK_CAR_2TH_STEP = "pick_Car_2th_Step";
    public static final String PICK_CAR_3TH_STEP = "pick_Car_3th_Step";

    public static final String SUB_TOPIC_MODE = "sub_topic_mode";

    public static final String TS = "ts";

    public static final String DRAFT_UPDATE_TIME = "draft_update_time";
    public static final String CREATE_DRAFT_TIME = "create_draft_time";

    public static final String RICH_CONTENT = "rich_content";

    public static final String MULTIPLE_VOTE = "multiple_vote";

    public static final String TITLE = "title";

    public static final String FORUM_TYPE = "forum_type";

    /**
     * 上传中
     */
    public static final int STATE_UPLOADING = 1;
    /**
     * 上传成功
     */
    public static final int STATE_SUCCESS = 2;
    /**
     * 上传失败
     */
    public static final int STATE_FAILED = 3;
    /**
     * 草稿
     */
    public static final int STATE_DRAFT = 4;
    private static final int STATE_LEVING = 39065;


    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 10000;

    @Column(name = TOPICID)
    public int topicId;

    @Column(name = USERID)
    public int userId;

    @Column(name = USERNAME)
    public String userName;

    @Column(name = USERAVATAR)
    public String userAvatar;

    @Column(name = SERIALID)
    public int serialId;

    @Column(name = SERIALNAME)
    public String serialName;

    @Column(name = MASTERID)
    public int masterId;

    @Column(name = MASTERNAME)
    public String masterName;

    @Column(name = PUBLISHTIME)
    public long publishTime;

    /**
     * Deprecated, but still loaded from and saved to its column like any other field.
     */
    @Column(name = FORUMID)
    @Deprecated
    public int forumId;
    @Column(name = CheyouPublishModelDB.FORUMNAME)
    @Deprecated
    public String forumName;

    @Column(name = CheyouPublishModelDB.CONTENT)
    public String content;

    @Column(name = CheyouPublishModelDB.CITYNAME)
    public String cityname;

    @Column(name = CheyouPublishModelDB.PLACENAME)
    public String placename;
    @Column(name = CheyouPublishModelDB.COORDINATE)
    public String coordinate;

    /**
     * Holds the image list as JSON text, in the form bean2JsonStr produces. setImageBeans keeps it
     * in step with imageBeans. Assigning this field or calling setImageList does not refresh
     * imageBeans, which is only rebuilt in the Cursor constructor.
     */
    @Column(name = CheyouPublishModelDB.IMAGELIST)
    public String imageList;

    @Column(name = CheyouPublishModelDB.STATE)
    public int state;

    @Column(name = CheyouPublishModelDB.TOPICMODE)
    public int topicMode;

    @Column(name = FORUMID_1)
    public String forumid_1;

    @Column(name = FORUMID_2)
    public String forumid_2;
    @Column(name = FORUMNAME_1)
    public String forumname_1;
    @Column(name = FORUMNAME_2)
    public String forumname_2;

    @Column(name = TALKS)
    public String talks;

    @Column(name = VOTETYPE)
    public int votetype;
    @Column(name = VOTEITEMS)
    public String voteItems;
    @Column(name = VOTESERIALIDS)
    public String voteSerialids;
    @Column(name = NICKNAME)
    public String nickName;
    @Column(name = NEWSTITLE)
    public String newsTitle;
    @Column(name = NEWSIMG)
    public String newsImg;
    @Column(name = NEWSID)
    public int newsId;
    @Column(name = NEWSLINK)
    public String newsLink;
    @Column(name = NEWSTYPE)
    public int newsType;
    @Column(name = PICSIMGSLIST)
    public String picsImgsList;


    @Column(name = VIDEOTYPE)
    public int videoType;
    @Column(name = VIDEOURLDATA)
    public String videoUrlData;

    @Column(name = IDENTITY_TYPE)
    public int identity_type;
    @Column(name = IDENTITY_DESCRIPTION)
    public String identity_description;

    @Column(name = IDENTITY_STATUS)
    public int identity_status;

    /**
     * Raw text as last passed to setPickCar1thStepStr. getContentValues does not read this field;
     * it saves whatever getPickCar1thStepStr serializes from pickCar1thStep.
     */
    @Column(name = PICK_CAR_1TH_STEP)
    public String pickCar1thStepStr;
    /**
     * Parsed form of the first pick-car step and the value that actually gets persisted. Assigning
     * it directly is enough for it to be saved, even if pickCar1thStepStr is left unchanged.
     */
    public CheyouPickCar1thStep pickCar1thStep;
    @Column(name = PICK_CAR_2TH_STEP)
    public String pickCar2thStepStr;
    public CheyouPickCar2thStep pickCar2thStep;
    @Column(name = PICK_CAR_3TH_STEP)
    public String pickCar3thStepStr;
    public CheyouPickCar3thStep pickCar3thStep;

    @Column(name = SUB_TOPIC_MODE)
    public int subTopicMode;

    @Column(name = TS)
    public String ts;

    @Column(name = RICH_CONTENT)
    public String richContent;

    /**
     * Read and written directly by the constructor and getContentValues; there are no accessors
     * for the two draft times.
     */
    @Column(name = DRAFT_UPDATE_TIME)
    public long draftUpdateTime;
    @Column(name = CREATE_DRAFT_TIME)
    public long createDraftTime;

    @Column(name = MULTIPLE_VOTE)
    public int multipleVote;

    @Column(name = TITLE)
    public String title;

    @Column(name = FORUM_TYPE)
    public int forumType;

    /**
     * 是否是草稿
     */
    public boolean hasDraft = false;

    /**
     * 上传百分比
     */
    public float uploadPercent;

    /**
     * Not columns, so these values exist only in memory and are lost when the row is reloaded
     * (personState 0, message null, fromWhere 0).
     */
    public int personState;
    public String message;

    public int fromWhere;

    /**
     * 由 rich_content 解析出的内容列表
     */
    public ArrayList<CheyouPublishContent> contentList;

    public int getTopicMode()
    {
        return topicMode;
    }

    public void setTopicMode(int topicMode) {
        this.topicMode = topicMode;
    }

    public String getNewsLink()
    {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }

    public String getNewsTitle()
    {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsImg()
    {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
    }

    public int getNewsId()
    {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getForumid_2()
    {
        return forumid_2;
    }

    public void setForumid_2(String forumid_2) {
        this.forumid_2 = forumid_2;
    }

    public String getForumid_1()
    {
        return forumid_1;
    }

    public void setForumid_1(String forumid_1) {
        this.forumid_1 = forumid_1;
    }

    public String getForumname_1()
    {
        return forumname_1;
    }

    public void setForumname_1(String forumname_1) {
        this.forumname_1 = forumname_1;
    }

    public String getForumname_2()
    {
        return forumname_2;
    }

    public void setForumname_2(String forumname_2) {
        this.forumname_2 = forumname_2;
    }

    public String getTalks()
    {
        return talks;
    }

    public void setTalks(String talks) {
        this.talks = talks;
    }

    public int getVotetype()
    {
        return votetype;
    }

    public void setVotetype(int votetype) {
        this.votetype = votetype;
    }

    public String getVoteItems()
    {
        return voteItems;
    }

    public void setVoteItems(String voteItems) {
        this.voteItems = voteItems;
    }

    public String getVoteSerialids()
    {
        return voteSerialids;
    }

    public void setVoteSerialids(String voteSerialids) {
        this.voteSerialids = voteSerialids;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public CheyouPublishModelDB() {
    }

    /**
     * The cursor must already be positioned on a row that contains each column named below.
     * getColumnIndex returns -1 for an absent column, and the following getter then fails.
     * super(cursor) runs first, and the parsing setters run as their columns are read. Malformed
     * pick-car JSON raises from fastjson and is not caught here, while a bad rich_content only
     * leaves contentList null.
     */
    public CheyouPublishModelDB(Cursor cursor) {
        super(cursor);
        // Plain assignments skip the normalizing setters, so a null stored in, for example,
        // userName or serialName stays null rather than becoming "".
        topicId = cursor.getInt(cursor.getColumnIndex(TOPICID));
        userId = cursor.getInt(cursor.getColumnIndex(USERID));
        userName = cursor.getString(cursor.getColumnIndex(USERNAME));
        userAvatar = cursor.getString(cursor.getColumnIndex(USERAVATAR));
        serialId = cursor.getInt(cursor.getColumnIndex(SERIALID));
        serialName = cursor.getString(cursor.getColumnIndex(SERIALNAME));
        masterId = cursor.getInt(cursor.getColumnIndex(MASTERID));
        masterName = cursor.getString(cursor.getColumnIndex(MASTERNAME));
        publishTime = cursor.getLong(cursor.getColumnIndex(PUBLISHTIME));
        forumId = cursor.getInt(cursor.getColumnIndex(FORUMID));
        forumName = cursor.getString(cursor.getColumnIndex(FORUMNAME));
        content = cursor.getString(cursor.getColumnIndex(CONTENT));
        cityname = cursor.getString(cursor.getColumnIndex(CITYNAME));
        // updateTime and the id belong to the superclass. The id is read from the "_id" column.
        updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        imageList = cursor.getString(cursor.getColumnIndex(IMAGELIST));
        state = cursor.getInt(cursor.getColumnIndex(STATE));
        placename = cursor.getString(cursor.getColumnIndex(PLACENAME));
        coordinate = cursor.getString(cursor.getColumnIndex(COORDINATE));
        setId(cursor.getString(cursor.getColumnIndex("_id")));

        // From here on, values go through the setters, which for these columns only assign. The
        // exceptions are the pick-car and rich-content setters further down, which also parse.
        setTopicMode(cursor.getInt(cursor.getColumnIndex(TOPICMODE)));
        setNewsLink(cursor.getString(cursor.getColumnIndex(NEWSLINK)));
        setNewsTitle(cursor.getString(cursor.getColumnIndex(NEWSTITLE)));
        setNewsImg(cursor.getString(cursor.getColumnIndex(NEWSIMG)));
        setNewsId(cursor.getInt(cursor.getColumnIndex(NEWSID)));
        setForumid_1(cursor.getString(cursor.getColumnIndex(FORUMID_1)));
        setForumid_2(cursor.getString(cursor.getColumnIndex(FORUMID_2)));
        setForumname_1(cursor.getString(cursor.getColumnIndex(FORUMNAME_1)));
        setForumname_2(cursor.getString(cursor.getColumnIndex(FORUMNAME_2)));
        setTalks(cursor.getString(cursor.getColumnIndex(TALKS)));
        setVotetype(cursor.getInt(cursor.getColumnIndex(VOTETYPE)));
        setVoteItems(cursor.getString(cursor.getColumnIndex(VOTEITEMS)));
        setVoteSerialids(cursor.getString(cursor.getColumnIndex(VOTESERIALIDS)));
        setNickName(cursor.getString(cursor.getColumnIndex(NICKNAME)));
        setNewsType(cursor.getInt(cursor.getColumnIndex(NEWSTYPE)));
        setPicsImgsList(cursor.getString(cursor.getColumnIndex(PICSIMGSLIST)));

        setVideoType(cursor.getInt(cursor.getColumnIndex(VIDEOTYPE)));
        setVideoUrlData(cursor.getString(cursor.getColumnIndex(VIDEOURLDATA)));

        setIdentity_type(cursor.getInt(cursor.getColumnIndex(IDENTITY_TYPE)));
        setIdentity_description(cursor.getString(cursor.getColumnIndex(IDENTITY_DESCRIPTION)));
        setIdentity_status(cursor.getInt(cursor.getColumnIndex(IDENTITY_STATUS)));

        // Each call stores the raw text and, if it is non-empty, parses it into the matching
        // CheyouPickCarNthStep object.
        setPickCar1thStepStr(cursor.getString(cursor.getColumnIndex(PICK_CAR_1TH_STEP)));
        setPickCar2thStepStr(cursor.getString(cursor.getColumnIndex(PICK_CAR_2TH_STEP)));
        setPickCar3thStepStr(cursor.getString(cursor.getColumnIndex(PICK_CAR_3TH_STEP)));

        setSubTopicMode(cursor.getInt(cursor.getColumnIndex(SUB_TOPIC_MODE)));

        setTs(cursor.getString(cursor.getColumnIndex(TS)));

        draftUpdateTime = cursor.getLong(cursor.getColumnIndex(DRAFT_UPDATE_TIME));
        createDraftTime = cursor.getLong(cursor.getColumnIndex(CREATE_DRAFT_TIME));

        // Fills contentList from the same text, or leaves it null if parsing fails.
        setRichContent(cursor.getString(cursor.getColumnIndex(RICH_CONTENT)));

        multipleVote = cursor.getInt(cursor.getColumnIndex(MULTIPLE_VOTE));
        title = cursor.getString(cursor.getColumnIndex(TITLE));
        forumType = cursor.getInt(cursor.getColumnIndex(FORUM_TYPE));

        // Runs last so that imageList has already been read. A null or empty column gives null,
        // not an empty list.
        imageBeans = json2Beans(imageList);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder contentValues = new ContentValuesBuilder();
        contentValues.put(TOPICID, topicId);
        contentValues.put(USERID, userId);
        contentValues.put(USERNAME, userName);
        contentValues.put(USERAVATAR, userAvatar);
        contentValues.put(SERIALID, serialId);
        contentValues.put(SERIALNAME, serialName);
        contentValues.put(MASTERID, masterId);
        contentValues.put(MASTERNAME, masterName);
        contentValues.put(PUBLISHTIME, publishTime);
        contentValues.put(FORUMID, forumId);
        contentValues.put(FORUMNAME, forumName);
        contentValues.put(CONTENT, content);
        contentValues.put(CITYNAME, cityname);
        contentValues.put(PLACENAME, placename);
        contentValues.put(COORDINATE, coordinate);
        contentValues.put(IMAGELIST, imageList);
        // The inherited updateTime field is ignored here. Each call stamps the current epoch
        // milliseconds as a decimal string, for example 1234567890123L becomes "1234567890123".
        contentValues.put("updateTime", System.currentTimeMillis() + "");
        contentValues.put(STATE, state);

        contentValues.put(TOPICMODE, topicMode);

        contentValues.put(NEWSID, newsId);
        contentValues.put(NEWSIMG, newsImg);
        contentValues.put(NEWSLINK, newsLink);
        contentValues.put(NEWSTITLE, newsTitle);
        contentValues.put(FORUMID_1, forumid_1);

        contentValues.put(FORUMID_2, forumid_2);
        contentValues.put(FORUMNAME_1, forumname_1);
        contentValues.put(FORUMNAME_2, forumname_2);
        contentValues.put(TALKS, talks);
        contentValues.put(VOTETYPE, votetype);

        contentValues.put(VOTEITEMS, voteItems);
        contentValues.put(VOTESERIALIDS, voteSerialids);

        contentValues.put(NICKNAME, nickName);
        contentValues.put(NEWSTYPE, newsType);
        contentValues.put(PICSIMGSLIST, picsImgsList);

        contentValues.put(VIDEOTYPE, videoType);
        contentValues.put(VIDEOURLDATA, videoUrlData);

        contentValues.put(IDENTITY_TYPE, identity_type);
        contentValues.put(IDENTITY_DESCRIPTION, identity_description);
        contentValues.put(IDENTITY_STATUS, identity_status);

        // The getters serialize the parsed step objects. If pickCar1thStep is null, the column is
        // written as null even when pickCar1thStepStr holds text.
        contentValues.put(PICK_CAR_1TH_STEP, getPickCar1thStepStr());
        contentValues.put(PICK_CAR_2TH_STEP, getPickCar2thStepStr());
        contentValues.put(PICK_CAR_3TH_STEP, getPickCar3thStepStr());

        contentValues.put(SUB_TOPIC_MODE, getSubTopicMode());

        contentValues.put(TS, getTs());

        contentValues.put(DRAFT_UPDATE_TIME, draftUpdateTime);
        contentValues.put(CREATE_DRAFT_TIME, createDraftTime);

        // Only the raw rich-content text is saved. Changes made to contentList in memory are not
        // serialized back and are not saved unless setRichContent is called with new text.
        contentValues.put(RICH_CONTENT, richContent);

        contentValues.put(TITLE,title);
        contentValues.put(MULTIPLE_VOTE,multipleVote);

        contentValues.put(FORUM_TYPE,forumType);


        return contentValues.build();
    }

    public int getNewsType()
    {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getPicsImgsList()
    {
        return picsImgsList;
    }

    public void setPicsImgsList(String picsImgsList) {
        this.picsImgsList = picsImgsList;
    }

    public int getVideoType()
    {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoUrlData()
    {
        return videoUrlData;
    }

    public void setVideoUrlData(String videoUrlData) {
        this.videoUrlData = videoUrlData;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }



    public String getSerialName() {
        return serialName;
    }

    /**
     * Normalizes null or "" to "", so after setSerialName(null) getSerialName returns "". The same
     * rule applies to the other setters that use TextUtils.isEmpty.
     */
    public void setSerialName(String value) {
        this.serialName = TextUtils.isEmpty(value) ? "" : value;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String value) {
        this.masterName = TextUtils.isEmpty(value) ? "" : value;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = TextUtils.isEmpty(value) ? "" : value;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String value) {
        this.userAvatar = TextUtils.isEmpty(value) ? "" : value;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    @Deprecated
    public int getForumId() {
        return forumId;
    }

    @Deprecated
    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String value) {
        this.forumName = TextUtils.isEmpty(value) ? "" : value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = TextUtils.isEmpty(value) ? "" : value;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String value) {
        this.cityname = TextUtils.isEmpty(value) ? "" : value;
    }

    public String getPlacename() {
        return placename;
    }

    /**
     * Unlike its neighbours, this setter stores the value as given, so null remains null.
     */
    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String value) {
        this.coordinate = TextUtils.isEmpty(value) ? "" : value;
    }

    public String getImageList() {
        return imageList;
    }

    /**
     * Normalizes null or empty text to "" but leaves imageBeans untouched.
     */
    public void setImageList(String value) {
        this.imageList = TextUtils.isEmpty(value) ? "" : value;
    }

    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    /**
     * Keeps both image fields in step. For example, an empty list is serialized by bean2JsonStr to
     * null, which setImageList turns into "", and json2Beans("") would later give null. A list of
     * two beans becomes a two-element JSON array string.
     */
    public void setImageBeans(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
        this.setImageList(bean2JsonStr(imageBeans));
    }

    /**
     * 由 imageList 的 json 解析出的图片列表，结构为 {@link ImageBean}
     */
    public List<ImageBean> imageBeans;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPersonState()
    {
        return personState;
    }

    public void setPersonState(int personState) {
        this.personState = personState;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIdentity_type()
    {
        return identity_type;
    }

    public void setIdentity_type(int identity_type) {
        this.identity_type = identity_type;
    }

    public String getIdentity_description()
    {
        return identity_description;
    }

    public void setIdentity_description(String identity_description) {
        this.identity_description = identity_description;
    }

    public int getIdentity_status()
    {
        return identity_status;
    }

    public void setIdentity_status(int identity_status) {
        this.identity_status = identity_status;
    }

    public String getPickCar1thStepStr() {
        // Returns fresh JSON built from the parsed object on each call, not the stored
        // pickCar1thStepStr field. Returns null when no object is set.
        return pickCar1thStep == null ? null : JSONObject.toJSONString(pickCar1thStep);
    }

    /**
     * The raw text is always stored. It is parsed only when it is non-empty, so null or "" leaves
     * any earlier pickCar1thStep in place, and that earlier object is what the getter and
     * getContentValues still use. Invalid JSON makes parseObject throw, and the exception reaches
     * the caller.
     */
    public void setPickCar1thStepStr(String pickCar1thStepStr) {
        this.pickCar1thStepStr = pickCar1thStepStr;
        if (!TextUtils.isEmpty(this.pickCar1thStepStr)) {
            this.pickCar1thStep = JSONObject.parseObject(pickCar1thStepStr, CheyouPickCar1thStep.class);
        }
    }

    public String getPickCar2thStepStr() {
        return pickCar2thStep == null ? null : JSONObject.toJSONString(pickCar2thStep);
    }

    /**
     * Same contract as setPickCar1thStepStr, for the second step and CheyouPickCar2thStep.
     */
    public void setPickCar2thStepStr(String pickCar2thStepStr) {
        this.pickCar2thStepStr = pickCar2thStepStr;
        if (!TextUtils.isEmpty(this.pickCar2thStepStr)) {
            this.pickCar2thStep = JSONObject.parseObject(pickCar2thStepStr, CheyouPickCar2thStep.class);
        }
    }

    public String getPickCar3thStepStr() {
        return pickCar3thStep == null ? null : JSONObject.toJSONString(pickCar3thStep);
    }

    /**
     * Same contract as setPickCar1thStepStr, for the third step and CheyouPickCar3thStep.
     */
    public void setPickCar3thStepStr(String pickCar3thStepStr) {
        this.pickCar3thStepStr = pickCar3thStepStr;
        if (!TextUtils.isEmpty(this.pickCar3thStepStr)) {
            this.pickCar3thStep = JSONObject.parseObject(pickCar3thStepStr, CheyouPickCar3thStep.class);
        }
    }

    public int getSubTopicMode() {
        return subTopicMode;
    }

    public void setSubTopicMode(int subTopicMode) {
        this.subTopicMode = subTopicMode;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * contentList is replaced when parsing succeeds and set to null otherwise. Any exception is
     * printed and swallowed. That includes the NullPointerException from new ArrayList when the
     * parse yields null.
     */
    public void setRichContent(String richContent) {
        // The raw text is stored before parsing, so it is kept and later saved by getContentValues
        // even when parsing fails.
        this.richContent = richContent;

        try
        {
            contentList = new ArrayList<>(JSONArray.parseArray(richContent,CheyouPublishContent.class));
        } catch (Exception e) {
            contentList = null;
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Produces a debug string. It prints the step objects through their own toString. It
        // leaves out several fields, including richContent, contentList, title, multipleVote,
        // forumType, the draft times, hasDraft and fromWhere.
        return "CheyouPublishModel{" +
                "topicId=" + topicId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", serialId=" + serialId +
                ", serialName='" + serialName + '\'' +
                ", masterId=" + masterId +
                ", masterName='" + masterName + '\'' +
                ", publishTime=" + publishTime +
                ", forumId=" + forumId +
                ", forumName='" + forumName + '\'' +
                ", content='" + content + '\'' +
                ", cityname='" + cityname + '\'' +
                ", placename='" + placename + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", imageList='" + imageList + '\'' +
                ", state=" + state +
                ", topicMode=" + topicMode +
                ", forumid_1='" + forumid_1 + '\'' +
                ", forumid_2='" + forumid_2 + '\'' +
                ", forumname_1='" + forumname_1 + '\'' +
                ", forumname_2='" + forumname_2 + '\'' +
                ", talks='" + talks + '\'' +
                ", votetype=" + votetype +
                ", voteItems='" + voteItems + '\'' +
                ", voteSerialids='" + voteSerialids + '\'' +
                ", nickName='" + nickName + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsImg='" + newsImg + '\'' +
                ", newsId=" + newsId +
                ", newsLink='" + newsLink + '\'' +
                ", newsType=" + newsType +
                ", picsImgsList='" + picsImgsList + '\'' +
                ", videoType=" + videoType +
                ", videoUrlData='" + videoUrlData + '\'' +
                ", identity_type=" + identity_type +
                ", identity_description='" + identity_description + '\'' +
                ", identity_status=" + identity_status +
                ", pickCar1thStepStr='" + pickCar1thStepStr + '\'' +
                ", pickCar2thStepStr='" + pickCar2thStepStr + '\'' +
                ", pickCar3thStepStr='" + pickCar3thStepStr + '\'' +
                ", subTopicMode=" + subTopicMode +
                ", ts='" + ts + '\'' +
                ", pickCar1thStep=" + pickCar1thStep +
                ", pickCar2thStep=" + pickCar2thStep +
                ", pickCar3thStep=" + pickCar3thStep +
                ", uploadPercent=" + uploadPercent +
                ", personState=" + personState +
                ", message='" + message + '\'' +
                ", imageBeans=" + imageBeans +
                '}';
    }

    /**
     * 图片结构
     *
     * @param imgStrList 图片链接列表
     * @return json 字符串
     */
    public static String uriList2JsonStr(List<String> imgStrList) {
        // Turns a list of image URIs into the JSON stored in imageList. Each URI becomes an
        // ImageBean with only imageUri set, for example ["a","b"] gives a two-element JSON array.
        // Returns null when CollectionUtils.isEmpty reports the list empty.
        return CollectionUtils.isEmpty(imgStrList) ? null: bean2JsonStr(uriList2Beans(imgStrList));
    }

    /**
     * Joins the imagePath of each bean with commas and no trailing separator, so paths p1, p2, p3
     * give "p1,p2,p3". An empty list gives "", and a null imagePath is appended by StringBuilder
     * as the text "null".
     */
    public static String beans2ImageStrList(List<ImageBean> beans){
        if(CollectionUtils.isEmpty(beans)){
            return "";
        }
        StringBuilder builder =new StringBuilder();

        int size = beans.size();

        for(int i = 0; i < size; i++){
            builder.append(beans.get(i).imagePath);

            // The separator goes after every element except the last. With size 3, commas follow
            // indexes 0 and 1 only.
            if (i < size - 1){
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * 图片结构
     *
     * @param beans {@link CheyouPublishModelDB#getImageBeans()}
     * @return json 字符串
     */
    public static String bean2JsonStr(List<ImageBean> beans) {
        // Returns null rather than "[]" for an empty list, which is why setImageBeans with no
        // images ends with imageList set to "".
        return CollectionUtils.isEmpty(beans) ? null : JSONArray.toJSONString(beans);
    }

    /**
     * 图片结构
     *
     * @param imgStr 图片 json 字符串
     * @return 图片列表
     */
    public static List<ImageBean> json2Beans(String imgStr) {
        // Returns null for null or "" input; otherwise fastjson parses a JSON array of ImageBean.
        // Invalid JSON makes the parse throw.
        return TextUtils.isEmpty(imgStr) ? null :
                JSONArray.parseArray(imgStr, ImageBean.class);
    }

    /**
     * 图片结构
     *
     * @param imgStrList 图片链接列表
     * @return 图片列表
     */
    public static List<ImageBean> uriList2Beans(List<String> imgStrList) {
        // Requires a non-null list, since size() is called on it. Produces one bean per entry in
        // the same order, setting only imageUri, so imagePath stays unset and beans2ImageStrList
        // on the result would not include these URIs.
        final List<ImageBean> beans = new ArrayList<>();

        for (int i = 0, size = imgStrList.size(); i < size; ++i) {
            ImageBean imageBean = new ImageBean();
            imageBean.imageUri = imgStrList.get(i);
            beans.add(imageBean);
        }

        return beans;
    }
}
