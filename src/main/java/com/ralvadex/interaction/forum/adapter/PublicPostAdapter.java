/*
 * Builds a post composer as a list of TopicPhotoModel blocks: text editors, photos with a caption,
 * link fields, sticker images and a hint line, each chosen by the model's type. bindData writes
 * every edit straight back into the bound model's content or note through TextWatchers. Text,
 * focus, delete, edit and mention events go out through the single OnPostActionListener. Each
 * recycled EditText keeps its current watcher in its view tag, so a rebind can remove that watcher
 * before calling setText. setModels and removeItem work on the very list the caller holds.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interaction.forum.utils.InputLimitUtils;
import com.ralvadex.interaction.forum.utils.VerticalImageSpan;
import com.ralvadex.interaction.forum.views.PostTopicEditText;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class PublicPostAdapter extends CommonRecycleViewAdapter<TopicPhotoModel> {

    /**
     * View-type codes derived from TopicPhotoModel.type in getDataItemViewType. TYPE_EDIT is also
     * the fallback for unknown types.
     */
    private static final int TYPE_EDIT = 1001;
    private static final int TYPE_PHOTO = 1002;
    private static final int TYPE_LINK = 1003;//link类型
    private static final int TYPE_SHAYU = 1004;

    private static final int TYPE_HINT = 1005;
    /**
     * The only way events leave the adapter. Every call site checks it for null, so events are
     * dropped until setOnActionListener has run.
     */
    public OnPostActionListener listener;

    public PublicPostAdapter(Context context, List<TopicPhotoModel> list) {
        super(context, list);
    }

    /**
     * Swaps the backing list reference without any notify call, so the RecyclerView shows the new
     * list only after the caller notifies it.
     */
    public void setModels(List<TopicPhotoModel> models) {
        this.data = models;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, TopicPhotoModel item) {
        if (holder.getItemViewType() == TYPE_EDIT) {
            PostTopicEditText editText = holder.getView(R.id.forum_et_text);
            editText.setTopicPhotoModel(item);
            // Only a text of exactly "#" from the edit text triggers onMentionRequested. The
            // position passed is the one captured when the row was bound.
            editText.setOnMentionInputListener(new PostTopicEditText.OnMentionInputListener() {
                @Override
                public void onMention(String topic) {
                    if ("#".equals(topic) && listener != null) {
                        listener.onMentionRequested(position);
                    }
                }
            });
            // The last block gets 120dp bottom padding unless its hint is the "请填写" placeholder,
            // in which case its padding is left unchanged here. The first block gets 16dp and
            // middle blocks get 8dp. With a single block, position 0 is also the last, so the
            // first branch wins.
            if (position == data.size() - 1) {
                if (!"请填写".equals(item.hint)) {
                    editText.setPadding(0, DensityUtils2.dp2px(8.0F), 0, DensityUtils2.dp2px(120.0F));
                }
            } else if (position == 0) {
                editText.setPadding(0, DensityUtils2.dp2px(8.0F), 0, DensityUtils2.dp2px(16.0F));
            } else {
                editText.setPadding(0, DensityUtils2.dp2px(8.0F), 0, DensityUtils2.dp2px(8.0F));
            }
            // The placeholder block keeps an 80dp minimum height even when it is empty. Other
            // blocks drop to 1dp and take their height from their text.
            if ("请填写".equals(item.hint)) {
                editText.setMinHeight(DensityUtils2.dp2px(80.0F));
            } else {
                editText.setMinHeight(DensityUtils2.dp2px(1.0F));
            }

            // A recycled view can still carry the watcher of the item it showed before. Removing
            // that watcher first stops the setText below from writing this item's text into the
            // old model.
            TextWatcher preWatcher = (TextWatcher) editText.getTag();
            if (preWatcher != null) {
                editText.removeTextChangedListener(preWatcher);
            }
            // The new watcher is attached before setText. As a result, binding copies item.content
            // back into the model and reports its length through onTextCountChanged.
            TextWatcher watcher = createContentWatcher(holder, item, position);
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);

            editText.setHint(item.hint);
            editText.setText(item.content);

            // Each focus change reports the field's current length and the bind-time position,
            // along with the view itself.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onTextFocusChanged(hasFocus, getTextLength(editText), position, editText);
                    }
                }
            });
        } else if (holder.getItemViewType() == TYPE_PHOTO) {
            String noteStr = item.note;
            EditText note = holder.getView(R.id.interaction_community_et_note);
            ImageView photo = holder.getView(R.id.interaction_community_iv_photo);
            ImageView delete = holder.getView(R.id.interaction_community_iv_delete);
            ImageView edit = holder.getView(R.id.interaction_community_iv_xz);
            // The same watcher swap as for text blocks, so a recycled caption field never writes
            // into another item's note.
            TextWatcher preWatcher = (TextWatcher) note.getTag();
            if (preWatcher != null) {
                note.removeTextChangedListener(preWatcher);
            }
            note.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onPhotoFocusChanged(hasFocus, getTextLength(note), note);
                    }
                }
            });
            // Passing isShayu false tells the listener that this delete comes from a photo block.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemDelete(item, position, false);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onPhotoEdit(item, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The watcher is attached before setText, so binding stores noteStr in item.note and
            // fires onNoteChanged. That callback always receives 0 rather than a length.
            TextWatcher watcher = createNoteWatcher(holder, item);
            note.addTextChangedListener(watcher);
            note.setTag(watcher);
            note.setText(noteStr);
            // The hint is a span with the edit icon in front. It is rebuilt on every photo bind.
            note.setHint(createHintSpan());

            int width, height;
            String filePath, localPath = "";
            LocalMedia localMedia = item.localMedia;
            // For local media, filePath prefers getCompressPath() and falls back to getPath() when
            // that is empty. localPath always holds getPath().
            if (localMedia != null) {
                filePath = localMedia.getCompressPath();
                if (StringUtils.isEmpty(filePath)) {
                    filePath = localMedia.getPath();
                }
                localPath = localMedia.getPath();
                width = localMedia.getWidth();
                height = localMedia.getHeight();
                // When the media reports no size, only the file's bounds are decoded
                // (inJustDecodeBounds). This reads the width and height without loading any
                // pixels.
                if (width == 0 || height == 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
                    width = options.outWidth;
                    height = options.outHeight;
                }
            } else {
                // Without local media, the size and path stored on the model are used.
                width = item.width;
                height = item.height;
                filePath = item.fullPath;
            }
            // rate is height divided by width, and the view's height follows the
            // screen-width-based picWidth. For example, a photo 1000 wide and 1500 high gives a
            // rate of 1.5. If picWidth is 1000px, the view is then 1000 by 1500px.
            float rate = ForumHelper.divideRounded(height, width);
            int picWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F);
            photo.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, (int) (rate * picWidth)));
            // The source is picked as follows. If the original path is set but that file no longer
            // exists, localPath becomes empty. If the original exists and filePath (compressed, or
            // else original) also exists, filePath is used. If the original exists but filePath
            // does not, the original path is kept. Without an original path, filePath is used.
            if (!StringUtils.isEmpty(localPath)) {
                if (!new File(localPath).exists()) {
                    localPath = "";
                } else if (new File(filePath).exists()) {
                    localPath = filePath;
                }
            } else {
                localPath = filePath;
            }

            // The placeholder drawable shows while loading and the error drawable on failure. Only
            // the top corners are rounded, by 16dp.
            ImageLoader.load(localPath)
                    .setAnimate(false)
                    .setHolderRes(R.drawable.interaction_forum_broken)
                    .error(R.drawable.interaction_forum_pic_broken)
                    .centerCrop(true)
                    .setCorners(DensityUtils2.dp2px(16.0F), CornerType.TOP)
                    .into(photo);
            // Captions are capped at 500 characters through InputLimitUtils.
            InputLimitUtils.setMaxLength(note, 500);
        } else if (holder.getItemViewType() == TYPE_LINK) {
            EditText link = holder.getView(R.id.forum_tv_link);
            TextWatcher preWatcher = (TextWatcher) link.getTag();
            if (preWatcher != null) {
                link.removeTextChangedListener(preWatcher);
            }
            // Same watcher swap as above. The new watcher reports the link text to onLinkChanged
            // whenever setText changes the field.
            TextWatcher watcher = createLinkWatcher(holder, item, position);
            link.addTextChangedListener(watcher);
            link.setTag(watcher);
            link.setText(item.content);
            link.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onLinkFocusChanged(hasFocus, getTextLength(link), position, link);
                    }
                }
            });
            link.setText(item.content);
        } else if (holder.getItemViewType() == TYPE_SHAYU) {
            ImageView shayu = holder.getView(R.id.forum_iv_shayu);
            // item.content is turned into an image path by YcEmojiMatchingUtil.getMatchPath, and
            // that image is loaded.
            ImageLoader.load(YcEmojiMatchingUtil.getMatchPath(context, item.content))
                    .into(shayu);
            View closeBtn = holder.getView(R.id.forum_iv_del_shayu);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        // Passing isShayu true marks this delete as coming from a sticker block.
                        listener.onItemDelete(item, position, true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (holder.getItemViewType() == TYPE_HINT) {
            // A hint row only shows item.hint and has no listeners.
            holder.setText(R.id.forum_tv_post_hint, item.hint);
        }
    }

    @Override
    public void onViewAttachedToWindow(CommonRecyclerViewHolder holder) {
        // Runs on every attach, so the full span and the editor reset in setFullSpan are applied
        // again each time a row appears.
        setFullSpan(holder);
    }

    /**
     * 发文的图集描述
     */
    @NonNull
    private TextWatcher createNoteWatcher(final CommonRecyclerViewHolder holder,
                                          final TopicPhotoModel item) {
        // The watcher keeps the holder and item from bind time. The swap in bindData removes it
        // before the view is reused.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the text from the holder's caption view rather than from s and stores it
                // in the item captured at bind time.
                EditText editText = holder.getView(R.id.interaction_community_et_note);
                item.note = editText.getText().toString();
                if (listener != null) {
                    listener.onNoteChanged(0);
                }
            }
        };
    }

    /**
     * 发文文字监听
     */
    @NonNull
    private TextWatcher createContentWatcher(final CommonRecyclerViewHolder holder, final
    TopicPhotoModel item, final int position) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText editText = holder.getView(R.id.forum_et_text);
                // The model is updated before the listener is told, so a listener that reads the
                // model sees the new text.
                item.content = editText.getText().toString();
                if (listener != null) {
                    // Reports s.length(), so an empty field gives 0. The position is the one
                    // captured when the row was bound.
                    listener.onTextCountChanged(s.length(), position);
                }
            }
        };
    }

    /**
     * Works like createContentWatcher for link fields, but reports the new URL text instead of its
     * length.
     */
    @NonNull
    private TextWatcher createLinkWatcher(final CommonRecyclerViewHolder holder, final
    TopicPhotoModel item, final int position) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText editText = holder.getView(R.id.forum_tv_link);
                item.content = editText.getText().toString();
                if (listener != null) {
                    listener.onLinkChanged(item.content, position);
                }
            }
        };
    }

    /**
     * Returns 0 for empty text and otherwise the String length. That length counts UTF-16 units,
     * so an emoji outside the basic plane counts as 2.
     */
    public static int getTextLength(EditText editText) {
        String content = editText.getText().toString();
        if (!StringUtils.isEmpty(content)) {
            return content.length();
        }
        return 0;
    }

    /**
     * While s is empty, shows the edit icon as a left compound drawable with 8dp padding, and
     * removes it once text exists. setBounds is required because setCompoundDrawables draws the
     * drawable only at the bounds already set on it.
     */
    private static void updateHintDrawable(String s, EditText editText) {
        if (StringUtils.isEmpty(s)) {
            Drawable hintDrawable = ContextCompat.getDrawable(editText.getContext(), R
                    .drawable.interaction_forum_d_edit);
            hintDrawable.setBounds(0,
                    0,
                    hintDrawable.getMinimumWidth(),
                    hintDrawable.getMinimumHeight());
            editText.setCompoundDrawables(hintDrawable, null, null, null);
            editText.setCompoundDrawablePadding(DensityUtils2.dp2px(8.0F));
        } else {
            editText.setCompoundDrawables(null, null, null, null);
        }
    }

    private SpannableString createHintSpan() {
        // 首个空格位置替换为编辑图标
        SpannableString spannableString = new SpannableString("  这里可以输入图片描述");
        VerticalImageSpan imageSpan = new VerticalImageSpan(context, R.drawable.interaction_forum_d_edit);

        // The span covers index 0 to 1, the first of the two leading spaces. The second space
        // stays as a gap between the icon and the hint text.
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public int getDataItemViewType(int position) {
        // type 1 maps to edit, 2 to photo, 4 to link, 5 to sticker and -1 to hint. Any other
        // value, such as 3, falls back to TYPE_EDIT.
        if (data.get(position).type == 1) {
            return TYPE_EDIT;
        } else if (data.get(position).type == 2) {
            return TYPE_PHOTO;
        } else if (data.get(position).type == 4) {
            return TYPE_LINK;
        } else if (data.get(position).type == 5) {
            return TYPE_SHAYU;
        } else if (data.get(position).type == -1) {
            return TYPE_HINT;
        }
        return TYPE_EDIT;
    }

    @Override
    public int getLayoutId(int type) {
        // Mirrors getDataItemViewType, and an unknown type again gets the edit layout.
        if (type == TYPE_EDIT) {
            return R.layout.interaction_forum_edit_item;
        } else if (type == TYPE_PHOTO) {
            return R.layout.interaction_forum_item_public_topic_photo_layout;
        } else if (type == TYPE_LINK) {
            return R.layout.interaction_forum_item_public_post_link_layout;
        } else if (type == TYPE_SHAYU) {
            return R.layout.interaction_forum_item_public_post_shayu_layout;
        } else if (type == TYPE_HINT) {
            return R.layout.interaction_forum_item_public_post_hint;
        }
        return R.layout.interaction_forum_edit_item;
    }

    @Override
    public void setFullSpan(CommonRecyclerViewHolder holder) {
        super.setFullSpan(holder);
        // 先禁用再启用，重置输入框状态
        View note = holder.getView(R.id.interaction_community_et_note);
        View edit = holder.getView(R.id.forum_et_text);
        if (note != null) {
            note.setEnabled(false);
            note.setEnabled(true);
        }
        if (edit != null) {
            edit.setEnabled(false);
            edit.setEnabled(true);
        }
    }

    public void removeItem(int position) {
        if (data != null && data.size() > position) {
            // Positions at or past the end are ignored. A negative position passes the size check
            // and reaches List.remove, which throws. notifyDataSetChanged rebinds every row, so
            // the listeners and watchers capture their new positions.
            data.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }

    public void setOnActionListener(OnPostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired from bindData's click and focus listeners and from the watchers. Any
     * position passed is the adapter position captured at bind time.
     */
    public interface OnPostActionListener {
        void onTextCountChanged(int length, int position);  //跟帖文字内容

        void onPhotoEdit(TopicPhotoModel model, int position);   // 掉整理，进入编辑页面

        void onItemDelete(TopicPhotoModel model, int position, boolean isShayu);  //跟帖删除

        void onLinkChanged(String url, int position); //link改变

        void onTextFocusChanged(boolean hasFocus, int length, int position, EditText
                editText);//主贴文字点击

        void onPhotoFocusChanged(boolean hasFocus, int length, EditText editText); // 点击跟帖图片描述

        void onNoteChanged(int length); //图片描述改变

        void onLinkFocusChanged(boolean hasFocus, int length, int position, EditText editText);

        void onMentionRequested(int position); //点击#话题
    }
}
