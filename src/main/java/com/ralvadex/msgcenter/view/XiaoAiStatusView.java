/*
 * View contract that receives a XiaoAi status result for a given car model id, or an error text.
 */
package com.ralvadex.msgcenter.view;

import presenter.XiaoAiPresenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.msgcenter.model.XiaoAiStatusModel;

public interface XiaoAiStatusView extends BaseView<XiaoAiPresenter> {
    void showXiaoAiStatus(String carModelId, HttpResult<XiaoAiStatusModel> result);

    void showError(String str);
}
