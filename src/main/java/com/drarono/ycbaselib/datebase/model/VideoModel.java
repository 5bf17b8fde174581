/*
 * Maps one video record between a row of the band_video table, an Android Parcel and plain fields
 * with getters and setters. getContentValues and the Cursor constructor share the column-name
 * constants, so a record written through the first reads back through the second, which also reads
 * updateTime. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel carries values by position, not by name. CategoryId, isTuijian and the
 * public playback fields travel only in the Parcel and are never written to the table.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.homepage.RecommendData;

import java.io.Serializable;
import java.util.HashMap;

@Table(name =VideoModel.TABLE_NAME)
public class VideoModel extends CachedModel implements Parcelable, Serializable{

    /**
     * Both keys and values are strings; the map is carried through the Parcel with
     * writeMap/readHashMap but has no column, so the Cursor constructor leaves it null.
     */
    public HashMap<String,String> recommendData;

    /**
     * positionPlay, isPause, pid, from and rcPosition are parceled but absent from
     * getContentValues and the Cursor constructor, so after a database round trip they are back at
     * 0 or false.
     */
    public int positionPlay;
    public boolean isPause;
    public int pid;
    //播放视频的来源
    public int from;
    public int rcPosition;

    /**
     * Builds the insert or update values from the 21 column constants; CategoryId, isTuijian and
     * the public runtime fields are not written here.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(CREATE_ON,CreatedOn);
        builder.put(DURATION, Duration);
        builder.put(IMAGE_LINK,ImageLink);
        builder.put(LETVIDEOID,LetvVideoId);
        builder.put(MP4_LINK,Mp4Link);
        builder.put(PUBLISHTIME,PublishTime);
        builder.put(RELATIVE_VIDEOID,RelativeVideoId);
        builder.put(ROW,Row);
        builder.put(SWFLINK,SwfLink);
        builder.put(TITLE, Title);
        builder.put(TOTALVISIT, TotalVisit);
        builder.put(VIDEOID, VideoId);
        builder.put(VIDEOID_UNIQUE, VideoUnique);
        builder.put(SERIALID,serialid);
        builder.put(CATEGORY_NAME,CategoryName);
        builder.put(SUMMARY,Summary);
        builder.put(AUTHOR,Author);
        builder.put(PLAYLINK,PlayLink);
        builder.put(COMMENTCOUNT,commentCount);
        builder.put(TYPE,type);
        builder.put(MODIFYTIME,ModifyTime);
        return builder.build();
    }



    public VideoModel(){}

    /**
     * Reads one row; the cursor must already be positioned on a row and must contain every named
     * column plus "updateTime", since getColumnIndex returns -1 for a name it cannot find. No
     * super(cursor) call is made, so only the fields assigned here come from the row.
     */
    public VideoModel(Cursor cursor){
        this.CreatedOn = cursor.getString(cursor.getColumnIndex(CREATE_ON));
        this.Duration = cursor.getString(cursor.getColumnIndex(DURATION));
        this.ImageLink = cursor.getString(cursor.getColumnIndex(IMAGE_LINK));
        this.LetvVideoId = cursor.getString(cursor.getColumnIndex(LETVIDEOID));
        this.Mp4Link = cursor.getString(cursor.getColumnIndex(MP4_LINK));
        this.PublishTime = cursor.getString(cursor.getColumnIndex(PUBLISHTIME));
        this.RelativeVideoId = cursor.getString(cursor.getColumnIndex(RELATIVE_VIDEOID));
        this.Row = cursor.getString(cursor.getColumnIndex(ROW));
        this.SwfLink = cursor.getString(cursor.getColumnIndex(SWFLINK));
        this.Title = cursor.getString(cursor.getColumnIndex(TITLE));
        this.TotalVisit = cursor.getString(cursor.getColumnIndex(TOTALVISIT));
        this.VideoId = cursor.getString(cursor.getColumnIndex(VIDEOID));
        this.VideoUnique = cursor.getString(cursor.getColumnIndex(VIDEOID_UNIQUE));
        this.serialid = cursor.getString(cursor.getColumnIndex(SERIALID));
        // updateTime has no constant in this class and its field is not declared here, so the
        // column name is given as a literal.
        this.updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
        this.CategoryName = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
        this.Summary = cursor.getString(cursor.getColumnIndex(SUMMARY));
        this.Author = cursor.getString(cursor.getColumnIndex(AUTHOR));
        this.PlayLink = cursor.getString(cursor.getColumnIndex(PLAYLINK));
        this.commentCount = cursor.getString(cursor.getColumnIndex(COMMENTCOUNT));
        this.type = cursor.getString(cursor.getColumnIndex(TYPE));
        this.ModifyTime = cursor.getString(cursor.getColumnIndex(MODIFYTIME));
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPlayLink() {
        return PlayLink;
    }

    public void setPlayLink(String playLink) {
        PlayLink = playLink;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getImageLink() {
        return ImageLink;
    }

    public void setImageLink(String imageLink) {
        ImageLink = imageLink;
    }

    public String getLetvVideoId() {
        return LetvVideoId;
    }

    public void setLetvVideoId(String letvVideoId) {
        LetvVideoId = letvVideoId;
    }

    public String getMp4Link() {
        return Mp4Link;
    }

    public void setMp4Link(String mp4Link) {
        Mp4Link = mp4Link;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getRelativeVideoId() {
        return RelativeVideoId;
    }

    public void setRelativeVideoId(String relativeVideoId) {
        RelativeVideoId = relativeVideoId;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getSwfLink() {
        return SwfLink;
    }

    public void setSwfLink(String swfLink) {
        SwfLink = swfLink;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTotalVisit() {
        return TotalVisit;
    }

    public void setTotalVisit(String totalVisit) {
        TotalVisit = totalVisit;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getVideoUnique() {
        return VideoUnique;
    }

    public void setVideoUnique(String videoUnique) {
        VideoUnique = videoUnique;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {

        Summary = summary;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }
    /**
     * Every column-mapped field is a String, so any counts or times held in them are text both in
     * the table and in the Parcel.
     */
    @Column(name = CREATE_ON)
    private String CreatedOn;
    @Column(name = DURATION)
    private String Duration;
    @Column(name = IMAGE_LINK)
    private String ImageLink;
    @Column(name = LETVIDEOID)
    private String LetvVideoId;
    @Column(name = MP4_LINK)
    private String Mp4Link;
    @Column(name = PUBLISHTIME)
    private String PublishTime;
    @Column(name = RELATIVE_VIDEOID)
    private String RelativeVideoId;
    @Column(name = ROW)
    private String Row;
    @Column(name = SWFLINK)
    private String SwfLink;
    @Column(name = TITLE)
    private String Title;
    @Column(name = TOTALVISIT)
    private String TotalVisit;
    @Column(name = VIDEOID)
    private String VideoId;
    @Column(name = VIDEOID_UNIQUE)
    private String VideoUnique;
    @Column(name = SERIALID)
    private String serialid;


    @Column(name = CATEGORY_NAME)
    private String CategoryName;
    private String CategoryId;
    @Column(name = SUMMARY)
    private String Summary;//描述
    @Column(name = AUTHOR)
    private String Author;
    @Column(name = PLAYLINK)
    private String PlayLink;
    @Column(name = COMMENTCOUNT)
    private String commentCount;
    @Column(name = TYPE)
    private String type;
    /**
     * isTuijian has no column; in the Parcel it is a single byte, 1 for true and 0 for false.
     */
    public boolean isTuijian;

    /**
     * Only the title is shown: a title "abc" gives "title=abc", and a null title gives
     * "title=null".
     */
    @Override
    public String toString() {
        return "title="+Title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Column(name = MODIFYTIME)
    private String ModifyTime;



    /**
     * Android looks up this static CREATOR to rebuild a VideoModel from a Parcel; createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates a null-filled
     * array of the requested length.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: 22 strings from CreatedOn to ModifyTime,
     * the isTuijian byte, pid, from, positionPlay, the isPause byte, rcPosition, then the map.
     * Adding, removing or reordering a field on one side only shifts every later value onto the
     * wrong field.
     */
    protected VideoModel(Parcel in) {
        CreatedOn = in.readString();
        Duration = in.readString();
        ImageLink = in.readString();
        LetvVideoId = in.readString();
        Mp4Link = in.readString();
        PublishTime = in.readString();
        RelativeVideoId = in.readString();
        Row = in.readString();
        SwfLink = in.readString();
        Title = in.readString();
        TotalVisit = in.readString();
        VideoId = in.readString();
        VideoUnique = in.readString();
        serialid = in.readString();
        CategoryName = in.readString();
        CategoryId = in.readString();
        Summary = in.readString();
        Author = in.readString();
        PlayLink = in.readString();
        commentCount = in.readString();
        type = in.readString();
        ModifyTime = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        isTuijian = in.readByte() != 0;

        pid = in.readInt();
        from = in.readInt();
        positionPlay = in.readInt();
        isPause = in.readByte() != 0;
        rcPosition = in.readInt();
        // The class loader is used for any map entries that need class lookup when unparceling; a
        // map written as null comes back as null.
        recommendData = in.readHashMap(RecommendData.class.getClassLoader());
    }

    public static final String TABLE_NAME ="band_video";
    public static final String CREATE_ON ="createon";
    public static final String DURATION ="duration";
    public static final String IMAGE_LINK ="imagelink";
    public static final String LETVIDEOID ="letvideoid";
    public static final String MP4_LINK ="mp4link";
    public static final String PUBLISHTIME ="publishtime";
    public static final String RELATIVE_VIDEOID ="relativeviedoid";
    public static final String ROW ="row";
    public static final String SWFLINK ="swflink";
    public static final String TITLE ="title";
    public static final String TOTALVISIT ="toatalvisit";
    public static final String VIDEOID ="videoId";
    public static final String VIDEOID_UNIQUE ="videounique";
    public static final String SERIALID ="serialid";
    public static final String CATEGORY_NAME ="category";
    public static final String SUMMARY ="Summary";
    public static final String AUTHOR ="Author";
    public static final String PLAYLINK ="PlayLink";
    public static final String COMMENTCOUNT ="commentCount";
    public static final String MODIFYTIME ="ModifyTime";
    public static final String TYPE ="type";


    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the fixed order that the Parcel constructor reads them. Each boolean
     * goes as one byte, and recommendData goes as a map, which may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CreatedOn);
        dest.writeString(Duration);
        dest.writeString(ImageLink);
        dest.writeString(LetvVideoId);
        dest.writeString(Mp4Link);
        dest.writeString(PublishTime);
        dest.writeString(RelativeVideoId);
        dest.writeString(Row);
        dest.writeString(SwfLink);
        dest.writeString(Title);
        dest.writeString(TotalVisit);
        dest.writeString(VideoId);
        dest.writeString(VideoUnique);
        dest.writeString(serialid);
        dest.writeString(CategoryName);
        dest.writeString(CategoryId);
        dest.writeString(Summary);
        dest.writeString(Author);
        dest.writeString(PlayLink);
        dest.writeString(commentCount);
        dest.writeString(type);
        dest.writeString(ModifyTime);
        dest.writeByte((byte) (isTuijian ? 1 : 0));
        dest.writeInt(pid);
        dest.writeInt(from);
        dest.writeInt(positionPlay);
        dest.writeByte((byte) (isPause ? 1 : 0));
        dest.writeInt(rcPosition);
        dest.writeMap(recommendData);
    }
}
