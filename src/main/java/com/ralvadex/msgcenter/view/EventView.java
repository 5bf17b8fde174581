/*
 * View contract for the chat message presenter, with failure, success and event callbacks.
 */
package com.ralvadex.msgcenter.view;

import presenter.ChatMessagePresenter;

public interface EventView extends BaseView<ChatMessagePresenter> {

    void onFailure();

    void onSuccess3();

    void onEvent2(String noteId, Object locationObj);
}
