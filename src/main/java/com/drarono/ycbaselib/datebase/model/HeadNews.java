/*
 * Maps one news-feed item to a row of the headnews table and back. The Cursor constructor reads
 * every column by name from the current row, and getContentValues writes the same set of columns
 * under the same name constants, so a cached item survives a store-and-load round trip. Two
 * columns hold JSON text. The constructor parses that text into the user and shareData objects,
 * and getContentValues rebuilds it from those objects when the text is empty, using
 * convertUserToString for the user. Fields without a @Column annotation, such as mFlag, content or
 * adBean, live only in memory and come back at their defaults after a reload. Items are equal when
 * newsId and type match, they sort by index, and they carry a bit set of labels in mFlag.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.homepage.RecommendGroupModel;
import com.drarono.ycbaselib.model.homepage.RecommndCarModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.LogUtil;
import com.drarono.ycbaselib.tools.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表数据实体类
 */
@Table(name = HeadNews.TABLE_NAME)
public class HeadNews extends CachedModel implements Serializable, Comparable<HeadNews> {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_26 = 26;
    public static final int TYPE_27 = 27;
    public static final int TYPE_28 = 28;
    public static final int TYPE_29 = 29;
    public static final int TYPE_30 = 30;
    public static final int TYPE_31 = 31;
    public static final int TYPE_33 = 33;
    public static final int TYPE_100 = 100;
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;

    public static final int TYPE_200 = 200;
    public static final int TYPE_911_RECOMMENDCAR = 911; //推荐车
    public static final int TYPE_912_RECOMMENDPERSON = 912; //推荐人
    public static final int TYPE_913_RECOMMENDBV = 913;

    public static final int POSITION_DO_TAG = 1;//已打标签
    public static final int POSITION_UNDO_TAG = 0;//未打标签
    public static final String TABLE_NAME = "headnews";

    /**
     * Values held by coverImageType: 0 selects the big cover image and 1 the small one, matching
     * the field's own note.
     */
    public static final int COVERIMAGE_BIG = 0;
    public static final int COVERIMAGE_SMALL = 1;
    public static final int INSERT_MEDIA = 0x1;  //插入自媒体
    public static final int INSERT_RECOMMEND = 0x2;  //插入推荐
    public static final int INSERT_TAG = 333;

    // 标签位，配合 hasLabel / addLabel / deleteLabel 使用
    public static final int FLAG_RECOMMNDNCAR = 1;
    /**
     * Each flag is a distinct power of two, so several fit in mFlag at once; for example,
     * addLabel(FLAG_RECOMMNDNCAR) then addLabel(FLAG_NEWS) leaves mFlag at 1 | 8 = 9.
     */
    public static final int FLAG_RECOMMNDNGROUP = 2;
    public static final int FLAG_RECOMMNDNEWS = 4;
    public static final int FLAG_NEWS = 8;
    public static final int FLAG_RECOMMNDNEWS_L = 16;
    public static final int FLAG_RECOMMNDNEWS_F = 32;

    /**
     * 新闻列表关联表所用常亮
     */
    public static final String NEWSID = "newsId";
    public static final String TITLE = "title";
    public static final String FILEPATH = "filePath";
    public static final String PUBLISHTIME = "publishTime";
    public static final String PICCOVER = "PicCover";
    public static final String LASTMODIFY = "lastModify";
    public static final String ITEMTYPE = "itemType";
    public static final String SRC = "src";
    public static final String VIEWCOUNT = "viewCount";
    public static final String COMMENTCOUNT = "commentCount";
    public static final String TYPE = "type";
    public static final String SERIALID = "serialid";
    public static final String SERIALTYPE = "serialtype";
    public static final String DATAVERSION = "dataVersion";
    public static final String INDEX = "index_";
    public static final String MEDIANAME = "mediaName";
    public static final String ORGNAME = "orgName";
    public static final String VIDEOID = "videoId";
    public static final String TOTALVISIT = "totalvisit";
    public static final String USERID = "userId";
    public static final String MP4LINK = "mp4Link";
    public static final String DURATION = "duration";
    public static final String NICKNAME = "nickName";
    public static final String USERAVATAR = "userAvatar";
    public static final String ISINSERT = "isInsert";
    public static final String INSERTTAG = "inserttag";
    public static final String CREATIVEID = "creativeId";
    public static final String ADID = "adId";
    public static final String FEEDID = "feedId";
    public static final String WEBURL = "webUrl";
    public static final String MEDIAINDEX = "meidaIndex";
    public static final String USERSTRING = "userstring";
    public static final String SHAREDATASTRING = "shareDataString";

