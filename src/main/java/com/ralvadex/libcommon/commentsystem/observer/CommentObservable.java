package com.ralvadex.libcommon.commentsystem.observer;

import java.util.Observable;

/**
 * The click events of comment rows (a comment bean carrying its click type and position, or a
 * marker string such as "COMMENT_EMPTY_ITEM5"), handed to the comment pages that observe it.
 */
public class CommentObservable extends Observable {

    private static volatile CommentObservable instance;

    private CommentObservable() {
    }

    public static CommentObservable getInstance() {
        if (instance == null) {
            synchronized (CommentObservable.class) {
                if (instance == null) {
                    instance = new CommentObservable();
                }
            }
        }
        return instance;
    }

    public void addData(Object data) {
        setChanged();
        notifyObservers(data);
    }

    /**
     * count is the change of the comment count that the event brings; the observers read it from
     * the bean (newCommentCount).
     */
    public void addData(Object data, int count) {
        addData(data);
    }
}
