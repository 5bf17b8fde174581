package com.drarono.autoeasy.tool;

import android.text.TextUtils;

import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.PublishReputationModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a reputation the user has just published (the local PublishReputationModel) into the
 * rows the lists show, so it appears before the lists are reloaded: a KouBeiDetail for the user's
 * own reputations, a CheyouList for a forum's topics. The author is the signed-in user.
 */
public class KouBeiDetailCache {

    private static final KouBeiDetailCache INSTANCE = new KouBeiDetailCache();

    private KouBeiDetailCache() {
    }

    public static KouBeiDetailCache getInstance() {
        return INSTANCE;
    }

    /** Null for a null model. */
    public KouBeiDetail convert(PublishReputationModel model) {
        if (model == null) {
            return null;
        }
        KouBeiDetail detail = new KouBeiDetail();
        KouBeiDetail.TopicInfo info = new KouBeiDetail.TopicInfo();
        info.id = model.topicId;
        info.serialId = model.serialId;
        info.trimId = model.carId;
        info.trimName = model.carName;
        info.trimYear = model.yearType;
        info.content = model.comment;
        info.rating = model.score;
        info.createTime = formatTime(model.publishTime);
        info.topicImages = model.photos;
        info.dataType = model.dataType;
        detail.topicInfo = info;
        detail.user = UserInfo2.getUserMsg();
        return detail;
    }

    /** Null for a null model. */
    public CheyouList toCheyouList(PublishReputationModel model) {
        if (model == null) {
            return null;
        }
        CheyouList topic = new CheyouList();
        topic.topicId = model.topicId;
        topic.id = String.valueOf(model.topicId);
        topic.forumId = model.forumId;
        topic.forumName = model.forumName;
        topic.content = model.comment;
        topic.publishTime = formatTime(model.publishTime);
        topic.state = model.state;
        topic.user = UserInfo2.getUserMsg();
        topic.imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(model.photos)) {
            for (String photo : model.photos.split(",")) {
                if (!TextUtils.isEmpty(photo.trim())) {
                    topic.imageList.add(photo.trim());
                }
            }
        }
        topic.imageCount = topic.imageList.size();
        CheyouList.Koubei koubei = new CheyouList.Koubei();
        koubei.score = model.score;
        koubei.car = new CheyouList.Koubei.Car();
        koubei.car.carId = model.carId;
        koubei.car.carName = model.carName;
        koubei.car.masterId = model.masterId;
        koubei.car.masterName = model.masterName;
        koubei.car.serialId = model.serialId;
        koubei.car.serialName = model.serialName;
        topic.koubei = koubei;
        return topic;
    }

    private static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time > 0 ? time : System.currentTimeMillis()));
    }
}