    public static final String EXPOSURETP = "exposuretp";

    public static final String MEDIA_L = "media_l";

    public static final String MEDIA_F = "media_f";

    public static final String ISAGREE = "isAgree";

    public static final String AGREECOUNT = "agreeCount";     //点赞数

    public static final String FORWARDCOUNT = "forwardCount"; //转发数

    /**
     * Fixed serial version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -6976391361085691521L;

    public static final String RECOMMEND_F = "recommend_f";

    public static final String RECOMMEND_L = "recommend_l";

    public static final String REPLYTEXT = "replyText";

    public static final String COVERIMAGETYPE = "coverImageType";
    public static final String ISRECOMMEND = "IsRecommend";
    public static final String LIVEID = "liveId";
    public static final String STATUS = "status";

    /**
     * 新闻ID
     */
    @Column(name = NEWSID)
    private String newsId;

    /**
     * 标题
     */
    @Column(name = TITLE)
    private String title;

    /**
     * 地址或url
     */
    @Column(name = FILEPATH)
    private String filePath;

    /**
     * 发布时间
     */
    @Column(name = PUBLISHTIME)
    private String publishTime = "";

    /**
     * 封面图片地址
     */
    @Column(name = PICCOVER)
    private String picCover;

    /**
     * 更新时间
     */
    @Column(name = LASTMODIFY)
    private String lastModify;

    /**
     * 来源
     */
    @Column(name = SRC)
    private String src;

    /**
     * 查看数
     */
    @Column(name = VIEWCOUNT, type = "integer")
    private int viewCount;

    /**
     * 评论数
     */
    @Column(name = COMMENTCOUNT)
    private String commentCount;

    /**
     * 类型
     */
    @Column(name = TYPE)
    private String type;

    /**
     * 车系Id
     */
    @Column(name = SERIALID)
    private String serialid;

    /**
     * 车系类型
     */
    @Column(name = SERIALTYPE)
    private String serialtype;

    /**
     * 数据内容版本号
     */
    @Column(name = DATAVERSION)
    private String dataVersion;

    /**
     * 排序
     */
    @Column(name = INDEX, type = "integer")
    private int index;


    /**
     * Stored as text; it stays null until set or loaded, since it has no initializer.
     */
    @Column(name = MEDIANAME)
    private String mediaName;

    /**
     * 视频ID
     */
    @Column(name = VIDEOID, type = "integer")
    private int videoId;

    /**
     * url
     */
    @Column(name = MP4LINK)
    private String mp4Link;

    /**
     * 视频时长
     */
    @Column(name = DURATION)
    private String duration;

    /**
     * 总播放量
     */
    @Column(name = TOTALVISIT, type = "integer")
    private int totalvisit;


    /**
     * 用户ID
     */
    @Column(name = USERID, type = "integer")
    private int userId;

    /**
     * Has its own column, separate from the nick name inside user and userString; nothing in this
     * class keeps the two in step.
     */
    @Column(name = NICKNAME)
    private String nickName;

    /**
     * 用户头像地址
     */
    @Column(name = USERAVATAR)
    private String userAvatar;

    /**
     * 是否插入推荐或自媒体
     */
    @Column(name = ISINSERT, type = "integer")
    private int isInsert;

    /**
     * Integer column, read with getInt and written as an int, like every column marked type
     * integer.
     */
    @Column(name = ADID, type = "integer")
    private int adId;

    /**
     * This is the persisted creative id. The public field creativeid further down, with a
     * lowercase i, is a separate value that is never stored.
     */
    @Column(name = CREATIVEID, type = "integer")
    private int creativeId;

    /**
     * Text column, copied straight between the cursor and ContentValues with no checks.
     */
    @Column(name = WEBURL)
    private String webUrl;

