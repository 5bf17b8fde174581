/*
 * Abstract base for the post editors. It inflates the shared publish layout, links an
 * EmojiPanelController to the text field, and recolours mentions of the form "//name:" in blue on
 * each text change. Subclasses place their own tool icons and content through addToolView and
 * addContentView, which need the views bound in onCreateView. The fragment is its own TextWatcher:
 * onTextChanged rescans the whole text, and afterTextChanged is left empty for subclasses to
 * override. Any configuration change is passed on as portrait.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cheyou.view.CheyouPublishVoteView;
import com.drarono.autoeasy.widget.emoji.EmojiPanelController;
import com.drarono.autoeasy.widget.emoji.EmojiPanelLayout;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PublishDynamicMessageFragment extends BaseFragment implements TextWatcher, EmojiPanelController.OnPanelShowListener {

    /**
     * Matches the text right after "//" up to a full-width colon, an ASCII colon or a vertical
     * bar, without spaces or line breaks in between. Example: in "hi //Tom: ok" it matches "Tom".
     */
    private static final String MENTION_PATTERN = "(?<=//)[^\\r\\n\\s：:]+(?=[：|:])";
    @BindView(R.id.mLlTools)
    LinearLayout mLlTools;
    @BindView(R.id.mFlContent)
    FrameLayout mFlContent;
    @BindView(R.id.mIvEmoji)
    ImageView mIvEmoji;
    @BindView(R.id.mIvVote)
    ImageView mIvVote;
    @BindView(R.id.mEtContent)
    EmojiconEditText mEtContent;
    @BindView(R.id.mViewEmojiPanel)
    EmojiPanelLayout mViewEmojiPanel;
    @BindView(R.id.mVoteView)
    CheyouPublishVoteView mVoteView;
    private EmojiPanelController mEmojiPanelController;

    /**
     * Keeps the spans added by the last highlight pass, so the next pass removes exactly those and
     * no other spans.
     */
    private ArrayList<ForegroundColorSpan> mMentionSpans = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.yc_cheyou_activity_new_publish, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The text watcher is added before the emoji controller is attached to the same field.
        mEtContent.addTextChangedListener(this);
        mEmojiPanelController = new EmojiPanelController(mViewEmojiPanel, this);
        mEmojiPanelController.addEditText(mEtContent, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEmojiPanelController.hidePanel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The copy is forced to portrait and written back into newConfig, so the superclass and
        // anything reading newConfig afterwards see portrait.
        Configuration cf = new Configuration(newConfig);
        cf.orientation = Configuration.ORIENTATION_PORTRAIT;
        newConfig.setTo(cf);
        super.onConfigurationChanged(newConfig);
    }

    protected void addToolView(ImageView imageView, int index) {

        // The icon is 20dp square with 15dp margins left and right; at density 2 that is a 40 px
        // icon with 30 px on each side.
        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                ResourceUtils.getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                ResourceUtils.getDisplayMetrics());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        iconParams.setMargins(padding, 0, padding, 0);
        mLlTools.addView(imageView, index, iconParams);
    }

    protected void addContentView(ViewGroup contentView) {
        mFlContent.addView(contentView);
    }


    @OnClick({R.id.mIvEmoji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvEmoji:
                mEmojiPanelController.showPanel();
                break;
        }
    }

    /**
     * The button shows the emoji icon while the emoji panel is up, and the keyboard icon when the
     * system keyboard is up or no panel is shown.
     */
    @Override
    public void onShowEmojiPanel() {
        mIvEmoji.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_emoji));
    }

    @Override
    public void onShowSystemPanel() {
        mIvEmoji.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_keyboard));
    }

    @Override
    public void onHideAllPanel() {
        mIvEmoji.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_keyboard));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        highlightMentions(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void highlightMentions(CharSequence s) {
        // Empty text skips the pass entirely, so the list still holds the previous spans until the
        // next non-empty text.
        if (!StringUtils.isEmpty(s)) {
            List<Name> mentions = findMentions(s);
            Editable ss = mEtContent.getText();
            int spanSize = mMentionSpans.size();
            for (int i = 0; i < spanSize; i++) {
                ss.removeSpan(mMentionSpans.get(i));
            }
            mMentionSpans.clear();
            int mentionSize = mentions.size();
            for (int i = 0; i < mentionSize; i++) {
                Name name = mentions.get(i);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
                // Each match gets a new blue span; spans are rebuilt on every text change, so they
                // never have to grow with typed text.
                ss.setSpan(span, name.start, name.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMentionSpans.add(span);
            }
        }

    }

    private List<Name> findMentions(CharSequence content) {
        Pattern pattern = Pattern.compile(MENTION_PATTERN);
        Matcher matcher = pattern.matcher(content);
        ArrayList<Name> list = new ArrayList<>();
        // Example: "hi //Tom: ok //Ann:" gives two entries, "Tom" at offsets 5 to 8 and "Ann" at
        // 15 to 18; text with no match gives an empty list.
        while (matcher.find()) {
            Name name = new Name();
            name.name = matcher.group();
            name.start = matcher.start();
            name.end = matcher.end();
            list.add(name);
        }
        return list;
    }

    @Keep
    private class Name {
        public int start;
        public int end;
        public String name;
    }
}
