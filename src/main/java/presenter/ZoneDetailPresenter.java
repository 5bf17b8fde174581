/*
 * Presenter for a zone detail screen that builds parameter maps, sends them through ZoneService
 * via HttpClient, and routes each success or failure back to the ZoneDetailView together with the
 * tag the request was given. Every request callback reports availability through isSelected, which
 * reads the view's selection state, and each request's disposable is handed to the inherited add.
 * Praise requests also keep the latest disposable, so a new praise call cancels the one before it.
 * Dialog helpers turn user choices into the report and getZoneText requests. List helpers locate
 * and refresh an adapter item by state type, and a page-sync model collects one result per action
 * code.
 */
package presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.widgt.BaseAttentionView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libinteraction_zone.adapter.ZoneDetailAdapter;
import com.ralvadex.libinteraction_zone.model.AttentionBean;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;
import com.ralvadex.libinteraction_zone.model.ZoneDetailBean;
import com.ralvadex.libinteraction_zone.model.ZonePraiseBean;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.drarono.viewmodel.interaction.zone.PageSynActionModel;
import com.drarono.viewmodel.interaction.zone.PageSynModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ZoneDetailPresenter extends BasePresenter5 implements ZoneDetailContract.ZoneDetailPresenter {
    /**
     * Most recent praise request. requestPraise disposes it if it is still active before replacing
     * it, so this presenter has one praise call in flight at a time.
     */
    private Disposable praiseDisposable;
    private final ZoneDetailContract.ZoneDetailView view;
    private final ZoneService api;
    /**
     * Null until initPageSync runs. Until then updateSyncAction does nothing and getSyncModel
     * returns null.
     */
    private PageSynModel syncModel;

    public ZoneDetailPresenter(ZoneDetailContract.ZoneDetailView view) {
        this.view = view;
        // The service is created once here and shared by every request method.
        api = new ZoneService();
    }

    @Override
    public boolean isSelected() {
        // False when no view was supplied, so a presenter built with a null view reports every
        // request as unavailable.
        return view != null && view.hasSelection();
    }

    @Override
    public void requestCancelAttention(String bizId, String userId, boolean cancel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", userId);
        // The request sent is getZoneDetail, with the user id under "id", and a success is
        // delivered to the view as zone detail; bizId and cancel are not sent.
        Observable<HttpResult<ZoneDetailBean>> observable = api.getZoneDetail(params);
        // bizId becomes the request tag, and every view callback below receives that tag back.
        add(HttpClient.request(observable).tag(bizId).callback(new LoadingCallback<HttpResult<ZoneDetailBean>>() {

            @Override
            public void deliver(String tag, HttpResult<ZoneDetailBean> response) {

            }

            @Override
            public void onLoading(String tag) {
                // Only a tag equal to S_TAG_INIT, ignoring case, triggers onAttentionComplete; for
                // any other bizId the loading state is not reported to the view.
                if ("S_TAG_INIT".equalsIgnoreCase(tag)) {
                    view.onAttentionComplete();
                }
            }

            @Override
            public void onSuccess(String tag, HttpResult<ZoneDetailBean> response) {
                // onDetailComplete runs before the data is shown, and response.data is passed on
                // without a null check.
                view.onDetailComplete();
                view.showZoneDetail(tag, response.data);
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                view.showDetailError(tag, tr);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }

    @Override
    public void requestAddAttention(String bizId, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends getZoneText with the given id. showDeleteDialog calls this with an empty tag when
        // its delete button is pressed.
        Observable<HttpResult<String>> observable = api.getZoneText(params);
        add(HttpClient.request(observable).tag(bizId).callback(new LoadingCallback<HttpResult<String>>() {

            @Override
            public void deliver(String tag, HttpResult<String> response) {

            }

            @Override
            public void onSuccess(String tag, HttpResult<String> response) {
                // Besides isAvailable, success and failure each check isSelected again, so the
                // view is not called if its selection is gone by delivery time.
                if (isSelected()) {
                    view.onAddAttention(tag);
                }
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                if (isSelected()) {
                    view.showCancelError(tag, tr);
                }
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onLoading(String tag) {

            }

        }).execute());
    }

    @Override
    public void requestEstimateAdd(String bizId, String trendId, String userId, String reportType, String tips, String serialId, String guid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trendId", trendId);
        params.put("userId", userId);
        params.put("reportType", reportType);
        // The free text passes through limitContent before it is sent as content, so text longer
        // than 50 characters is cut to its first 50.
        params.put("content", limitContent(tips));
        params.put("serialId", serialId);
        params.put("guid", guid);
        // All six values go to reportZone. On success the view receives onCancelAttention, and on
        // failure showAddError, each with the request tag.
        Observable<HttpResult<String>> observable = api.reportZone(params);
        add(HttpClient.request(observable).tag(bizId).callback(new LoadingCallback<HttpResult<String>>() {

            @Override
            public void deliver(String tag, HttpResult<String> response) {

            }

            @Override
            public void onSuccess(String tag, HttpResult<String> response) {
                view.onCancelAttention(tag);
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                view.showAddError(tag, tr);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onLoading(String tag) {

            }
        }).execute());
    }

    @Override
    public void requestPraise(String tag, String bizId, int estimate, String authorId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bizId", bizId);
        params.put("bizType", "62");
        // Anonymous users are sent as userId "0" with an empty userName, so both keys are always
        // present in the request.
        if (ModuleRouter.isLoggedIn()) {
            params.put("userId", ModuleRouter.getUserId());
            params.put("userName", ModuleRouter.getUserName());
        } else {
            params.put("userId", "0");
            params.put("userName", "");
        }
        params.put("client", "3");
        params.put("estimate", estimate);
        // occurTime is the current epoch time in milliseconds, turned into a String by
        // concatenation.
        params.put("occurTime", System.currentTimeMillis() + "");
        params.put("authorId", authorId);

        Observable<HttpResult<ZonePraiseBean>> observable = api.praise(params);
        //取消网络请求
        if (praiseDisposable != null && !praiseDisposable.isDisposed()) {
            praiseDisposable.dispose();
        }

        // The result is kept in praiseDisposable for the next call and is also passed to add, like
        // the other requests.
        praiseDisposable = HttpClient.request(observable).tag(tag).callback(new LoadingCallback<HttpResult<ZonePraiseBean>>() {

            @Override
            public void deliver(String tag, HttpResult<ZonePraiseBean> response) {

            }

            @Override
            public void onSuccess(String tag, HttpResult<ZonePraiseBean> response) {
                view.showPraise(tag, response.data);
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                view.showEstimateError(tag, tr);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onLoading(String tag) {

            }
        }).execute();
        add(praiseDisposable);
    }

    @Override
    public void loadZoneDetailPage(String bizId, int pageIndex, int followedUserId, String followType, int size, int index) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys differ from argument names: followType is sent as otherUserId and pageIndex as
        // mediaUid. size is not sent at all and is only handed back to the view.
        params.put("followedUserId", followedUserId);
        params.put("otherUserId", followType);
        params.put("mediaUid", pageIndex);
        params.put("index", index);

        Observable<HttpResult<RecommendListUser>> observable = api.getRecommendUsers(params);
        add(HttpClient.request(observable).tag(bizId).callback(new LoadingCallback<HttpResult<RecommendListUser>>() {

            @Override
            public void deliver(String tag, HttpResult<RecommendListUser> response) {

            }

            @Override
            public void onSuccess(String tag, HttpResult<RecommendListUser> response) {
                // A success with null data is turned into a failure that carries a Throwable with
                // a fixed message, so the view takes the same showPraiseError path as a network
                // error.
                if (response.data != null) {
                    // followedUserId and size are captured from the call and returned unchanged
                    // alongside the data.
                    view.showRecommendUsers(tag, response.data, followedUserId, size);
                } else {
                    view.showPraiseError(tag, new Throwable("关注失败"), size);
                }
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                view.showPraiseError(tag, tr, size);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onLoading(String tag) {

            }
        }).execute());
    }

    @Override
    public void loadRecommendUsers(String bizId, int friendId, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);

        // The request sent is unfollow with friendId. position is not sent and is only echoed back
        // to showAttention or showPraiseError.
        Observable<HttpResult<AttentionBean>> observable = api.unfollow(params);
        add(HttpClient.request(observable).tag(bizId).callback(new LoadingCallback<HttpResult<AttentionBean>>() {

            @Override
            public void deliver(String tag, HttpResult<AttentionBean> response) {

            }

            @Override
            public void onSuccess(String tag, HttpResult<AttentionBean> response) {
                // response.data goes to the view without a null check, unlike the null handling in
                // loadZoneDetailPage.
                view.showAttention(tag, response.data, position);
            }

            @Override
            public void onFail(String tag, Throwable tr) {
                view.showPraiseError(tag, tr, position);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }

            @Override
            public void onLoading(String tag) {

            }
        }).execute());
    }

    @Override
    public void toggle() {

    }

    /**
     * Text longer than 50 characters is returned as its first 50 characters; for example, a
     * 72-character tip becomes its first 50. Anything else, including null or empty input, is
     * returned by TextSanitizer.sanitize instead.
     */
    private Object limitContent(String content) {
        if (!TextUtils.isEmpty(content) && content.length() > 50) {
            return content.substring(0, 50);
        } else {
            return TextSanitizer.sanitize(content);
        }
    }

    /**
     * Shows a list dialog with five entries; each click sends report type "1" to "5" through
     * requestEstimateAdd and then dismisses the dialog. Arguments shift by one position in that
     * call: the request tag is empty, tag fills trendId, bizId fills userId, id fills the content,
     * districtId fills serialId and from fills guid.
     */
    public void showReportDialog(Activity activity, final String tag, final String bizId, final String id, final String districtId, final String from) {
        DialogBuilder.createList()
                .addButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The report is sent before dismiss, and the dialog closes without
                                // waiting for the request's outcome.
                                requestEstimateAdd("", tag, bizId, "1", id, districtId, from);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "非法广告";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                requestEstimateAdd("", tag, bizId, "2", id, districtId, from);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "内容低俗";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                requestEstimateAdd("", tag, bizId, "3", id, districtId, from);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "血腥暴力";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                requestEstimateAdd("", tag, bizId, "4", id, districtId, from);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "其它问题";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                requestEstimateAdd("", tag, bizId, "5", id, districtId, from);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "反动言论";
                    }
                })
                .build(activity).show();
    }

    /**
     * Shows a two-button confirmation. The first button only dismisses; the second calls
     * requestAddAttention with an empty tag and bizId as the id, then dismisses.
     */
    public void showDeleteDialog(Activity activity, final String bizId) {
        DialogBuilder.create()
                .setMessage("确定删除本条动态么?")
                .addButtons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "取消";
                    }
                }, new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                requestAddAttention("", bizId);
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "删除";
                    }
                })
                .build(activity).show();
    }

    /**
     * Linear scan that returns the first position whose state type is 601. It returns -1 for a
     * null or empty list or when no entry matches.
     */
    public int indexOfStateType601(List<IBaseBean> datas) {
        if (null != datas && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                IBaseBean entity = datas.get(i);
                if (601 == entity.getStateType()) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Same scan as indexOfStateType601, matching state type 605 instead.
     */
    public int indexOfStateType605(List<IBaseBean> datas) {
        if (null != datas && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                IBaseBean entity = datas.get(i);
                if (605 == entity.getStateType()) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Returns without any change if the bean, adapter or attention view is null. The item it
     * updates is taken from the adapter's own data.
     */
    public void updateConcernState(ZoneDetailBean zoneDetailBean, BaseAttentionView attentionLy, ZoneDetailAdapter adapter, int mediaUid) {
        if (null == zoneDetailBean || null == adapter || null == attentionLy) {
            return;
        }

        List<IBaseBean> data = adapter.getData();
        // Only the first item with state type 601 is updated.
        int index = indexOfStateType601(data);
        //不存在
        if (-1 == index) {
            return;
        }

        // Both the adapter's item count and the data list must extend past index before the item
        // is touched; for example, index 0 needs at least one item in each.
        if (adapter.getItemCount() > index && data.size() > index) {
            IBaseBean iBaseBean = data.get(index);
            if (601 == iBaseBean.getStateType()) {
                // Items with state type 601 must be ZoneDetailBean instances, or this cast throws
                // ClassCastException.
                ZoneDetailBean detailBean = (ZoneDetailBean) iBaseBean;
                if (null != detailBean.user) {
                    // The model is written first and the attention view is given the same value,
                    // so the stored followType and the displayed state match.
                    detailBean.user.followType = mediaUid;
                    attentionLy.setConcernState(mediaUid);
                }
            }

            // Once the bounds check passes, the row is refreshed even when user is null.
            adapter.notifyItemChanged(index);
        }
    }

    public void initPageSync(String bizId) {
        // Each call replaces the previous model and drops any actions recorded so far. The type is
        // fixed at 62 and the action list starts empty.
        syncModel = new PageSynModel();
        syncModel.id = bizId;
        syncModel.type = 62;
        syncModel.actionList = new ArrayList<PageSynActionModel>();
    }

    public PageSynModel getSyncModel() {
        return syncModel;
    }

    /**
     * Synchronized, so concurrent calls on this presenter do not interleave the remove and the add
     * on the shared list. An existing entry with the same action code is removed and a new one
     * appended. For example, with actions [1, 2], recording 1 again gives [2, 1] with the new
     * result.
     */
    public synchronized void updateSyncAction(int action, String result) {
        if (null != syncModel) {
            List<PageSynActionModel> actionList = syncModel.actionList;
            if (null != actionList) {
                int index = indexOfAction(actionList, action);
                if (index >= 0) {
                    actionList.remove(index);
                }
                PageSynActionModel syncAction = new PageSynActionModel();
                syncAction.action = action;
                syncAction.setResult(result);
                actionList.add(syncAction);
                syncModel.actionList = actionList;
            }
        }
    }

    /**
     * Returns the first position whose action equals the given code, or -1 for a null or empty
     * list or when nothing matches.
     */
    private int indexOfAction(List<PageSynActionModel> actionList, int action) {
        if (actionList != null && actionList.size() > 0) {
            for (int i = 0; i < actionList.size(); i++) {
                PageSynActionModel actionModel = actionList.get(i);
                if (action == actionModel.action) {
                    return i;
                }
            }
        }
        return -1;
    }
}