    /**
     * 用户信息，JSON字符串
     */
    @Column(name = USERSTRING)
    public String userString;

    /**
     * 分享信息，JSON字符串
     */
    @Column(name = SHAREDATASTRING)
    private String shareDataString;

    /**
     * Text column, copied as is in both directions.
     */
    @Column(name = EXPOSURETP)
    private String exposuretp;


    /**
     * 回复文案
     */
    @Column(name = REPLYTEXT)
    private String replyText;

    /**
     * 首图样式 0大图 1小图
     */
    @Column(name = COVERIMAGETYPE, type = "integer")
    private int coverImageType;

    /**
     * These four counters, media_f, media_l, recommend_f and recommend_l, are plain integer
     * columns with getters and setters; this class attaches no meaning to their values.
     */
    @Column(name = MEDIA_F, type = "integer")
    private int media_f;

    @Column(name = MEDIA_L, type = "integer")
    private int media_l;

    @Column(name = RECOMMEND_F, type = "integer")
    private int recommend_f;

    @Column(name = RECOMMEND_L, type = "integer")
    private int recommend_l;

    /**
     * Stored under the column name inserttag.
     */
    @Column(name = INSERTTAG, type = "integer")
    private int insertTag;

    /**
     * The capitalised field name matches the column name IsRecommend; the setter below has to
     * assign it without this.
     */
    @Column(name = ISRECOMMEND, type = "integer")
    private int IsRecommend;

    /**
     * 直播ID
     */
    @Column(name = LIVEID, type = "integer")
    private int liveId;

    /**
     * 机构名称
     */
    @Column(name = ORGNAME)
    private String orgName;

    /**
     * 是否点赞过
     */
    @Column(name = ISAGREE)
    private String isAgree;

    /**
     * 点赞数
     */
    @Column(name = AGREECOUNT, type = "integer")
    private int agreeCount;

    /**
     * 转发数
     */
    @Column(name = FORWARDCOUNT, type = "integer")
    private int forwardCount;

    /**
     * 状态
     */
    @Column(name = STATUS, type = "integer")
    public int status;

    /**
     * 新闻内容
     */
    private String content;

    /**
     * Neither this field nor bigimgUrl has a column, so both are lost when an item is reloaded
     * from the database.
     */
    public String resourceId;
    public String bigimgUrl;

    /**
     * Memory-only state: it is not written by getContentValues and reads false after a reload.
     */
    private boolean isPinYouComplete;

    /**
     * Memory-only values, not part of the table row.
     */
    public int rcposition;
    public int imageCount;

    //标签位
    public int mFlag = 0;

    /**
     * Memory-only marker; a reloaded item always has false here.
     */
    public boolean isLast;

    /**
     * Memory-only map, null unless a caller assigns it.
     */
    public HashMap<String, String> recommendData;

    /**
     * Memory-only, unlike the persisted IsRecommend column.
     */
    public boolean isTuijian;

    //用户信息
    public UserMsg user;

    //创意ID
    public int creativeid;

    //分享信息
    public ShareModel shareData;

    //作者
    public String author;

    /**
     * Memory-only; the ad data is not stored with the row.
     */
    public AdBean adBean;

    /**
     * Leaves every column field at its Java default apart from publishTime, which starts as "",
     * and mFlag, which starts as 0.
     */
    public HeadNews() {

    }

    /**
     * Declared after the constructors but still a persisted column, read last in the Cursor
     * constructor and written last in getContentValues.
     */
    @Column(name = FEEDID, type = "integer")
    private int feedId;

    /**
     * This field and the two below hold attached recommendation models in memory only; none of
     * them is stored or restored.
     */
    public RecommendGroupModel mRecommendGroupModel;
    public RecommndCarModel mRecommndCarModel;

    public List<UserMsg> mAutoShowRecommendList;


