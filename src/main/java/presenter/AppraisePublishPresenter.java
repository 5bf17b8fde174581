/*
 * Drives an editing screen where a user writes a rated post (fuel use, appearance, space, comfort,
 * cost performance and similar fields), attaches pictures and submits it. It keeps the screen's
 * text state in fields, places the cursor and shows or hides the soft keyboard. Pictures are
 * compressed and uploaded one request per picture. Each network call goes through
 * NetRequestHelper.request with a tag, its handle is passed to add, and results go back to the
 * view through the contract methods. The topic, and the draft id when one is set, must be stored
 * before a submit call, because both submit methods read them from fields at call time.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralvadex.carmodel.model.AddKobeiBeen;
import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.PictureUrlBeen;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.interaction_evaluation.bean.UserBlackBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppraisePublishPresenter extends BasePresenter5 implements KobeiEditContract.EditPresenter {

    /**
     * Text and ids kept for the view to read back; topic and draftId also feed the submit
     * requests.
     */
    private String content;
    private String title;
    private KobeiApi model;
    /**
     * Created lazily by whichever of showSoftInput or hideSoftInput runs first, then reused by
     * both.
     */
    private InputMethodManager inputMethodManager;
    private int selectedIndex;
    private String draftId;
    private String remark;
    private String topic;
    private String extraInfo;

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getPublishType() {
        return publishType;
    }

    /**
     * Defaults to 1 and is only read and written through its accessors.
     */
    private int publishType = 1;
    KobeiEditContract.EditView view;

    public AppraisePublishPresenter(KobeiEditContract.EditView view) {
        this.view = view;
        // Each presenter builds its own KobeiApi, which supplies every request and the picture
        // compression.
        model = new KobeiApi();
    }

    /**
     * Unlike moveCursorTo, this does not check the text length before using the fixed offset.
     */
    public void moveCursorAfterPrefix(EditText reasonTv) {

        CharSequence text = reasonTv.getText();
        // EditText text is an Editable, which is Spannable, so this branch is normally taken;
        // other text leaves the cursor unchanged.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;

            Selection.setSelection(spanText, 4);//这个是把光标定位在前缀字符串的后面
        }
    }

    public void moveCursorToEnd(EditText reasonTv) {

        CharSequence text = reasonTv.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public void moveCursorTo(EditText reasonTv, int index) {

        CharSequence text = reasonTv.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            // Offsets up to the length are accepted, so for text "abc" an index of 3 puts the
            // cursor at the end, while 4 leaves the cursor where it was.
            if (index <= spanText.length()) {
                Selection.setSelection(spanText, index);
            }
        }
    }


    public void showSoftInput(Activity activity, EditText input) {
        // The view is made focusable first, because requestFocus does nothing on a view that
        // cannot take focus.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(input, 0);
    }

    public void hideSoftInput(Activity activity, EditText titleTv, EditText contentTv) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the keyboard using each field's window token, so it closes whichever of the two
        // fields opened it.
        inputMethodManager.hideSoftInputFromWindow(titleTv.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(contentTv.getWindowToken(), 0);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getRemark() {
        return remark;
    }

    public String getTopic() {
        return topic;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Returns the position of the first photo item whose type is 2, or -1 when the list is empty
     * or has no such item. For example, [text, photo type 4, photo type 2] gives 2.
     */
    public int findFirstType2Index(List<IBaseBean> beans) {
        int index = -1;
        if (CollectionUtils.isEmpty(beans)) {
            return index;
        }
        for (int i = 0; i < beans.size(); i++) {
            IBaseBean bean = beans.get(i);
            if (bean instanceof MultiTypeCarPublishAppraisePhotoItemBean) {
                MultiTypeCarPublishAppraisePhotoItemBean data = (MultiTypeCarPublishAppraisePhotoItemBean) bean;
                if (data != null && 2 == data.type) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Same search as findFirstType2Index, but for type 4; with the example list above it returns
     * 1.
     */
    public int findFirstType4Index(List<IBaseBean> beans) {
        int index = -1;
        if (CollectionUtils.isEmpty(beans)) {
            return index;
        }
        for (int i = 0; i < beans.size(); i++) {
            IBaseBean bean = beans.get(i);
            if (bean instanceof MultiTypeCarPublishAppraisePhotoItemBean) {
                MultiTypeCarPublishAppraisePhotoItemBean data = (MultiTypeCarPublishAppraisePhotoItemBean) bean;
                if (data != null && 4 == data.type) {
                    return i;
                }
            }
        }
        return index;
    }

    @Override
    public void refresh() {
        // Fetches the user-black data under an empty tag. A reply that is null or of another type
        // is reported as an error with a new, message-less Throwable.
        add(NetRequestHelper.request("",
                model.getUserBlack(),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String mark) {

                    }

                    @Override
                    public void onRequestSuccess(String mark, Object data) {
                        if (null == data || !(data instanceof UserBlackBean)) {
                            view.showUserBlackError(mark, new Throwable());
                        } else {
                            view.showUserBlack((UserBlackBean) data);
                        }
                    }

                    @Override
                    public void onRequestFail(String mark, Throwable e) {
                        view.showUserBlackError(mark, e);
                    }

                    @Override
                    public boolean canReceive() {
                        // Lets the callback know whether a view is attached and still reports
                        // hasSelection; isSelected below holds the rule.
                        return AppraisePublishPresenter.this.isSelected();
                    }
                })
        );
    }

    @Override
    public void uploadPictures(final String tag, final Context context, final List<LocalMedia> selectedList) {
        if (CollectionUtils.isEmpty(selectedList)) {
            return;
        }
        for (int i = 0; i < selectedList.size(); i++) {
            final LocalMedia media = selectedList.get(i);
            // Null entries are skipped, but index still counts them, so each tag matches the
            // picture's position in selectedList, not its place among uploaded pictures.
            if (media ==null){
                continue;
            }
            final int index = i;
            // No scheduler is applied, so compressPicture runs on the calling thread during
            // subscribe, one picture after another.
            Observable.create(new ObservableOnSubscribe<File>() {

                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    emitter.onNext(model.compressPicture(media.getPath(), context));
                    emitter.onComplete();
                }
            }).subscribe(new Observer<File>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(File value) {
                    // The compressed file from compressPicture goes straight to its own upload
                    // request.
                    uploadFile(value);
                }

                public void uploadFile(File value) {
                    final File file = value;
                    // A null or missing compressed file stops here without any callback, so the
                    // view receives neither a URL nor an error for that position.
                    if (value != null && file.exists()) {
                        // The tag is the caller's tag plus the list position, e.g. tag "img" and
                        // index 2 give "img2", so the view can match each URL or error to its
                        // picture.
                        add(NetRequestHelper.request(tag + index, model.uploadPicture(file), new RequestCallback() {
                            @Override
                            public void onRequestStart(String mark) {

                            }

                            @Override
                            public void onRequestSuccess(String mark, Object data) {
                                if (null == data || !(data instanceof PictureUrlBeen)) {
                                    view.showAddError(mark, new Exception("上传图片失败"));
                                } else {
                                    view.showPictureUrl(mark, (PictureUrlBeen) data);
                                }
                            }

                            @Override
                            public void onRequestFail(String mark, Throwable e) {
                                view.showAddError(mark, e);
                            }

                            @Override
                            public boolean canReceive() {
                                return AppraisePublishPresenter.this.isSelected();
                            }
                        }));
                    }
                }

                // Exceptions thrown by compression are reported to the view for that position.
                @Override
                public void onError(Throwable e) {
                    // The compression error reaches the view only while isSelected holds;
                    // otherwise it is dropped.
                    if (AppraisePublishPresenter.this.isSelected()) {
                        view.showAddError(tag + index, e);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }

    /**
     * Posts an edit of an existing entry, with the same success and error handling as submitKobei.
     */
    @Override
    public void submitEditKobei(String tag, String koubeiId, int driveDistance, String reliability,
                                String fuelConsume, String configuration, String appearance, String spaceUtilization, String comfortable, String costPerformance,
                                ArrayList<TopicInfoListBean> topicInfoList, int state, String hiddenVotes) {
        // A non-empty draft id takes the place of koubeiId; otherwise koubeiId is used. Every
        // other argument is the same in both branches, including the topic read from the field.
        add(NetRequestHelper.request(tag, !TextUtils.isEmpty(getDraftId()) ? model.publishKobei(getDraftId(), state, driveDistance, reliability,
                fuelConsume, configuration, appearance, spaceUtilization, comfortable, costPerformance, getTopic(), topicInfoList, hiddenVotes) : model.publishKobei(koubeiId, state, driveDistance, reliability,
                fuelConsume, configuration, appearance, spaceUtilization, comfortable, costPerformance, getTopic(), topicInfoList, hiddenVotes),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(String mark) {

                    }

                    @Override
                    public void onRequestSuccess(String mark, Object data) {
                        if (null == data || !(data instanceof AddKobeiBeen)) {
                            // Both a wrong or empty reply and a failed request are passed to
                            // showPictureError with the request tag.
                            view.showPictureError(mark, new Exception("网络错误"));
                        } else {
                            view.showAddResult(mark, (AddKobeiBeen) data);
                        }
                    }

                    @Override
                    public void onRequestFail(String mark, Throwable e) {
                        view.showPictureError(mark, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return AppraisePublishPresenter.this.isSelected();
                    }
                })
        );
    }

    /**
     * Posts a new entry with the trip, usage and dealer details, the ratings and the title.
     */
    @Override
    public void submitKobei(String tag, long shiJiaId, int yongTuId, String jingXiaoShangId, String yongTuText, String
            canKao, String configuration, String appearance, String spaceUtilization, String comfortable, String costPerformance
            , String title, ArrayList<TopicInfoListBean> topicInfoList, int state, String hiddenVotes)
    {
        // The title parameter shadows the field, so the request sends the argument and ignores any
        // value given to setTitle.
        add(NetRequestHelper.request(tag,
                model.publishKobei(
                        shiJiaId, yongTuId, jingXiaoShangId,
                        yongTuText, canKao,
                        configuration, appearance,
                        spaceUtilization,
                        comfortable, costPerformance, state, title, getTopic(), topicInfoList, hiddenVotes), new RequestCallback() {
                    @Override
                    public void onRequestStart(String mark) {

                    }

                    @Override
                    public void onRequestSuccess(String mark, Object data) {
                        // Success needs an AddKobeiBeen reply; anything else is reported as a
                        // network error under the same tag.
                        if (null == data || !(data instanceof AddKobeiBeen)) {
                            view.showPictureError(mark, new Exception("网络错误"));
                        } else {
                            view.showAddResult(mark, (AddKobeiBeen) data);
                        }
                    }

                    @Override
                    public void onRequestFail(String mark, Throwable e) {
                        view.showPictureError(mark, e);
                    }

                    @Override
                    public boolean canReceive() {
                        return AppraisePublishPresenter.this.isSelected();
                    }
                }));
    }

    /**
     * True only when a view is attached and reports hasSelection; every callback in this class
     * uses it to decide whether to deliver results.
     */
    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    /**
     * Does nothing here.
     */
    @Override
    public void toggle() {

    }
}
