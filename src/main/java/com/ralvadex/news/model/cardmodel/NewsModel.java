/*
 * Holds one parsed news article with its content cards, and turns those cards into detail items
 * through NewsTagBuilder the first time they are needed. processData and getTag share one flag, so
 * the build runs at most once per instance, whichever of them runs first. getVoteList runs
 * processing first and then filters the built items for votes.
 */
package com.ralvadex.news.model.cardmodel;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.model.ShareData;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.conetentmodel.LVote;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.newstruct.NewsTagBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewsModel {
    public String publishtime;
    public String relatedSerialId;
    public int category;
    public String url;
    public String linkUrl;
    public String source;
    public ShareData shareData;
    public List<Card> content;
    public UserInfo user;
    public List<NewsRecommend> recommendData;
    public int newsId;
    public String title;
    private AtomicBoolean processed = new AtomicBoolean(false);
    private List<INewDetailData> tag;
    public void processData(){
        // Null or empty content marks the model processed without a build, so tag stays null and
        // later getTag calls return null.
        if(content==null||content.isEmpty()){
            processed.set(true);
            return;
        }
        if (processed.compareAndSet(false, true)) {
            tag = NewsTagBuilder.buildTags(content, user);
        }
    }

    public List<INewDetailData> getTag() {
        // The flag is still false only if processData never ran; in that case a toast is shown and
        // the items are built here.
        if (processed.compareAndSet(false, true)) {
            ToastUtils.show("本地化新闻内容未处理");
            tag = NewsTagBuilder.buildTags(content, user);
        }
        return tag;
    }

    public List<LVote> getVoteList() {
        processData();
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        List<LVote> votes = new ArrayList<>();
        int size = tag.size();
        for (int i=0; i<size; i++) {
            INewDetailData data = tag.get(i);
            if (data instanceof LVote) {
                votes.add((LVote) data);
            }
        }
        // Returns null rather than an empty list when nothing matches; items [text, vote, image,
        // vote] give a list of the two votes.
        return votes.isEmpty() ? null : votes;
    }

    public boolean hasZimeiTi() {
        return false;
    }

    public int getZiMeiTiID() {
        if (hasZimeiTi()) {

        }
        return -1;
    }
}
