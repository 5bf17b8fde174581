/*
 * Backs a topic-composing list where each item is either a text block or a photo with an editable
 * caption, and keeps each TopicPhotoModel in step with what the user types. bindData picks a
 * branch by view type. It swaps the EditText's TextWatcher, which is kept in the view tag, so a
 * recycled view only writes into its current item, and then fills the view from the model. Typing,
 * focus and delete events go to the optional OnPhotoEventListener, together with the current
 * character count. Photo items size their ImageView from the image dimensions, which come from the
 * picked media, the file header or the model's own fields.
 */
package com.ralvadex.interaction.forum.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.utils.AspectRatioUtils;
import com.ralvadex.interaction.forum.utils.HintIconSpan;
import com.ralvadex.interaction.forum.utils.ViewDelayUtils;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StrUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

@NBSInstrumented
public class PublicTopicAdapter2 extends CommonRecycleViewAdapter<TopicPhotoModel> {
    /**
     * View-type codes. getViewType maps model type 1 to TYPE_TEXT and type 2 to TYPE_PHOTO, and
     * getLayoutId turns each code into a layout.
     */
    private static final int TYPE_TEXT = 1001;
    private static final int TYPE_PHOTO = 1002;
    /**
     * Optional receiver of edit events. Every callback checks it for null, so events are dropped
     * while it is unset.
     */
    public OnPhotoEventListener listener;

    public PublicTopicAdapter2(Context context, List<TopicPhotoModel> list) {
        super(context, list);
    }

    /**
     * Only replaces the backing list reference. It does not notify the RecyclerView, so the caller
     * has to trigger a refresh.
     */
    public void setData(List<TopicPhotoModel> list) {
        this.dataList = list;
    }

