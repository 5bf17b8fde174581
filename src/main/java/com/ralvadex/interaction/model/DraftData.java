/*
 * Mutable record of a video draft: output path, text, car series, location, city, topic, cover,
 * save-to-album choice, video size, entry point, music and album origin. Each setter returns this,
 * so a draft can be built in one chained expression, such as new
 * DraftData().setContent(text).setLat(lat).setLon(lon). Fields start at Java defaults: null
 * strings and music info, 0 numbers, false flags. An unset topic therefore reads as relateTopicId
 * 0, and an unset size as 0 by 0.
 */
package com.ralvadex.interaction.model;

public class DraftData {

    private String videoOutPutPath;
    private String content;
    private String serialId;
    private String serialName;
    /**
     * Stored as float, which keeps about seven significant digits, so a coordinate such as
     * 116.3974 keeps four decimals but finer digits may round away.
     */
    private float lat;
    private float lon;
    private String cityId;
    private long relateTopicId;
    private String relateTopicName;
    private String coverImagePath;
    /**
     * False by default, so a draft is not marked for album saving unless setSave2Album(true) is
     * called.
     */
    private boolean save2Album;

    /**
     * Height and width have separate setters, and neither checks the other, so a caller must set
     * both to describe the frame.
     */
    private int videoHeight;
    private int videoWidth;
    /** The recorder's entry point (RecordActivity.extraFrom) the draft was made from. */
    private int from;
    private int musicId;
    /**
     * Written with its full package name because it comes from the shortvideo model package, which
     * this file does not import.
     */
    private com.ralvadex.shortvideo.model.BgmInfo musicBgmInfo;
    private boolean videoFromAlbum;

    public boolean isSave2Album() {
        return save2Album;
    }

    /**
     * Returning this, as every setter here does, lets setter calls chain; the getters return the
     * stored values unchanged.
     */
    public DraftData setSave2Album(boolean save2Album) {
        this.save2Album = save2Album;
        return this;
    }

    public String getVideoOutPutPath() {
        return videoOutPutPath;
    }

    public DraftData setVideoOutPutPath(String videoOutPutPath) {
        this.videoOutPutPath = videoOutPutPath;
        return this;
    }

    public String getContent() {
        return content;
    }

    public DraftData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getSerialId() {
        return serialId;
    }

    public DraftData setSerialId(String serialId) {
        this.serialId = serialId;
        return this;
    }

    public String getSerialName() {
        return serialName;
    }

    public DraftData setSerialName(String serialName) {
        this.serialName = serialName;
        return this;
    }

    public float getLat() {
        return lat;
    }

    public DraftData setLat(float lat) {
        this.lat = lat;
        return this;
    }

    public float getLon() {
        return lon;
    }

    public DraftData setLon(float lon) {
        this.lon = lon;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public DraftData setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public long getRelateTopicId() {
        return relateTopicId;
    }

    public DraftData setRelateTopicId(long relateTopicId) {
        this.relateTopicId = relateTopicId;
        return this;
    }

    public String getRelateTopicName() {
        return relateTopicName;
    }

    public DraftData setRelateTopicName(String relateTopicName) {
        this.relateTopicName = relateTopicName;
        return this;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public DraftData setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
        return this;
    }

    public DraftData setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public DraftData setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }
    public int getFrom() {
        return from;
    }

    public DraftData setFrom(int from) {
        this.from = from;
        return this;
    }

    public int getMusicId() {
        return musicId;
    }

    public DraftData setMusicId(int musicId) {
        this.musicId = musicId;
        return this;
    }

    public com.ralvadex.shortvideo.model.BgmInfo getMusicBgmInfo() {
        return musicBgmInfo;
    }

    public DraftData setMusicBgmInfo(com.ralvadex.shortvideo.model.BgmInfo musicBgmInfo) {
        this.musicBgmInfo = musicBgmInfo;
        return this;
    }

    public boolean isVideoFromAlbum() {
        return videoFromAlbum;
    }

    public DraftData setVideoFromAlbum(boolean videoFromAlbum) {
        this.videoFromAlbum = videoFromAlbum;
        return this;
    }
}