    /**
     * The cursor must already be positioned on a row. CachedModel reads its part of that row
     * first, then each column here is looked up by name. getColumnIndex returns -1 for a name the
     * query did not select, so the query must include every column listed below.
     */
    public HeadNews(Cursor cursor) {
        super(cursor);
        newsId = cursor.getString(cursor.getColumnIndex(NEWSID));
        title = cursor.getString(cursor.getColumnIndex(TITLE));
        filePath = cursor.getString(cursor.getColumnIndex(FILEPATH));
        publishTime = cursor.getString(cursor.getColumnIndex(PUBLISHTIME));
        picCover = cursor.getString(cursor.getColumnIndex(PICCOVER));
        lastModify = cursor.getString(cursor.getColumnIndex(LASTMODIFY));
        src = cursor.getString(cursor.getColumnIndex(SRC));
        viewCount = cursor.getInt(cursor.getColumnIndex(VIEWCOUNT));
        itemType = cursor.getString(cursor.getColumnIndex(ITEMTYPE));
        commentCount = cursor.getString(cursor.getColumnIndex(COMMENTCOUNT));
        type = cursor.getString(cursor.getColumnIndex(TYPE));
        serialid = cursor.getString(cursor.getColumnIndex(SERIALID));

        serialtype = cursor.getString(cursor.getColumnIndex(SERIALTYPE));
        dataVersion = cursor.getString(cursor.getColumnIndex(DATAVERSION));
        index = cursor.getInt(cursor.getColumnIndex(INDEX));
        mediaName = cursor.getString(cursor.getColumnIndex(MEDIANAME));
        videoId = cursor.getInt(cursor.getColumnIndex(VIDEOID));
        totalvisit = cursor.getInt(cursor.getColumnIndex(TOTALVISIT));
        userId = cursor.getInt(cursor.getColumnIndex(USERID));
        mp4Link = cursor.getString(cursor.getColumnIndex(MP4LINK));
        duration = cursor.getString(cursor.getColumnIndex(DURATION));
        nickName = cursor.getString(cursor.getColumnIndex(NICKNAME));
        userAvatar = cursor.getString(cursor.getColumnIndex(USERAVATAR));
        isInsert = cursor.getInt(cursor.getColumnIndex(ISINSERT));
        adId = cursor.getInt(cursor.getColumnIndex(ADID));
        creativeId = cursor.getInt(cursor.getColumnIndex(CREATIVEID));
        webUrl = cursor.getString(cursor.getColumnIndex(WEBURL));
        userString = cursor.getString(cursor.getColumnIndex(USERSTRING));
        shareDataString = cursor.getString(cursor.getColumnIndex(SHAREDATASTRING));
        exposuretp = cursor.getString(cursor.getColumnIndex(EXPOSURETP));
        replyText = cursor.getString(cursor.getColumnIndex(REPLYTEXT));
        coverImageType = cursor.getInt(cursor.getColumnIndex(COVERIMAGETYPE));
        media_f = cursor.getInt(cursor.getColumnIndex(MEDIA_F));
        media_l = cursor.getInt(cursor.getColumnIndex(MEDIA_L));
        recommend_f = cursor.getInt(cursor.getColumnIndex(RECOMMEND_F));
        recommend_l = cursor.getInt(cursor.getColumnIndex(RECOMMEND_L));
        IsRecommend = cursor.getInt(cursor.getColumnIndex(ISRECOMMEND));
        status = cursor.getInt(cursor.getColumnIndex(STATUS));
        liveId = cursor.getInt(cursor.getColumnIndex(LIVEID));
        orgName = cursor.getString(cursor.getColumnIndex(ORGNAME));
        isAgree = cursor.getString(cursor.getColumnIndex(ISAGREE));
        agreeCount = cursor.getInt(cursor.getColumnIndex(AGREECOUNT));
        forwardCount = cursor.getInt(cursor.getColumnIndex(FORWARDCOUNT));
        insertTag = cursor.getInt(cursor.getColumnIndex(INSERTTAG));
        feedId = cursor.getInt(cursor.getColumnIndex(FEEDID));

        // The stored text is parsed back into a UserMsg. A parse failure is swallowed and leaves
        // user null, so callers must handle a null user even when userString is set. Text produced
        // by convertUserToString has unquoted keys, so it comes back only as far as the parser
        // accepts that form.
        if (!StringUtils.isEmpty(userString)) {
            try {
                user = JSON.parseObject(userString, UserMsg.class);
            }
            catch (Exception e) {

            }
        }
        // Same pattern for share data: an empty column or unparseable text leaves shareData null
        // without any error.
        if (!StringUtils.isEmpty(shareDataString)) {
            try {
                shareData = JSON.parseObject(shareDataString, ShareModel.class);
            }
            catch (Exception e) {

            }
        }
    }

