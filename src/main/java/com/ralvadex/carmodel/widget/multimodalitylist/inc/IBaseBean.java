package com.ralvadex.carmodel.widget.multimodalitylist.inc;

/**
 * An item of a multi-type list. The state type tells the delegates which row draws it.
 */
public interface IBaseBean {

    int getStateType();
}
