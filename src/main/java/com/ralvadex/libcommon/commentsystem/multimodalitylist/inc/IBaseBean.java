package com.ralvadex.libcommon.commentsystem.multimodalitylist.inc;

/**
 * An item of a multi-type list. The state type tells the item views which one draws it.
 */
public interface IBaseBean {

    int getStateType();
}