    //判断标签是否存在
    public boolean hasLabel(int label) {
        // True only when every bit of label is set. With mFlag = 8, hasLabel(FLAG_NEWS) is 8 & 8
        // == 8, true, while hasLabel(FLAG_NEWS | FLAG_RECOMMNDNCAR) is 8 & 9 = 8, not 9, so false.
        // hasLabel(0) is always true.
        return (mFlag & label) == label ? true : false;
    }

    //添加标签
    public void addLabel(int label) {
        // Setting a bit that is already set changes nothing, so calling this twice with the same
        // label is harmless. mFlag is not persisted, so labels vanish after a reload.
        mFlag |= label;
    }

    //删除某个标签
    public void deleteLabel(int label) {
        // Clears only the given bits and leaves the rest. With mFlag = 9, deleteLabel(FLAG_NEWS)
        // gives 9 & ~8 = 1, so FLAG_RECOMMNDNCAR stays set.
        mFlag = mFlag & ~label;
    }


    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder contentValuesBuilder = new ContentValuesBuilder();
        contentValuesBuilder.put(NEWSID, newsId);
        contentValuesBuilder.put(TITLE, title);
        contentValuesBuilder.put(FILEPATH, filePath);
        contentValuesBuilder.put(PUBLISHTIME, publishTime);
        contentValuesBuilder.put(PICCOVER, picCover);
        contentValuesBuilder.put(ITEMTYPE, itemType);
        contentValuesBuilder.put(LASTMODIFY, lastModify);
        contentValuesBuilder.put(SRC, src);
        contentValuesBuilder.put(VIEWCOUNT, viewCount);
        contentValuesBuilder.put(COMMENTCOUNT, commentCount);
        contentValuesBuilder.put(TYPE, type);
        contentValuesBuilder.put(SERIALID, serialid);
        contentValuesBuilder.put(SERIALTYPE, serialtype);
        contentValuesBuilder.put(DATAVERSION, dataVersion);
        contentValuesBuilder.put(INDEX, index);
        contentValuesBuilder.put(MEDIANAME, mediaName);
        contentValuesBuilder.put(VIDEOID, videoId);
        contentValuesBuilder.put(MP4LINK, mp4Link);
        contentValuesBuilder.put(DURATION, duration);
        contentValuesBuilder.put(TOTALVISIT, totalvisit);
        contentValuesBuilder.put(USERID, userId);
        contentValuesBuilder.put(NICKNAME, nickName);
        contentValuesBuilder.put(USERAVATAR, userAvatar);
        contentValuesBuilder.put(ISINSERT, isInsert);
        contentValuesBuilder.put(ADID, adId);
        contentValuesBuilder.put(CREATIVEID, creativeId);
        contentValuesBuilder.put(WEBURL, webUrl);
        // When userString is empty, the column falls back to text built from user.
        // With a null user that text is "", so a row always gets a non-null value here.
        contentValuesBuilder.put(USERSTRING, StringUtils.isEmpty(userString) ? convertUserToString(user) : userString);
        // Same fallback as for the user. When shareDataString is empty, the text comes from
        // ShareModel.toString(); a null shareData gives "", so this column is never null either.
        // The constructor later parses this text as JSON.
        contentValuesBuilder.put(SHAREDATASTRING, StringUtils.isEmpty(shareDataString)
                ? (shareData == null ? "" : shareData.toString()) : shareDataString);
        contentValuesBuilder.put(EXPOSURETP, exposuretp);
        contentValuesBuilder.put(REPLYTEXT, replyText);
        contentValuesBuilder.put(COVERIMAGETYPE, coverImageType);
        contentValuesBuilder.put(MEDIA_F, media_f);
        contentValuesBuilder.put(MEDIA_L, media_l);
        contentValuesBuilder.put(RECOMMEND_F, recommend_f);
        contentValuesBuilder.put(RECOMMEND_L, recommend_l);
        contentValuesBuilder.put(ISRECOMMEND, IsRecommend);
        contentValuesBuilder.put(LIVEID, liveId);
        contentValuesBuilder.put(ORGNAME, orgName);
        contentValuesBuilder.put(STATUS, status);
        contentValuesBuilder.put(ISAGREE, isAgree);
        contentValuesBuilder.put(AGREECOUNT, agreeCount);
        contentValuesBuilder.put(FORWARDCOUNT, forwardCount);
        contentValuesBuilder.put(INSERTTAG, insertTag);
        contentValuesBuilder.put(FEEDID, feedId);


