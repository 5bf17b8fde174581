/*
 * Pairs an int result code with a CollectionResult; both can be changed after construction through
 * the setters.
 */
package com.drarono.autoeasy.module.guide.collection.model;

/**
 * @ClassName CollectionState
 * @Description 冷启动页面记录状态
 **/

public class CollectionState {

    /**
     * Only 0 and 1 are named here, but the constructor and setmState accept any int without
     * checking it.
     */
    public static final int STATE_SUCCESS=0;
    public static final int STATE_ERROR=1;

    private int mState;
    private CollectionResult mCollectionResult;

    public CollectionState(int state, CollectionResult collectionResult) {
        this.mState = state;
        this.mCollectionResult = collectionResult;
    }

    public CollectionResult getCollectionResult() {
        return mCollectionResult;
    }

    public void setCollectionResult(CollectionResult collectionResult) {
        this.mCollectionResult = collectionResult;
    }

    public int getmState() {
        return mState;
    }

    public void setmState(int state) {
        this.mState = state;
    }

}
