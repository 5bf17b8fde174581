/*
 * Holds one video list entry in public mixed-case fields and turns it into the VideoModel used by
 * the database layer through modelToModel, which copies values one setter at a time.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

public class ViedoCloumnsListModel implements Serializable {

    public String Author;

    public String CategoryId;

    public String CategoryName;

    public String CreatedOn;

    public String ImageLink;

    public String LetvVideoId;

    public String PlayLink;

    public String RelativeVideoId;

    public String Row;

    public String SwfLink;

    public String UserId;

    public String YkVideoId;

    public String VideoUnique;

    public UserMsg user;

    public String commentcount;

    public String videoid;

    public String publishtime;

    public String type;

    public String modifytime;

    public String mp4link;

    public String coverimg;

    public String duration;

    public String title;

    public String sourcename;

    /**
     * Returns a fresh VideoModel on each call, filled by twenty setter calls that pass this
     * object's strings through unchanged, nulls included; user, YkVideoId, coverimg and sourcename
     * are not carried over.
     */
    public VideoModel modelToModel() {
        VideoModel mVideoModel = new VideoModel();
        mVideoModel.setAuthor(this.Author);
        mVideoModel.setCategoryId(this.CategoryId);
        mVideoModel.setCategoryName(this.CategoryName);
        // Lower-case source fields such as commentcount are paired with camel-case setters by
        // hand, so a renamed field must be updated here as well.
        mVideoModel.setCommentCount(this.commentcount);
        mVideoModel.setDuration(this.duration);
        mVideoModel.setCreatedOn(this.CreatedOn);
        mVideoModel.setImageLink(this.ImageLink);
        mVideoModel.setLetvVideoId(this.LetvVideoId);
        mVideoModel.setModifyTime(this.modifytime);
        mVideoModel.setMp4Link(this.mp4link);
        mVideoModel.setPlayLink(this.PlayLink);
        mVideoModel.setPublishTime(this.publishtime);
        mVideoModel.setRelativeVideoId(this.RelativeVideoId);
        mVideoModel.setRow(this.Row);
        mVideoModel.setSwfLink(this.SwfLink);
        mVideoModel.setTitle(this.title);
        mVideoModel.setTotalVisit(this.totalvisit);
        mVideoModel.setType(this.type);
        mVideoModel.setVideoId(this.videoid);
        mVideoModel.setVideoUnique(this.VideoUnique);
        return mVideoModel;
    }

    /**
     * Declared after modelToModel but still read by it through setTotalVisit.
     */
    public String totalvisit;

}
