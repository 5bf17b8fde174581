/*
 * An operation record in a post detail, identified by POST_OPERATION as its state type. It
 * inherits its stored content height from IPostContentModel; the rest are public data fields.
 */
package com.ralvadex.interactionbase.model;

public class PostDetailOperationModel extends IPostContentModel implements IPostDetailModel {
    public static final int RECODE_WRITE_IN = -100 ;

    public int action;
    public long operatorId;
    public String createTime;
    public String operatorName;
    public String content;
    public String verifyTime;
    public boolean isCanLookVerifyTime;

    @Override
    public int getStateType() {
        return POST_OPERATION;
    }

}