    /**
     * Watcher for a photo caption. Each change first reports the new length, then afterTextChanged
     * copies the whole text into bean.note. bindData attaches it before setText(note), so binding
     * itself runs both steps once.
     */
    @NonNull
    private TextWatcher createNoteWatcher(final CommonRecyclerViewHolder holder,
                                          final TopicPhotoModel bean) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onNoteCountChanged(getNoteLength((EditText) holder.getView(R
                            .id.interaction_community_et_note)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = ((EditText) holder.getView(R.id.interaction_community_et_note)).getText()
                        .toString();
                bean.note = value;
            }
        };
    }

    /**
     * Watcher for a text item. After each change it stores the text in bean.content and then
     * reports the length through onTextCountChanged.
     */
    @NonNull
    private TextWatcher createTextWatcher(final CommonRecyclerViewHolder holder, final TopicPhotoModel bean) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence seq, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText editText = (EditText) holder.getView(R.id.forum_et_text);
                String content = editText.getText().toString();
                bean.content = content;
                if (listener != null) {
                    listener.onTextCountChanged(getNoteLength((EditText) holder.getView(R
                            .id.forum_et_text)));
                }
            }
        };
    }

    /**
     * Returns the length of the field's current text, or 0 when StrUtil treats it as empty. For
     * example, "abc" gives 3.
     */
    public static int getNoteLength(EditText editText) {
        String value = editText.getText().toString();
        if (!StrUtil.isEmpty(value)) {
            return value.length();
        }
        return 0;
    }

    /**
     * While s is empty, shows the edit drawable at the start of the field with 8dp padding.
     * setBounds is needed because setCompoundDrawables draws using the drawable's own bounds. A
     * non-empty s clears all four compound drawables.
     */
    private static void updateHintIcon(String s, EditText editText) {
        if (StrUtil.isEmpty(s)) {
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(),
                    R.drawable.interaction_forum_d_edit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            editText.setCompoundDrawables(drawable, null, null, null);
            editText.setCompoundDrawablePadding(ResourceUtils.dp2px(8.0F));
        } else {
            editText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Caption hint with a HintIconSpan over index 0 only, which is the leading space.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from widening.
     */
    private SpannableString createHint() {
        SpannableString spannableString = new SpannableString(" 请填写图注信息");
        HintIconSpan span = new HintIconSpan(context, R.drawable.interaction_forum_d_edit);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final TopicPhotoModel bean) {
        if (holder.getItemViewType() == TYPE_TEXT) {
            final EditText editText = (EditText) holder.getView(R.id.forum_et_text);
            // The last item gets 120dp of bottom padding instead of 8dp, which leaves extra room
            // below the final field.
            if (position == dataList.size() - 1) {
                editText.setPadding(0, ResourceUtils.dp2px(8.0F), 0, ResourceUtils.dp2px(120.0F));
            } else {
                editText.setPadding(0, ResourceUtils.dp2px(8.0F), 0, ResourceUtils.dp2px(8.0F));
            }
            // Detaches the watcher left over from an earlier bind before setText. Otherwise,
            // filling this recycled view would write the new item's text into the old bean.
            TextWatcher watcher = (TextWatcher) editText.getTag();
            if (watcher != null) {
                editText.removeTextChangedListener(watcher);
            }
            watcher = createTextWatcher(holder, bean);
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
            // setText runs after the new watcher is attached, so it writes bean.content back into
            // the bean and reports its count to the listener.
            editText.setHint(bean.hint);
            editText.setText(bean.content);
            // Reports focus changes together with the field's current length, read at the moment
            // of the change.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onTextFocusChanged(hasFocus, getNoteLength(editText));
                    }
                }
            });
        } else if (holder.getItemViewType() == TYPE_PHOTO) {
            String note = bean.note;
            final EditText editText = (EditText) holder
                    .getView(R.id.interaction_community_et_note);
            ImageView photo = (ImageView) holder
                    .getView(R.id.interaction_community_iv_photo);
            ImageView delete = (ImageView) holder
                    .getView(R.id.interaction_community_iv_delete);
            // Same watcher swap as the text branch, so a recycled photo row never writes its
            // caption into a previous bean.
            TextWatcher watcher = (TextWatcher) editText.getTag();
            if (watcher != null) {
                editText.removeTextChangedListener(watcher);
            }
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onNoteFocusChanged(hasFocus, getNoteLength(editText));
                    }
                }
            });
            // Forwards the bean and the position captured at bind time. The adapter itself removes
            // nothing from dataList.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onPhotoDelete(bean, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            watcher = createNoteWatcher(holder, bean);
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
            editText.setText(note);
            editText.setHint(createHint());
            // path is what gets measured and url is what gets displayed. Without local media, both
            // the size and the url come from the model.
            int width = 0, height = 0;
            String url = "";
            String path = "";
            if (bean.localMedia != null) {
                // The first getter is preferred for path, and the second is its fallback. The
                // second getter always supplies the display url.
                path = bean.localMedia.O00000o0();
                if (StrUtil.isEmpty(path)) {
                    path = bean.localMedia.O00000Oo();
                }
                url = bean.localMedia.O00000Oo();
                width = bean.localMedia.getWidth();
                height = bean.localMedia.getHeight();
                // A zero width or height means the size is unknown. With inJustDecodeBounds set,
                // decodeFile only fills outWidth and outHeight and decodes no pixels.
                if (width == 0 || height == 0) {
                    // Read the image size from the file without decoding the pixels
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                    width = options.outWidth;
                    height = options.outHeight;
                }
            } else {
                width = bean.width;
                height = bean.height;
                url = bean.fullPath;
            }
            // The photo height is imageWidth times the ratio. For example, a 1080px screen at 3x
            // density gives 1080 − 120 = 960px, and a ratio of 0.75 then gives a height of 720px.
            float ratio = AspectRatioUtils.getRatio(height, width);
            int imageWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(40.0F);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, (int) (imageWidth * ratio));
            photo.setLayoutParams(layoutParams);
            // Loads without animation, with placeholder and error drawables, cropped, and with
            // 16dp rounded corners on the top edge only.
            ImageLoader.load(url).setAnimate(false).setHolderRes(R.drawable.interaction_forum_broken)
                    .error(R.drawable.interaction_forum_pic_broken)
                    .crop(true)
                    .setCorners(ResourceUtils.dp2px(16.0F), CornerType.TOP)
                    .into(photo);
            ViewDelayUtils.runDelayed(editText, 500);
        }
    }

    @Override
    public int getViewType(int position) {
        // Type 1 gives text and type 2 gives photo. Any other value falls back to text.
        return dataList.get(position).type == 1 ? TYPE_TEXT : (dataList.get(position).type == 2
                ? TYPE_PHOTO : TYPE_TEXT);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Only TYPE_TEXT gets the edit layout. Every other code gets the photo layout.
        return viewType == TYPE_TEXT ? R.layout.interaction_forum_edit_item
                : R.layout.interaction_forum_item_public_topic_photo_layout;
    }

    @Override
    public void onViewAttachedToWindow(CommonRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each layout holds only one of these two fields, so getView may return null for the other
        // one, and both are checked. Disabling and re-enabling leaves each present field enabled
        // after attach.
        View view = holder.getView(R.id.interaction_community_et_note);
        View textView = holder.getView(R.id.forum_et_text);
        // Toggle the enabled state of the edit fields after the view is attached
        if (view != null) {
            view.setEnabled(false);
            view.setEnabled(true);
        }
        if (textView != null) {
            textView.setEnabled(false);
            textView.setEnabled(true);
        }
    }

    /**
     * Counts come from getNoteLength, so they are 0 when a field is empty. The text callbacks
     * concern TYPE_TEXT items, and the note callbacks concern photo captions.
     */
    public interface OnPhotoEventListener {
        void onPhotoDelete(TopicPhotoModel bean, int position);

        void onTextFocusChanged(boolean hasFocus, int characterCount);

        void onTextCountChanged(int count);

        void onNoteFocusChanged(boolean hasFocus, int characterCount);

        void onNoteCountChanged(int count);
    }

    /**
     * Replaces any earlier listener. Passing null silences all events.
     */
    public void setListener(OnPhotoEventListener listener) {
        this.listener = listener;
    }
}
