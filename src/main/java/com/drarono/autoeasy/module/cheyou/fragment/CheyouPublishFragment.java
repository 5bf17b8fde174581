/*
 * Hosts the screen for composing a post: a ListView whose header holds the forum picker and the
 * title field, whose rows come from CheyouPublishAdapter, and whose footer is a news view, a vote
 * view or nothing, depending on the presenter's publish type. The presenter must be bound through
 * setPresenter or bindPresenter before onActivityCreated, because view setup reads its publish
 * type and ends by calling presenter.start. Toolbar clicks, title edits, picker results and dialog
 * choices become presenter calls, and the presenter drives the screen back through the PublishView
 * methods. Publishing and draft saving read the vote footer's state when it exists and pass
 * defaults otherwise.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.CheyouTopicModel;
import com.drarono.autoeasy.module.cheyou.AllForumListActivity;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishGalleryActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishTopicActivity;
import com.drarono.autoeasy.module.cheyou.ForumListActivity;
import com.drarono.autoeasy.module.cheyou.contract.CheyouPublishContract;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouPublishAdapter;
import com.drarono.autoeasy.module.cheyou.view.CheyouPublishNewsView;
import com.drarono.autoeasy.module.cheyou.view.CheyouPublishVoteView;
import com.drarono.autoeasy.service.CheyouPublishIntentService;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.ChooseDialog;
import com.drarono.autoeasy.widget.emoji.EmojiPanelController;
import com.drarono.autoeasy.widget.emoji.EmojiPanelLayout;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.publish.CheyouPublishContent;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;

/**
 * 发帖子
 */
@NBSInstrumented
public class CheyouPublishFragment extends BaseFragment implements CheyouPublishContract.PublishView, CheyouPublishAdapter.OnItemActionListener, EmojiPanelController.OnPanelShowListener {
    /**
     * The forum picker activities return through these codes, and onActivityResult sends both of
     * them to handleForumResult.
     */
    private static final int requestCodeForum = 2551;
    private static final int requestCodeTopic = 2552;

    /**
     * Dereferenced without null checks in initViews, initFooterView and onClick, so it has to be
     * set before onActivityCreated runs.
     */
    private CheyouPublishContract.Presenter presenter;
    private CheyouPublishAdapter adapter;
    /**
     * Created only when the publish type is neither 2 nor 3. showVote and showVoteView use it
     * unguarded, so they need a publish type that created it.
     */
    private CheyouPublishVoteView voteView;
    /**
     * Non-null only for publish type 3; setNewsData relies on that.
     */
    private CheyouPublishNewsView newsView;
    private EmojiPanelController emojiPanelController;
    /**
     * Both dialogs are built on first use and then reused.
     */
    private ChooseDialog exitDialog, imageDialog;
    private HeadViewHolder headViewHolder;
    /**
     * Screen width minus twice the horizontal content padding. For example, 1080 px with 32 px
     * padding gives 1016, which becomes the width of every image item.
     */
    private int contentWidth;// 编辑框宽度

