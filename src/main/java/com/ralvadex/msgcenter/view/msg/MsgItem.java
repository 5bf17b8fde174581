package com.ralvadex.msgcenter.view.msg;

import com.ralvadex.msgcenter.view.Typed;

/** A row of a message list; its type picks the row's view. */
public interface MsgItem extends Typed {
}
