package com.drarono.autoeasy.html2local.netmodel;

import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.html2local.model.LVote;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.news.model.NetRelativeCar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Structured article as the server sends it. The cards in content become view items (tags) once,
 * on the first processData or getTag.
 */
public class NewsModel {
    public int newsId;
    public int newstype;
    public int subsnewsid;
    public String title;
    public String src;
    public String publishTime;
    public String lastModify;
    public ShareModel shareData;
    public UserMsg user;
    public List<Card> content;
    public List<NetRelativeCar> carserialData;

    private transient String originResponseString;
    private transient List<LT> tag;
    private transient AtomicBoolean processed = new AtomicBoolean(false);

    public synchronized void processData() {
        if (processed.compareAndSet(false, true)) {
            tag = Center.processDataOnBackGround(content, user);
        }
    }

    public List<LT> getTag() {
        processData();
        return tag;
    }

    /**
     * The vote items among the tags, or null when there are none.
     */
    public List<LVote> getVoteList() {
        List<LT> tags = getTag();
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        List<LVote> votes = new ArrayList<>();
        for (LT t : tags) {
            if (t instanceof LVote) {
                votes.add((LVote) t);
            }
        }
        return votes.isEmpty() ? null : votes;
    }

    /**
     * The article comes from a self-media author when it names one.
     */
    public boolean hasZimeiTi() {
        return user != null && user.userId > 0;
    }

    public int getZiMeiTiID() {
        return hasZimeiTi() ? user.userId : -1;
    }

    public String getOriginResponseString() {
        return originResponseString;
    }

    public void setOriginResponseString(String originResponseString) {
        this.originResponseString = originResponseString;
    }
}
