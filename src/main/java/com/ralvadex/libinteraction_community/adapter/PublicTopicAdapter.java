/*
 * Shows one RecyclerView row per picked photo, with the image sized to the screen width, an
 * editable note and a delete button, and reports note edits, note focus and delete taps to a
 * PublicTopicListener. On each bind, onBindViewHolder first detaches the TextWatcher that the
 * previous bind stored in the EditText's tag. It then lets the holder fill the views, attaches a
 * fresh watcher and stores that watcher in the tag. The watcher writes every edit back into the
 * bound model's note, so the shared photoModels list always carries the typed text. setPhotoModels
 * swaps the list by reference and does not notify the adapter, so the caller must trigger a
 * redraw.
 */
package com.ralvadex.libinteraction_community.adapter;

import display.ScreenUtils;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.model.TopicPhotoModel;
import com.ralvadex.libinteraction_community.utils.ConcernViewHelper;
import com.ralvadex.libinteraction_community.utils.EditTextLimiter;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublicTopicAdapter extends RecyclerView.Adapter<PublicTopicAdapter.PublicTopicHolder> {
    public List<TopicPhotoModel> photoModels = new ArrayList<>();
    public PublicTopicListener listener;

    public void setPhotoModels(List<TopicPhotoModel> photoModels) {
        this.photoModels = photoModels;
    }

    public List<TopicPhotoModel> getPhotoModels() {
        return photoModels;
    }

    @Override
    public PublicTopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_community_item_public_topic_photo_layout, parent, false);
        return new PublicTopicHolder(view);
    }

    @Override
    public void onBindViewHolder(final PublicTopicHolder holder, final int position) {
        // Rows are recycled, so the watcher from the previous bind must come off before bind calls
        // setText. Otherwise it would fire and copy this row's note into the previous row's model.
        final TextWatcher textWatcher = (TextWatcher) holder.noteEdit.getTag();
        if (textWatcher != null) {
            holder.noteEdit.removeTextChangedListener(textWatcher);
        }
        final TopicPhotoModel model = photoModels.get(position);
        holder.bind(model, position);
        // A view holds only one focus listener, so replacing it on each bind needs no removal. The
        // callback carries the note's current length with the focus state.
        holder.noteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onNoteFocusChanged(hasFocus, getNoteLength(holder.noteEdit));
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The adapter removes nothing itself; it hands over the model and the position
                    // captured when this row was bound.
                    listener.onItemClick(model, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The watcher is added only after bind has set the text, so filling the row neither fires
        // onNoteChanged nor rewrites model.note. The tag keeps the watcher so the next bind of
        // this holder can detach it.
        final TextWatcher noteWatcher = createNoteWatcher(holder, model);
        holder.noteEdit.addTextChangedListener(noteWatcher);
        holder.noteEdit.setTag(noteWatcher);
    }

    @NonNull
    private TextWatcher createNoteWatcher(final PublicTopicHolder holder, final TopicPhotoModel model) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Reports the whole note's length after each edit, not the size of the change.
                    listener.onNoteChanged(getNoteLength(holder.noteEdit));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String note = holder.noteEdit.getText().toString();
                // Keeps the model in step with the field, so the note is restored when the row is
                // rebound after scrolling.
                model.note = note;
                updateNoteIcon(note, holder.noteEdit);
            }
        };
    }

    /**
     * Counts Java chars, so "hi" gives 2 and a surrogate-pair emoji counts as 2. An empty note
     * gives 0.
     */
    public static int getNoteLength(EditText editText) {
        String note = editText.getText().toString();
        return StringUtils.isEmpty(note) ? 0 : note.length();
    }

    /**
     * The edit icon shows only while the note is empty. setBounds is required because
     * setCompoundDrawables uses the drawable's current bounds, unlike the intrinsic-bounds
     * variant.
     */
    private static void updateNoteIcon(String note, EditText editText) {
        if (StringUtils.isEmpty(note)){
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), R.drawable.interaction_community_d_edit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            editText.setCompoundDrawables(drawable, null, null, null);
            editText.setCompoundDrawablePadding(DensityUtils2.dp2px(8));
        } else {
            editText.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setPhotoModels yields zero rows instead of a crash.
        return photoModels != null ? photoModels.size() : 0;
    }

    public void setListener(PublicTopicListener listener) {
        this.listener = listener;
    }

    @NBSInstrumented
    public static class PublicTopicHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private EditText noteEdit;
        private ImageView deleteView;

        public PublicTopicHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.interaction_community_iv_photo);
            noteEdit = itemView.findViewById(R.id.interaction_community_et_note);
            deleteView = itemView.findViewById(R.id.interaction_community_iv_delete);
        }

        public void bind(TopicPhotoModel topicPhotoModel, int position) {
            String note = topicPhotoModel.note;
            noteEdit.setText(note);
            updateNoteIcon(note,noteEdit);
            LocalMedia localMedia = topicPhotoModel.localMedia;
            // The compressed file is used when one exists; otherwise the original path is used.
            String path = localMedia.getCompressPath();
            if (StringUtils.isEmpty(path)) {
                path = localMedia.getPath();
            }
            int localWidth = localMedia.getWidth();// 本地图片宽度
            int localHeight = localMedia.getHeight();// 本地图片高度
            if (localWidth == 0 || localHeight == 0) {
                // 未记录尺寸时只解码边界获取宽高
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(path, options);
                localWidth = options.outWidth;
                localHeight = options.outHeight;
            }
            // Height is passed first, then width. The returned factor times the image width gives
            // the row's photo height. For example, a width of 1000px and a factor of 0.75 gives
            // (int) 750.0 = 750px, and the cast truncates any fraction.
            float diffRatio = ConcernViewHelper.getRatio(localHeight, localWidth);
            // Display width less 40dp, converted to pixels.
            int concern_image_width = ScreenUtils.getScreenWidth(itemView.getContext()) - DensityUtils2.dp2px(40);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    concern_image_width, (int) (diffRatio * concern_image_width));
            photoView.setLayoutParams(layoutParams);
            ImageLoader
                    .load(path) // 路径
                    .setUseCache(false)
                    .setCorners(DensityUtils2.dp2px(16), CornerType.TOP) // 设置圆角
                    .into(photoView);
            //note 输入长度限制
            EditTextLimiter.setMaxLength(noteEdit,500);
        }
    }

    /**
     * Implemented by the host screen; every callback fires only while a listener is set.
     */
    public interface PublicTopicListener {
        void onNoteChanged(int length);
        void onItemClick(TopicPhotoModel model, int position);
        void onNoteFocusChanged(boolean hasFocus, int length);
    }
}
