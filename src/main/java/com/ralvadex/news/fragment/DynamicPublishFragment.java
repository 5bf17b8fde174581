/*
 * Hosts a screen for writing a post with text, images (the picker allows nine) and an optional car
 * series, then publishing it or saving it as a draft. onViewCreated builds the views and a
 * DynamicPublishPresenter, and when a draft id was passed in it restores that draft's text and
 * images. Text edits and image changes both run updatePublishButton, which sets canPublish; that
 * flag later decides whether closing asks to save a draft. The presenter receives image lists and
 * publish requests and reports back through the PublishContract.View methods here. imagePaths and
 * selectedMedia are shared by the gallery picker, the grid and the draft save and load code.
 */
package com.ralvadex.news.fragment;

import common.ActionConsumer;
import common.DynamicPublishPresenter;
import common.PublishContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.emoji.emoji.EmojiPanelController;
import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.emoji.emojicon.EmojiconEditText;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.AddImageAdapter;
import com.ralvadex.news.adapter.ImageGridAdapter;
import com.ralvadex.news.adapter.MergeAdapter;
import com.ralvadex.news.analytics.AnalyticsEvent;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.untils.CityNavigator;
import com.ralvadex.news.widget.YCDialog;
import com.ralvadex.news.widget.view.NoScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.router.Router;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class DynamicPublishFragment extends BaseNewsFragment implements PublishContract.View, TextWatcher, EmojiPanelController.OnPanelShowListener, ImageGridAdapter.OnDeleteListener, AddImageAdapter.OnAddListener {

    @BindView(R2.id.mEtContent)
    EmojiconEditText mEtContent;
    @BindView(R2.id.tv_confirm_publish)
    TextView mTvConfirmPublish;

    @BindView(R2.id.iv_emoji)
    ImageView mIvEmoji;
    @BindView(R2.id.ib_gallery)
    ImageButton mIbGallery;
    @BindView(R2.id.select_car_txt)
    TextView mSelectCar;
    @BindView(R2.id.select_car_add)
    TextView mSelectCarAdd;
    @BindView(R2.id.select_car_delete)
    TextView mSelectDelete;
    @BindView(R2.id.view_emoji_panel)
    EmojiPanelLayout mViewEmojiPanel;
    @BindView(R2.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R2.id.ll_tools)
    LinearLayout mLlTools;

    /**
     * Id of the draft being edited; 0 or less means a new post, and every draft branch checks
     * draftId > 0.
     */
    private long draftId;
    private NoScrollGridView imageGrid;
    /**
     * Image paths shown in the grid, saved into drafts and previewed on click; null until a draft
     * loads images or the gallery opens.
     */
    private ArrayList<String> imagePaths;
    /**
     * Picker entries matching imagePaths, passed back to the picker as the current selection;
     * images restored from a draft have no entry here.
     */
    List<LocalMedia> selectedMedia;

    /**
     * True when the trimmed text or the image list is non-empty; set only by updatePublishButton
     * and read by showExitDialog.
     */
    private boolean canPublish = false;

    private static final int REQUEST_CODE_PICK_IMAGE = 4454;
    private static final int MAX_IMAGE_COUNT = 9;

    public static final int MAX_CONTENT_LENGTH = 5000;

    Unbinder unbinder;

    /**
     * The id is read back in onCreate as draftId; pass 0 for a fresh post.
     */
    public static DynamicPublishFragment newInstance(long id) {
        DynamicPublishFragment fragment = new DynamicPublishFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private PublishContract.Presenter presenter;

    private EmojiPanelController emojiController;
    private String serialName;
    private YCDialog loadingDialog;
    /**
     * serialName and serialId are set from the series picker result and cleared to empty strings
     * by the delete button; serialId is sent with publish and stays null if no series was ever
     * picked.
     */
    private String serialId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // draftId stays 0 when no arguments were set.
        if (getArguments() != null) {
            draftId = getArguments().getLong("id");
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.news.fragment.DynamicPublishFragment", container);
        View root = inflater.inflate(R.layout.news_fragment_dynamic_publish, container, false);
        unbinder = ButterKnife.bind(this, root);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.news.fragment.DynamicPublishFragment");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        presenter = new DynamicPublishPresenter(this);
        // initViews and the presenter must both exist before loadDraft, because restoring images
        // calls presenter.updateImages and fills imageGrid.
        if(draftId>0) {
            // Asks a router service for the saved draft with this id; the result is expected to be
            // the map string written by showExitDialog.
            Object object=   Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/personal.core")
                    .setMethodValue("queryRecentFromDraftBox")
                    .addMethodParams("id",draftId)
                    .addMethodParams("draftBoxType","LIVESTATE")
                    .execute();
            loadDraft((String) object);
        }
    }

    // Parses a map string like "{content=..., imageurl=...}" and restores text and images
    private void loadDraft(String object) {
        if (TextUtils.isEmpty(object)) {
            return;
        }
        // Strips the outer braces. Example: "{content=hello, imageurl=a.jpg,b.jpg}" becomes
        // "content=hello, imageurl=a.jpg,b.jpg".
        String strEntity = object.substring(1,object.length()-1);
        // HashMap.toString may list either key first. With content first, the last ", imageurl="
        // is the separator, so the text may itself contain that sequence; with imageurl first, the
        // first ", content=" is used. In the example splitIndex is 13.
        int splitIndex = strEntity.startsWith(CONTENT_KEY + "=")
                ? strEntity.lastIndexOf(", " + IMAGE_URL_KEY + "=")
                : strEntity.indexOf(", " + CONTENT_KEY + "=");
        // No separator means only one entry was stored; everything goes into firstStr and
        // secondStr ends up empty.
        if (splitIndex < 0) {
            splitIndex = strEntity.length();
        }
        String firstStr = strEntity.substring(0,splitIndex);
        // Skips the comma after the separator; in the example secondStr is "
        // imageurl=a.jpg,b.jpg", and trim on the key removes the leading space.
        String secondStr = strEntity.substring(Math.min(splitIndex+1, strEntity.length()),strEntity.length());
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(firstStr)) {
            // Splits on the first "=" only, so an "=" inside the value survives: "content=a=b"
            // yields key content and value "a=b".
            int eqIndex = firstStr.indexOf("=");
            if (eqIndex > 0) {
                map.put(firstStr.substring(0,eqIndex).trim(),firstStr.substring(eqIndex+1));
            }
        }
        if (!TextUtils.isEmpty(secondStr)) {
            int eqIndex = secondStr.indexOf("=");
            if (eqIndex > 0) {
                map.put(secondStr.substring(0,eqIndex).trim(),secondStr.substring(eqIndex+1));
            }
        }
        String content = map.get(CONTENT_KEY);
        if (!TextUtils.isEmpty(content)) {
            mEtContent.setText(content);
        }
        // The stored value is comma-joined, so "a.jpg,b.jpg" restores two images; the empty value
        // saved for a post with no images is skipped.
        String imageUrl = map.get(IMAGE_URL_KEY);
        if (!TextUtils.isEmpty(imageUrl)) {
            String[] imageUrls = imageUrl.split(",");
            if (imageUrls.length!=0) {
                imagePaths = new ArrayList<>(Arrays.asList(imageUrls));
                presenter.updateImages(imagePaths);
                showImages(imagePaths);
            }
        }

    }

    /**
     * Keys shared by the draft map written in showExitDialog and parsed in loadDraft; changing
     * either stops loadDraft from finding values in drafts saved earlier.
     */
    public static final String CONTENT_KEY = "content";
    public static final String IMAGE_URL_KEY = "imageurl";
    private void initViews() {
        // Caps input at MAX_CONTENT_LENGTH characters, so longer pasted text is truncated.
        mEtContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)
        });
        mEtContent.setHint("车圈有什么新鲜事？");
        // Each edit runs onTextChanged, which refreshes the publish button state.
        mEtContent.addTextChangedListener(this);
        emojiController = new EmojiPanelController(mViewEmojiPanel, this);
        emojiController.addEditText(mEtContent, null);
        // Converts 10dp and 5dp to pixels; at a density of 3.0 they become 30 and 15.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, DensityUtils.getDisplayMetrics());
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, DensityUtils.getDisplayMetrics());
        // The image grid is built in code and added inside mFlContent, three cells per row, with
        // the margins set below.
        imageGrid = new NoScrollGridView(getParentActivity());
        imageGrid.setNumColumns(3);
        imageGrid.setHorizontalSpacing(space);
        imageGrid.setVerticalSpacing(space);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(padding, padding, padding, padding);
        imageGrid.setLayoutParams(param);
        mFlContent.addView(imageGrid);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Position indexes imagePaths directly, since image cells come first in the
                // adapter built by showImages.
                CityNavigator.previewImages(getParentActivity(), imagePaths, position, "", "");
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; bound views must not be used
        // after this.
        unbinder.unbind();
    }

    @OnClick({R2.id.iv_close, R2.id.ib_gallery, R2.id.iv_emoji, R2.id.tv_confirm_publish,R2.id.select_car_txt,R2.id.select_car_add,R2.id.select_car_delete})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ib_gallery) {
            openGallery();
        } else if (i == R.id.iv_emoji) {
            emojiController.showPanel();
        } else if (i == R.id.tv_confirm_publish) {
            // serialId is null until a series is chosen and an empty string after the delete
            // button clears it.
            presenter.publish(mEtContent.getText().toString().trim(), serialId);
        } else if (i == R.id.select_car_add || i == R.id.select_car_txt) {
            // Records keyboard state before the picker opens, so the result handler can show or
            // hide the keyboard to match.
            keyboardVisible = isKeyboardShown();
            Observable<Intent> intentObservable = CityNavigator.selectSeries(getParentActivity(),null,"series", 2);
            if (intentObservable!=null) {
                intentObservable.O00000Oo(new ActionConsumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        if (intent!=null && !TextUtils.isEmpty(intent.getStringExtra("series"))) {
                            // The series extra is JSON; optString gives an empty string for a
                            // missing field.
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(intent.getStringExtra("series"));
                            serialName=jsonObject.optString("serialName");
                            serialId=jsonObject.optString("serialId");
                            mSelectCar.setText(serialName);
                            // Swaps the add control for the delete control while a series is
                            // attached.
                            mSelectCarAdd.setVisibility(View.GONE);
                            mSelectDelete.setVisibility(View.VISIBLE);
                            if (keyboardVisible) {
                                DensityUtils.showKeyboard(getParentActivity(),mEtContent);
                            } else {
                                DensityUtils.hideKeyboard(getParentActivity());
                            }
                        }
                    }
                }, new ActionConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
            // Sent on every tap, whether or not a series is later picked.
            AnalyticsEvent.getInstance().setEventName("guanlianchexing").send();
        } else if (i == R.id.select_car_delete) {
            // Clears the series so the next publish carries an empty serialId, and restores the
            // placeholder label.
            serialName="";serialId="";
            mSelectCarAdd.setVisibility(View.VISIBLE);
            mSelectDelete.setVisibility(View.GONE);
            mSelectCar.setText(DensityUtils.getString(R.string.news_dynamic_publish_series));
        } else if (i == R.id.iv_close) {
            showExitDialog();
        }
    }

    //判断键盘是否在显示
    private boolean keyboardVisible;
    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor view
     * height. Example: a height of 1920 gives a limit of 1280, so a bottom of 1100 returns true
     * and a bottom of 1920 returns false.
     */
    public boolean isKeyboardShown() {
        int height = getParentActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getParentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return height * 2 / 3 > rect.bottom;
    }

    public void openGallery() {
        // Created lazily so onActivityResult can clear and refill the lists after the picker
        // returns.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        // Passes the current selection so the picker starts from it, allows the camera, and caps
        // the total at MAX_IMAGE_COUNT.
        PictureSelector.create(getParentActivity())
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .isCamera(true)
                .maxSelectNum(MAX_IMAGE_COUNT)
                .selectionMedia(selectedMedia)
                .forResult(REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    // The picker result is the complete new selection, so imagePaths is rebuilt
                    // from it rather than appended to; draft images absent from selectedMedia drop
                    // out here.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    for (LocalMedia media : selectedMedia) {
                        imagePaths.add(media.getPath());
                    }
                    if (!CollectionUtils.isEmpty(imagePaths)) {
                        presenter.updateImages(imagePaths);
                        showImages(imagePaths);
                    }
                    break;
            }
        }
    }


    @Override
    public void showImages(List<String> paths) {
        // Uses the imagePaths field, not paths, to decide whether publishing is allowed.
        updatePublishButton();
        // An empty adapter clears every cell, including the add tile.
        if (CollectionUtils.isEmpty(paths)) {
            ImageGridAdapter gridAdapter = new ImageGridAdapter();
            imageGrid.setAdapter(gridAdapter);
        } else {
            ImageGridAdapter gridAdapter = new ImageGridAdapter();
            gridAdapter.setData(paths);
            gridAdapter.setListener(this);
            // Below the limit an add tile follows the images: 4 images give 5 cells, while 9
            // images give 9 cells and no add tile.
            if (paths.size() < MAX_IMAGE_COUNT) {
                AddImageAdapter addAdapter = new AddImageAdapter();
                addAdapter.setListener(this);
                MergeAdapter adapter = new MergeAdapter();
                adapter.addAdapter(gridAdapter);
                adapter.addAdapter(addAdapter);
                imageGrid.setAdapter(adapter);
            } else {
                imageGrid.setAdapter(gridAdapter);
            }
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is made for each publish; onPublishSuccess and onPublishFailed dismiss the
        // one held here.
        loadingDialog = new YCDialog(getParentActivity());
        loadingDialog.showProgress("发布中……", true);
    }

    @Override
    public void onPublishSuccess() {
        DensityUtils.dismissDialog(getParentActivity(),loadingDialog);
        // A post published from a draft removes that draft before the screen closes.
        if (draftId > 0) {
            CityNavigator.deleteDraft(draftId);
        }
        AnalyticsEvent.getInstance().setEventName("fabu").send();
        ToastUtils.show("发布成功");
        getParentActivity().finish();
    }

    /**
     * Example: text "   " with no images leaves the button grey and canPublish false; adding one
     * image turns it blue and sets canPublish true.
     */
    private void updatePublishButton() {
        if (mEtContent.getText().toString().trim().length() == 0) {
            mTvConfirmPublish.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
            if (!CollectionUtils.isEmpty(imagePaths)) {
                mTvConfirmPublish.setTextColor(DensityUtils2.getColor(R.color.news_blue_00b1ff));
                canPublish=true;
            } else {
                mTvConfirmPublish.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
                canPublish=false;
            }
        } else {
            mTvConfirmPublish.setTextColor(DensityUtils2.getColor(R.color.news_blue_00b1ff));
            canPublish=true;
        }
    }

    @Override
    public void onPublishFailed() {
        DensityUtils.dismissDialog(getParentActivity(),loadingDialog);
        ToastUtils.show("发布失败");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText done by loadDraft.
        updatePublishButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onShowEmojiPanel() {
        // While the emoji panel is open the button shows the system-panel drawable; the other two
        // states restore the emoji drawable.
        mIvEmoji.setImageDrawable(DensityUtils.getDrawable(R.drawable.news_ic_system_panel));
    }

    @Override
    public void onShowSystemPanel() {
        mIvEmoji.setImageDrawable(DensityUtils.getDrawable(R.drawable.news_fabu_ico_biaoqing));
    }

    @Override
    public void onHideAllPanel() {
        mIvEmoji.setImageDrawable(DensityUtils.getDrawable(R.drawable.news_fabu_ico_biaoqing));
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached and its activity isn't finishing.
        return !getParentActivity().isFinishing() && isAdded();
    }

    @Override
    public void onAdd() {
        // The add tile reopens the same picker with the current selection.
        openGallery();
    }

    @Override
    public void onDelete(int position) {
        // Keeps selectedMedia aligned with the grid so the next pick preselects the remaining
        // images; the size check covers draft images that never had an entry.
        if (!CollectionUtils.isEmpty(selectedMedia) && selectedMedia.size() > position) {
            selectedMedia.remove(position);
        }
        // The presenter is given the position; this method does not change imagePaths itself.
        presenter.removeImage(position);
    }

    public void showExitDialog() {
        // With nothing to publish the screen closes at once, with no save prompt.
        if (!canPublish) {
            getParentActivity().finish();
            return;
        }
        DensityUtils.showDialog(DialogBuilder.create()
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return "保存我的草稿";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Joins paths with commas and no trailing comma: paths a and b
                                // give "a,b", the form loadDraft splits.
                                StringBuilder stringBuilder = new StringBuilder();
                                if (!CollectionUtils.isEmpty(imagePaths)) {
                                    int size = imagePaths.size();
                                    for (int i = 0; i < size; i++) {
                                        if (i == size -1) {
                                            stringBuilder.append(imagePaths.get(i));
                                        } else {
                                            stringBuilder.append(imagePaths.get(i)).append(",");
                                        }
                                    }
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put(CONTENT_KEY, mEtContent.getText().toString());
                                // map.toString yields the "{key=value, key=value}" text that
                                // loadDraft parses back.
                                map.put(IMAGE_URL_KEY, stringBuilder.toString());

                                // An opened draft is overwritten in place; otherwise a new one is
                                // saved. The first image and the image count go with it, or null
                                // and 0 when there are no images.
                                if (draftId > 0) {
                                    CityNavigator.updateDraft(draftId,
                                            null,
                                            CollectionUtils.isEmpty(imagePaths) ? null : imagePaths.get(0),
                                            mEtContent.getText().toString(),
                                            !CollectionUtils.isEmpty(imagePaths) ? imagePaths.size() : 0,
                                            map.toString());
                                } else {
                                    CityNavigator.saveDraft(null,
                                            CollectionUtils.isEmpty(imagePaths) ? null : imagePaths.get(0),
                                            mEtContent.getText().toString(),
                                            !CollectionUtils.isEmpty(imagePaths) ? imagePaths.size() : 0,
                                            map.toString());
                                }
                                DensityUtils.dismissDialog(dialog);
                                getParentActivity().finish();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "不保存";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils.dismissDialog(dialog);
                                // Discarding an opened draft also deletes it.
                                if (draftId > 0) {
                                    CityNavigator.deleteDraft(draftId);
                                }
                                getParentActivity().finish();
                            }
                        };
                    }
                })
                .build(getParentActivity()));
    }

    public NBSTraceUnit traceUnit;
    /**
     * These lifecycle overrides wrap the superclass calls with tracing session calls, placed
     * before and after super as each hook requires.
     */
    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.news.fragment.DynamicPublishFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ralvadex.news.fragment.DynamicPublishFragment");
    }

    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.news.fragment.DynamicPublishFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.news.fragment.DynamicPublishFragment");
    }
}
