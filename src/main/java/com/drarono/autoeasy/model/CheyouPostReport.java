/*
 * Holds a report: the reported item's ID and a reason code.
 */
package com.drarono.autoeasy.model;

public class CheyouPostReport {

    /**
     * 如果是评论和回复举报，这里是评论或回复ID
     * 如果是帖子举报，这里是帖子ID
     */
    public int id;
    public int type;// 0-敏感用语垃圾信息,1-辱骂性言语，2-其它
}
