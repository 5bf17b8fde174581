package com.drarono.autoeasy.module.cheyou.cheyoutab.loader;

import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;

import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Keeps the posts of a list in step with what happens elsewhere (likes, comments, votes, deleted
 * posts, followed authors): between start and stop it listens to the community events, changes
 * the rows of the list it was given in place and tells the listener to redraw.
 */
public class CheyouTabDataLoader {

    private List<CheyouList> dataList;
    private final CheyouTabListeners.DataChangeListener listener;
    private boolean started;

    public CheyouTabDataLoader(List<CheyouList> dataList, CheyouTabListeners.DataChangeListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    /** Points the loader at another list instance (the one the adapter now reads). */
    public void setData(List<CheyouList> dataList) {
        this.dataList = dataList;
    }

    public void start() {
        if (!started) {
            started = true;
            EventBus.getDefault().register(this);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            EventBus.getDefault().unregister(this);
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public void onEventMainThread(CheyouEvent.AgreeEvent event) {
        boolean changed = false;
        for (CheyouList item : rows()) {
            if (item != null && item.topicId == event.topicId) {
                item.agreed = event.agreed;
                item.agreeCount = event.agreeCount;
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    public void onEventMainThread(CheyouEvent.CommentAddEvent event) {
        boolean changed = false;
        for (CheyouList item : rows()) {
            if (item != null && item.topicId == event.topicID) {
                item.commentCount++;
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    public void onEventMainThread(CheyouEvent.CommentDeleteEvent event) {
        boolean changed = false;
        for (CheyouList item : rows()) {
            if (item != null && item.topicId == event.topicId && item.commentCount > 0) {
                item.commentCount--;
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    public void onEventMainThread(CheyouEvent.TouPiaoEventNew event) {
        boolean changed = false;
        for (CheyouList item : rows()) {
            if (item != null && item.topicId == event.topicID && event.tpd != null) {
                item.vote = event.tpd;
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    public void onEventMainThread(CheyouEvent.DeleteTopicEvent event) {
        boolean changed = false;
        Iterator<CheyouList> it = rows().iterator();
        while (it.hasNext()) {
            CheyouList item = it.next();
            if (item != null && item.topicId == event.topicID) {
                it.remove();
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        boolean changed = false;
        for (CheyouList item : rows()) {
            if (item != null && item.user != null && item.user.userId == event.userID) {
                item.user.followType = event.followType;
                item.isFollowed = event.followType;
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    private List<CheyouList> rows() {
        return dataList == null ? java.util.Collections.<CheyouList>emptyList() : dataList;
    }
}