        // The result holds only @Column-backed values; content, mFlag and the other memory-only
        // fields are left out.
        return contentValuesBuilder.build();
    }


    public String getSerialtype() {
        return serialtype;
    }

    public void setSerialtype(String serialtype) {
        this.serialtype = serialtype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Declared among the accessors but a normal persisted column, read and written with the
     * others.
     */
    @Column(name = ITEMTYPE)
    private String itemType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * The flag lives only in memory and reads false on every item built from a cursor.
     */
    public boolean isPinYouComplete() {
        return isPinYouComplete;
    }

    public void setPinYouComplete(boolean isPinYouComplete) {
        this.isPinYouComplete = isPinYouComplete;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }


    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getMp4Link() {
        return mp4Link;
    }

    public String getDuration() {
        return duration;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setMp4Link(String mp4Link) {
        this.mp4Link = mp4Link;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getTotalvisit() {
        return totalvisit;
    }

    public void setTotalvisit(int totalvisit) {
        this.totalvisit = totalvisit;
    }

    public int getIsInsert() {
        return isInsert;
    }

    public void setIsInsert(int isInsert) {
        this.isInsert = isInsert;
    }

    public int getAdId() {
        return adId;
    }

    public int getCreativeId() {
        return creativeId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setCreativeId(int creativeId) {
        this.creativeId = creativeId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getExposuretp() {
        return exposuretp;
    }

    public void setExposuretp(String exposuretp) {
        this.exposuretp = exposuretp;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public int getCoverImageType() {
        return coverImageType;
    }

    public void setCoverImageType(int coverImageType) {
        this.coverImageType = coverImageType;
    }

    public int getMedia_l() {
        return media_l;
    }

    public int getMedia_f() {
        return media_f;
    }

    public int getRecommend_f() {
        return recommend_f;
    }

    public int getRecommend_l() {
        return recommend_l;
    }

    public void setMedia_l(int media_l) {
        this.media_l = media_l;
    }

    public void setMedia_f(int media_f) {
        this.media_f = media_f;
    }

    public void setRecommend_f(int recommend_f) {
        this.recommend_f = recommend_f;
    }

    public void setRecommend_l(int recommend_l) {
        this.recommend_l = recommend_l;
    }

    public int getInsertTag() {
        return insertTag;
    }

    public void setInsertTag(int insertTag) {
        this.insertTag = insertTag;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        // The parameter differs from the field only in case, so a plain assignment already targets
        // the field.
        IsRecommend = isRecommend;
    }

    public int getLiveid() {
        return liveId;
    }

    public void setLiveid(int liveid) {
        this.liveId = liveid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getFeedId() {
        return feedId;
    }

    public String getIsAgree() {
        return isAgree;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    /**
     * Identity is the pair newsId and type. Two items with the same newsId but different type are
     * not equal, and fields such as title or index play no part. Subclass instances pass the
     * instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof HeadNews)) {
            return false;
        }
        HeadNews newsItem = (HeadNews) o;
        return StringUtils.isEqual(this.newsId, newsItem.newsId)
                && StringUtils.isEqual(this.type, newsItem.type);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields as equals, so equal items hash alike.
        // Different pairs can still collide, for example ("ab", "c") and ("a", "bc") both hash
        // "abc". A null field enters the concatenation as the text "null".
        return (this.newsId + this.type).hashCode();
    }

    @Override
    public int compareTo(HeadNews another) {
        // Sorts ascending by index. An item with index 3 compared with one at index 5 gives -2, so
        // it comes first. Equal indexes give 0 even when the items are not equal.
        return this.getIndex() - another.getIndex();
    }

    /**
     * Builds JSON-style text by hand. Keys are unquoted, numbers are written bare, and strings are
     * quoted and escaped. With userId 5 and no nested objects, the result looks like
     * {userId:5,userAvatar:"a",userName:"b",nickName:"c",}, with a comma left before every closing
     * brace. A null user returns "".
     */
    public static String convertUserToString(UserMsg user) {
        String s = "";
        if (user != null) {
            StringBuilder json = new StringBuilder();

            json.append("{");
            json.append("userId:").append(user.userId).append(",");
            // String values go between quotes, with quotes and backslashes escaped. A null field
            // therefore becomes the text "null" inside quotes, not a JSON null.
            json.append("userAvatar:").append("\"").append(escapeText(user.userAvatar)).append("\"").append(",");
            json.append("userName:").append("\"").append(escapeText(user.userName)).append("\"").append(",");
            json.append("nickName:").append("\"").append(escapeText(user.nickName)).append("\"").append(",");

            // The bindCar block is emitted only when the nested object exists, and the same holds
            // for the three blocks below, so a missing object drops its key entirely rather than
            // writing null.
            if (user.bindCar != null) {
                json.append("bindCar:");
                json.append("{");
                json.append("serialId:").append(user.bindCar.serialId).append(",");
                json.append("serialName:").append("\"").append(escapeText(user.bindCar.serialName)).append("\"").append(",");
                json.append("masterId:").append(user.bindCar.masterId).append(",");
                json.append("masterName:").append("\"").append(escapeText(user.bindCar.masterName)).append("\"").append(",");
                json.append("carId:").append(user.bindCar.carId).append(",");
                json.append("carName:").append("\"").append(escapeText(user.bindCar.carName)).append("\"");
                json.append("}").append(",");
            }

            // Writes the identification fields, plus identified taken from isIdentityed() rather
            // than from a field.
            if (user.identification != null) {
                json.append("identification:");
                json.append("{");
                json.append("status:").append(user.identification.status).append(",");
                json.append("serialId:").append(user.identification.serialId).append(",");
                json.append("serialName:").append("\"").append(escapeText(user.identification.serialName)).append("\"").append(",");
                json.append("masterId:").append(user.identification.masterId).append(",");
                json.append("masterName:").append("\"").append(escapeText(user.identification.masterName)).append("\"").append(",");
                json.append("carId:").append(user.identification.carId).append(",");
                json.append("carName:").append("\"").append(escapeText(user.identification.carName)).append("\"").append(",");
                json.append("identified:").append(user.identification.isIdentityed());
                json.append("}").append(",");
            }

            // Only the status value of identity is written; nothing else from that object is kept.
            if (user.identity != null) {
                json.append("identity:");
                json.append("{");
                json.append("status:").append(user.identity.status);
                json.append("}").append(",");
            }

            // The self-media id is written bare, while the name and summary are quoted and
            // escaped.
            if (user.selfMedia != null) {
                json.append("selfMedia:");
                json.append("{");
                json.append("id:").append(user.selfMedia.id).append(",");
                json.append("name:").append("\"").append(escapeText(user.selfMedia.name)).append("\"").append(",");
                json.append("summary:").append("\"").append(escapeText(user.selfMedia.summary)).append("\"");
                json.append("}").append(",");
            }

            // Closes the outer object right after the last block's trailing comma.
            json.append("}");
            s = json.toString();
            // Every built string is logged under the tag mylog, including the user's names.
            LogUtil.d("mylog", "" + s);
        }
        return s;
    }

    private static String escapeText(Object value) {
        // String.valueOf turns null into the text "null", which then lands inside quotes instead
        // of becoming a JSON null.
        String text = String.valueOf(value);
        // Backslashes must be doubled before quotes are escaped. With the input a"b, the order
        // here gives a\"b. Escaping quotes first would give a\"b and then a\\"b after backslashes
        // are doubled, and that leaves the quote unescaped and ends the string early.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