    /**
     * Filled by CheyouPublishFragment_ViewBinding and set to null by its unbind, which is why the
     * focus and panel callbacks check these fields before touching them.
     */
    @BindView(R.id.ll_tools)
    LinearLayout mLlTools;
    @BindView(R.id.ib_gallery)
    ImageButton mIbGallery;
    @BindView(R.id.ib_topic)
    ImageButton mIbTopic;
    @BindView(R.id.ib_emojicon)
    ImageButton mIbEmojicon;
    @BindView(R.id.ib_vote)
    ImageButton mIbVote;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.view_emoji_panel)
    EmojiPanelLayout mViewEmojiPanel;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((CheyouPublishContract.Presenter) presenter);
    }

    public static CheyouPublishFragment newInstance() {
        return new CheyouPublishFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.fragment_cheyou_publish, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Computed before initViews so that contentWidth is ready before any gallery result can
        // arrive.
        contentWidth = AutoEasyApplication.getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.ksw_content_padding_hor) * 2;
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the emoji panel whenever the fragment leaves the foreground.
        emojiPanelController.hidePanel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 固定为竖屏配置
        Configuration portraitConfig = new Configuration(newConfig);
        portraitConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        // setTo writes the portrait copy back into the caller's newConfig object, so the
        // superclass sees portrait orientation whatever the device reports.
        newConfig.setTo(portraitConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters: the header and footer are added before setAdapter, the adapter needs
     * emojiPanelController, and presenter.start runs last so that its callbacks find the adapter
     * and header ready.
     */
    private void initViews() {
        mIbGallery.setOnClickListener(this);
        mIbVote.setOnClickListener(this);
        mIbTopic.setOnClickListener(this);
        mIbEmojicon.setOnClickListener(this);
        // The tools bar stays hidden until content input calls showToolsOnInput, or until the
        // title or vote editor loses focus.
        mLlTools.setVisibility(View.GONE);

        initHeaderView();
        initFooterView();

        emojiPanelController = new EmojiPanelController(mViewEmojiPanel, this);
        // 按发帖类型选择输入提示
        String hint = presenter.getPublishType() == 2 ? AppPreferences.getTextPostHint() : presenter.getPublishType() == 0 ? AppPreferences.getPostHint() : presenter.getPublishType() == 3 ? ResourceUtils.getString(R.string.description_hint_surpport_url) + "..." : getString(R.string.cheyou_content_hint);
        adapter = new CheyouPublishAdapter(emojiPanelController, hint);
        adapter.setOnItemActionListener(this);
        mLvContent.setAdapter(adapter);
        // The two true flags pause image loading both while the list scrolls and while it flings.
        mLvContent.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getInstance().getImageLoader(), true, true));
        presenter.start();
    }

    private void initHeaderView() {
        // attachToRoot is false, so the ListView supplies the layout params while addHeaderView
        // does the actual attaching.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_cheyou_publish_header, mLvContent, false);
        headViewHolder = new HeadViewHolder(view);
        headViewHolder.mTvForumName.setOnClickListener(this);
        // When the title gains focus, the tools bar and emoji panel hide and the adapter's focus
        // is cleared with -1. When the title loses focus, the tools bar reappears.
        headViewHolder.mEtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mLlTools != null) {
                    mLlTools.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
                if (mViewEmojiPanel != null && hasFocus) {
                    mViewEmojiPanel.setVisibility(View.GONE);
                }
                if (adapter != null && hasFocus) {
                    adapter.setFocusPosition(-1);
                }
            }
        });
        headViewHolder.mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (presenter != null) {
                    // The whole title is forwarded on every change, so the presenter always holds
                    // the current text.
                    presenter.onTitleChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // On older platform versions, ListView rejects a header added after an adapter is set, so
        // this has to run before setAdapter.
        mLvContent.addHeaderView(view);
    }

    private void initFooterView() {
        // Type 3 gets a news footer, type 2 gets no footer, and every other type gets a vote
        // footer.
        if (presenter.getPublishType() == 3) {
            newsView = new CheyouPublishNewsView(mActivity);
            mLvContent.addFooterView(newsView);
        } else if (presenter.getPublishType() != 2) {
            voteView = new CheyouPublishVoteView(mActivity);
            // Applies the same focus rules as the title field: gaining focus hides the tools and
            // the emoji panel and clears the adapter focus.
            voteView.setOnHasFocusListener(new CheyouPublishVoteView.OnHasFocusListener() {
                @Override
                public void onHasFocus(boolean hasFocus) {
                    if (mLlTools != null) {
                        mLlTools.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                    }
                    if (adapter != null && hasFocus) {
                        adapter.setFocusPosition(-1);
                    }
                    if (mViewEmojiPanel != null && hasFocus) {
                        mViewEmojiPanel.setVisibility(View.GONE);
                    }
                }
            });
            mLvContent.addFooterView(voteView);
            // Added to the list but hidden until showVote or showVoteView makes it visible.
            voteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The switch never returns early, so every click reaches onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_forum_name:
                presenter.onForumClick();
                break;
            case R.id.ib_gallery:
                presenter.onGalleryClick();
                break;
            case R.id.ib_topic:
                openTopicPicker();
                break;
            case R.id.ib_emojicon:
                emojiPanelController.showPanel();
                break;
            case R.id.ib_vote:
                // With no vote footer, or one that is already showing, the click only hides the
                // keyboard and scrolls to the end; otherwise it reveals the footer. The count
                // includes the header and footer: with 1 header, 3 items and 1 footer it is 5, so
                // selection 4 lands on the footer.
                if (voteView == null || voteView.getVisibility() == View.VISIBLE) {
                    ResourceUtils.hideSoftInput(mActivity);
                    if (mLvContent.getAdapter() != null && mLvContent.getAdapter().getCount() > 0) {
                        mLvContent.setSelection(mLvContent.getAdapter().getCount() - 1);
                    }
                } else {
                    showVoteView(true);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 592 are treated as gallery picks and those with 2748 as topic picks.
        switch (requestCode) {
            case 592:
                handleGalleryResult(resultCode, data);
                break;
            case requestCodeForum:
                handleForumResult(resultCode, data);
                break;
            case requestCodeTopic:
                handleForumResult(resultCode, data);
                break;
            case 2748:
                handleTopicResult(resultCode, data);
                break;
        }
        // Every result also goes to the vote footer, whatever its code, so the footer can handle
        // its own requests.
        if (voteView != null) {
            voteView.activityResult(requestCode, resultCode, data);
        }
    }

    private void handleForumResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // When an extra is missing, the id and type default to 0 and postable defaults to
            // true.
            int id = data.getIntExtra("key_forum_id", 0);
            String name = data.getStringExtra("key_forum_name");
            int type = data.getIntExtra("key_forum_type", 0);
            boolean isPostable = data.getBooleanExtra("key_is_postable", true);
            presenter.selectForum(id, name, type, isPostable);
        }
    }

    private void handleTopicResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            CheyouTopicModel model = CheyouPublishTopicFragment.getTopicFromIntent(data);
            // The topic's name is inserted at the adapter's current focus position and cursor
            // index.
            presenter.insertTopic(model.name, getForumId(), getTopicId());
        }
    }

    private void handleGalleryResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> imgList = data.getStringArrayListExtra("arg_selected_list");
            // A null or empty selection adds nothing.
            if (!CollectionUtils.isEmpty(imgList)) {
                ArrayList<CheyouPublishContent> list = new ArrayList<>();
                for (String url : imgList) {
                    // Each path becomes a content item of type 2 that is contentWidth wide, with
                    // its height taken from BitmapLoader for that width.
                    CheyouPublishContent model = new CheyouPublishContent(2);
                    model.content = url;
                    model.width = contentWidth;
                    model.height = BitmapLoader.getHeightForWidth(Uri.parse(url), contentWidth);
                    list.add(model);
                }
                presenter.addImages(list, getForumId(), getTopicId());
            }
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached, so the presenter can skip view updates after
        // the fragment is detached.
        return isAdded();
    }

    public void bindPresenter(CheyouPublishContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTopicButton() {
        mIbTopic.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVoteButton() {
        mIbVote.setVisibility(View.GONE);
    }

    @Override
    public void hideGalleryAndVoteButtons() {
        mIbGallery.setVisibility(View.GONE);
        mIbVote.setVisibility(View.GONE);
    }

    @Override
    public void setForumVisible(boolean visible) {
        // Shows or hides the whole forum row in the header.
        headViewHolder.mLlForum.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVote(CheyouPublishModel model) {
        // Reveals the vote footer and fills it from the model, which requires that voteView was
        // created.
        voteView.setVisibility(View.VISIBLE);
        voteView.setVoteModel(model);
    }

    @Override
    public void setNewsData(String url, String text) {
        newsView.setData(url, text);
    }

    @Override
    public void setContentList(ArrayList<CheyouPublishContent> list) {
        adapter.setList(list);
    }

    @Override
    public void setContentListAt(ArrayList<CheyouPublishContent> list, int at) {
        // The pending focus is set before the list is replaced, so the adapter can focus item at
        // when it rebuilds.
        adapter.setPendingFocusPosition(at);
        adapter.setList(list);
    }

    @Override
    public void openAllForumList(String title) {
        AllForumListActivity.startForResult(this, requestCodeForum, title, 1);
    }

    @Override
    public void openForumList() {
        // Uses requestCodeTopic, yet the result is handled exactly like a forum pick.
        ForumListActivity.startForResult(this, requestCodeTopic, 1, 1);
    }

    @Override
    public void setForumName(String name) {
        // A null or empty name leaves the previous text and colour unchanged.
        if (!StringUtils.isEmpty(name)) {
            headViewHolder.mTvForumName.setText(name);
            headViewHolder.mTvForumName.setTextColor(SkinManager.getInstance().getColor(R.color.new_color_e6c57c));
        }
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title leaves the field as it is.
        if (!StringUtils.isEmpty(title)) {
            headViewHolder.mEtTitle.setText(title);
        }
    }

    @Override
    public void openGallery(int maxSize) {
        CheyouPublishGalleryActivity.start(this, null, maxSize);
    }

    @Override
    public void openTopicPicker() {
        CheyouPublishTopicActivity.startForResult(this);
    }

    @Override
    public void showVoteView(boolean show) {
        // Hides the keyboard and scrolls to the last list position before the footer is toggled.
        ResourceUtils.hideSoftInput(mActivity);
        if (mLvContent.getAdapter() != null && mLvContent.getAdapter().getCount() > 0) {
            mLvContent.setSelection(mLvContent.getAdapter().getCount() - 1);
        }
        voteView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getForumId() {
        // The ids reported to the presenter are the adapter's focused item position and cursor
        // index. setPublishIds writes both back, so addImages, insertTopic and deleteImage can
        // carry the editing position through the presenter.
        return adapter.getFocusPosition();
    }

    @Override
    public int getTopicId() {
        return adapter.getCursorIndex();
    }

    @Override
    public void setPublishIds(int forumId, int topicId) {
        adapter.setFocusPosition(forumId);
        adapter.setCursorIndex(topicId);
    }

    @Override
    public void onPublishStart() {
    }

    @Override
    public void onPublishEnd() {
    }

    @Override
    public void showExitDialog() {
        // Option 0 saves a draft, including the vote state when a vote footer exists and defaults
        // otherwise; any other option just closes. Both paths dismiss the dialog before finishing
        // the activity.
        if (exitDialog == null) {
            exitDialog = new ChooseDialog(mActivity, ResourceUtils.getString(R.string.cheyou_publish_exit), ResourceUtils.getString(R.string.cheyou_publish_exit_not_save));
            exitDialog.setChooseOnClickListener(new ChooseDialog.OnChooseOnClickListener() {
                @Override
                public void onChooseOnClick(int which, Dialog dialog) {
                    switch (which) {
                        case 0:
                            if(voteView != null) {
                                presenter.saveDraft(voteView.getVisibility() == View.VISIBLE,
                                voteView.getType(), voteView.isMultiple(), voteView.getVoteModels());
                            }else {
                                presenter.saveDraft(false, 0, false, null);
                            }
                            DialogUtil.dismiss(dialog);
                            mActivity.finish();
                            break;
                        case 1:
                        default:
                            DialogUtil.dismiss(dialog);
                            mActivity.finish();
                            break;
                    }
                }
            });
        }
        DialogUtil.show(exitDialog);
    }

    @Override
    public boolean hasVoteContent() {
        // True only when a vote footer exists, is visible and holds at least one vote model.
        return voteView != null && voteView.getVisibility() == View.VISIBLE && !CollectionUtils.isEmpty(voteView.getVoteModels());
    }

    @Override
    public void finishActivity() {
        mActivity.finish();
    }

    @Override
    public void openForumHome(String id, String name) {
        // An id that is not numeric is logged, and no navigation happens.
        try {
            CheyouForumHomeActivity.start(mActivity, Integer.parseInt(id), name);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPublishService(CheyouPublishModel model) {
        CheyouPublishIntentService.startService(mActivity, model);
    }

    @Override
    public void showPublishFailToast() {
        ToastUtil.show(getString(R.string.publish_prepare_failue));
    }

    @Override
    public void showNetworkErrorToast() {
        ToastUtil.show(getString(R.string.network_error));
    }

    @Override
    public void showSendFailToast() {
        ToastUtil.show(getString(R.string.cheyou_send_fail));
    }

    @Override
    public void showCountToast(int maxSize) {
        // most_count_tips is formatted with maxSize as its argument.
        ToastUtil.show(getString(R.string.most_count_tips, maxSize));
    }

    @Override
    public void showRequestErrorToast() {
        ToastUtil.show(AppPreferences.getRequestErrorMessage());
    }

    @Override
    public void showToolsOnInput(int height, EditText view) {
        // Any input in a content item brings the tools bar back.
        if (mLlTools != null) {
            mLlTools.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showImageActionDialog(final int index, final ImageView view) {
        if (imageDialog == null) {
            imageDialog = new ChooseDialog(mActivity, getString(R.string.cheyou_delete_image));
        }
        // The listener is replaced on each call so the reused dialog deletes the image at the
        // current index. Any choice deletes, since which is not checked.
        imageDialog.setChooseOnClickListener(new ChooseDialog.OnChooseOnClickListener() {
            @Override
            public void onChooseOnClick(int which, Dialog dialog) {
                presenter.deleteImage(index, getForumId(), getTopicId());
                DialogUtil.dismiss(dialog);
            }
        });
        DialogUtil.show(imageDialog);
    }

    @Override
    public void addTextItem(int index, String item) {
        // Forwards the item as a forum selection with type 0 that can be posted to.
        presenter.selectForum(index, item, 0, true);
    }

    @Override
    public void onShowEmojiPanel() {
        // While the emoji panel is open, the button shows the keyboard icon; the other panel
        // states restore the emoji icon.
        mIbEmojicon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_icon_pin_keyboard));
    }

    @Override
    public void onShowSystemPanel() {
        if (mIbEmojicon != null) {
            mIbEmojicon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_icon_pin_biaoqing));
        }
    }

    @Override
    public void onHideAllPanel() {
        mIbEmojicon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_icon_pin_biaoqing));
    }

    public void submitPublish() {
        // Reads the same vote state that draft saving uses, and falls back to no vote when there
        // is no footer.
        if (voteView != null) {
            presenter.publish(voteView.getVisibility() == View.VISIBLE,
                    voteView.getType(), voteView.isMultiple(), voteView.getVoteModels());
        }else {
            presenter.publish(false, 0, false, null);
        }
    }

    /**
     * Holds the header's forum label, forum row and title field.
     */
    static class HeadViewHolder {

        @BindView(R.id.tv_forum_name)
        TextView mTvForumName;
        @BindView(R.id.ll_forum)
        LinearLayout mLlForum;
        @BindView(R.id.et_title)
        EditText mEtTitle;

        HeadViewHolder(View view) {
            // ButterKnife finds the binding class generated for this holder, and that class fills
            // the three fields from view.
            ButterKnife.bind(this, view);
        }
    }
}
