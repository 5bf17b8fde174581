/*
 * Backs a RecyclerView of TopicPhotoModel items, each shown either as a text block or as a photo
 * with an editable caption. bindViewHolder gives every text field a fresh TextWatcher that writes
 * edits back into the bound model and reports lengths to one PhotoActionListener, which also
 * receives focus changes and photo delete and select clicks. Photo rows take their height from the
 * image's aspect ratio at screen width minus 40dp and load the picture with rounded top corners.
 * Each time a row attaches to the window, refreshEditState toggles its edit fields off and back
 * on.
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interaction.forum.utils.ClickDelayUtils;
import com.ralvadex.interaction.forum.utils.DrawableSpan;
import com.ralvadex.interaction.forum.utils.ImageRatioUtils;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.ResourceUtils;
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
public class PublicTopicAdapter extends CommonRecycleViewAdapter {


    /**
     * Adapter view types; getItemType maps model type 2 to TYPE_PHOTO and every other type,
     * including unknown ones, to TYPE_EDIT.
     */
    private static final int TYPE_EDIT = 1001;
    private static final int TYPE_PHOTO = 1002;

    /**
     * May be null; every callback below checks it before calling.
     */
    public PhotoActionListener listener;

    /**
     * Swaps the backing list without calling any notify method here.
     */
    public void setTopicPhotos(List<TopicPhotoModel> pTopicPhotos) {
        mDataList = pTopicPhotos;
    }

    public PublicTopicAdapter(Context context, List pList) {
        super(context, pList);
    }

    /**
     * Casts every item, so the list must hold only TopicPhotoModel objects.
     */
    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, Object model) {
        bindViewHolder(holder,position, (TopicPhotoModel) model);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        refreshEditState((CommonRecyclerViewHolder) holder);
    }

    public void bindViewHolder(final CommonRecyclerViewHolder holder, final int position , final TopicPhotoModel model) {
        if (holder.getItemViewType() == TYPE_EDIT){
            final EditText editText = (EditText) holder.getView(R.id.forum_et_text);

            // Only the last row gets 120dp of bottom padding; with three items, position 2 gets
            // 120dp and positions 0 and 1 get 8dp.
            if (position == mDataList.size() - 1){
                editText.setPadding(0, ResourceUtils.dp2px(8f), 0, ResourceUtils.dp2px(120f));
            }else{
                editText.setPadding(0, ResourceUtils.dp2px(8f), 0, ResourceUtils.dp2px(8f));
            }

            // The previous watcher is kept in the view tag and removed first, so a recycled
            // EditText stops writing into the model it was bound to before.
            TextWatcher currentWatcher = (TextWatcher) editText.getTag();
            if (currentWatcher != null) {
                editText.removeTextChangedListener(currentWatcher);
            }
            TextWatcher watcher = createContentWatcher(holder, model);
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);
            editText.setHint(model.hint);
            // setText runs after the new watcher is attached, so it fires afterTextChanged, which
            // stores the same text back into model.content and reports its length to the listener.
            editText.setText(model.content);
            // The position is captured at bind time and reported with the text length whenever
            // focus changes.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onContentFocusChanged(hasFocus, getTextLength(editText), position);
                    }
                }
            });
        }else if(holder.getItemViewType() == TYPE_PHOTO){
            // The note is read before the new watcher is attached, because setText below makes
            // that watcher overwrite model.note.
            String note = model.note;

            final EditText editNote = (EditText) holder.getView(R.id.interaction_community_et_note);
            ImageView ivPhoto = (ImageView) holder.getView(R.id.interaction_community_iv_photo);
            ImageView ivDelete = (ImageView) holder.getView(R.id.interaction_community_iv_delete);
            ImageView ivXz = (ImageView) holder.getView(R.id.interaction_community_iv_xz);

            TextWatcher currentWatcher = (TextWatcher) editNote.getTag();
            if (currentWatcher != null) {
                editNote.removeTextChangedListener(currentWatcher);
            }
            editNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (listener != null) {
                        listener.onNoteFocusChanged(hasFocus, getTextLength(editNote));
                    }
                }
            });

            // Delete and select clicks pass the bound model and its bind-time position; each
            // handler is wrapped in the instrumentation enter and exit calls.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onPhotoRemoved(model, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ivXz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onPhotoSelected(model, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Attaching before setText makes the note watcher report the initial length and store
            // the note back into the model.
            TextWatcher watcher = createNoteWatcher(holder, model);
            editNote.addTextChangedListener(watcher);
            editNote.setTag(watcher);
            editNote.setText(note);
            // The hint is a span whose first character is drawn as the edit icon.
            editNote.setHint(createHintSpan());

            LocalMedia localMedia = model.localMedia;
            String fullPath = "";
            String imageFullPath = "";
            int width;
            int height;
            // Media items use the compressed path when present and otherwise the original path,
            // while imageFullPath always holds the original path for the existence check below.
            if (localMedia != null) {
                width = localMedia.getWidth();
                height = localMedia.getHeight();
                fullPath = localMedia.getCompressPath();
                if (StringUtils.isEmpty(fullPath)) {
                    fullPath = localMedia.getPath();
                }
                imageFullPath=localMedia.getPath();
                if(width==0||height==0){
                    // read only the image bounds when the media has no size
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(fullPath, options);
                    width = options.outWidth;
                    height = options.outHeight;
                }

            } else {
                // Without local media, the stored size and path are used and imageFullPath stays
                // empty, so the existence check is skipped.
                width = model.width;
                height = model.height;
                fullPath = model.fullPath;
            }

            // Height is passed before width; the row height is ratio times imageWidth, truncated.
            // For example, at 3x density on a 1080px screen, imageWidth is 1080 - 120 = 960, and a
            // ratio of 0.75 gives 720px.
            float ratio = ImageRatioUtils.getRatio(height,width);
            int imageWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(40f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, (int) (ratio * imageWidth));
            ivPhoto.setLayoutParams(params);

            if(!StringUtils.isEmpty(imageFullPath)) {
                Log.e("getFile","Start "+System.currentTimeMillis());
                File file = new File(imageFullPath);
                // If the original file is gone, the path is cleared even when a compressed copy
                // exists, so the loader gets an empty path.
                if(!file.exists()){
                    fullPath="";
                }
                Log.e("getFile","End "+System.currentTimeMillis());
            }

            // Loads without animation, center-cropped, with a placeholder and an error drawable
            // and 16dp rounded corners on the top edge only.
            ImageLoader.load(fullPath)
                    .setAnimate(false)
                    .setHolderRes(R.drawable.interaction_forum_broken)
                    .error(R.drawable.interaction_forum_pic_broken)
                    .centerCrop(true)
                    .setCorners(ResourceUtils.dp2px(16f), CornerType.TOP)
                    .into(ivPhoto);

            ClickDelayUtils.delay(editNote,500);
        }
    }

    @Override
    public int getItemType(int position) {
        // For example, type 1 or type 3 gives TYPE_EDIT, and type 2 gives TYPE_PHOTO.
        return mDataList.get(position).type == 1 ? TYPE_EDIT : mDataList.get(position).type == 2 ? TYPE_PHOTO : TYPE_EDIT;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any view type other than TYPE_EDIT inflates the photo layout.
        return viewType == TYPE_EDIT? R.layout.interaction_forum_edit_item : R.layout.interaction_forum_item_public_topic_photo_layout;
    }

    @Override
    public void refreshEditState(CommonRecyclerViewHolder holder) {
        super.refreshEditState(holder);
        // A row holds either the note field or the content field, so each is null-checked before
        // being disabled and re-enabled.
        View etNote = holder.getView(R.id.interaction_community_et_note);
        View etContent = holder.getView(R.id.forum_et_text);
        if (etNote != null) {
            etNote.setEnabled(false);
            etNote.setEnabled(true);
        }
        if(etContent != null){
            etContent.setEnabled(false);
            etContent.setEnabled(true);
        }
    }

    @NonNull
    private TextWatcher createNoteWatcher(final CommonRecyclerViewHolder holder, final TopicPhotoModel model) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onNoteLengthChanged(getTextLength((EditText) holder.getView(R.id.interaction_community_et_note)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText etNote = (EditText) holder.getView(R.id.interaction_community_et_note);
                model.note = etNote.getText().toString();
            }
        };
    }

    @NonNull
    private TextWatcher createContentWatcher(final CommonRecyclerViewHolder holder, final TopicPhotoModel model) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText etContent = (EditText) holder.getView(R.id.forum_et_text);
                model.content = etContent.getText().toString();
                if (listener != null) {
                    listener.onContentLengthChanged(getTextLength((EditText) holder.getView(R.id.forum_et_text)));
                }
            }
        };
    }


    /**
     * Counts UTF-16 chars, so a character outside the Basic Multilingual Plane, such as most
     * emoji, counts as 2; empty text gives 0.
     */
    public static int getTextLength(EditText et) {
        String content = et.getText().toString();
        return StringUtils.isEmpty(content) ? 0 : content.length();
    }

    /**
     * Shows the edit icon at the left with 8dp padding only while the text is empty; setBounds is
     * needed because setCompoundDrawables uses the drawable's existing bounds.
     */
    private static void updateEditIcon(String text, EditText editText) {
        if (StringUtils.isEmpty(text)){
            Drawable iconDraw = ContextCompat.getDrawable(editText.getContext(),R.drawable.interaction_forum_d_edit);
            iconDraw.setBounds(0,0,iconDraw.getMinimumWidth(),iconDraw.getMinimumHeight());
            editText.setCompoundDrawables(iconDraw,null,null,null);
            editText.setCompoundDrawablePadding(ResourceUtils.dp2px(8f));
        }else {
            editText.setCompoundDrawables(null,null,null,null);
        }
    }

    private SpannableString createHintSpan() {
        // The leading space exists only to be replaced by the icon span covering index 0 to 1.
        SpannableString spannableString = new SpannableString(" 请填写图注信息");
        DrawableSpan span = new DrawableSpan(mContext, R.drawable.interaction_forum_d_edit);
        spannableString.setSpan(span, 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * A single listener is held; each call replaces the previous one.
     */
    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for photo removal and selection, focus changes with the current text length, and
     * length changes of the caption and content fields.
     */
    public interface PhotoActionListener {
        void onPhotoRemoved(TopicPhotoModel photoModel, int position);

        void onPhotoSelected(TopicPhotoModel photoModel, int position);

        void onNoteFocusChanged(boolean hasFocus, int length);

        void onNoteLengthChanged(int length);

        void onContentFocusChanged(boolean hasFocus, int length, int position);

        void onContentLengthChanged(int length);
    }

}
