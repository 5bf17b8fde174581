/*
 * Holds one photo entry in a post editor: the inflated row shows a picked LocalMedia image, an
 * editable note and a delete icon. bindMedia remembers the media and loads its image, and getNote
 * reads the note. Tapping the delete icon hands the remembered media to the MediaDeleteListener so
 * the owner can remove the row.
 */
package com.ralvadex.interaction.forum.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import javax.annotation.Nullable;

@NBSInstrumented
public class PhotoItemHolder implements View.OnClickListener{

    private ImageView photoView;
    private EditText noteEdit;
    private ImageView deleteView;
    private View rootView;
    private LocalMedia media;
    public MediaDeleteListener listener;

    /**
     * Looks up the three child views once and wires only the delete icon to this click handler.
     */
    public PhotoItemHolder(@Nullable ViewGroup parent){
        rootView = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_forum_item_public_topic_photo_layout, parent, false);
        photoView = ((ImageView) rootView.findViewById(R.id
                .interaction_community_iv_photo)
        );
        noteEdit = ((EditText) rootView.findViewById(R.id
                .interaction_community_et_note));
        deleteView = ((ImageView) rootView.findViewById(R.id
                .interaction_community_iv_delete));
        deleteView.setOnClickListener(this);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A null media leaves the previous binding and image in place. The compressed path is used
     * when non-empty, otherwise the original path; for example, a photo that was never compressed
     * loads from its original file.
     */
    public void bindMedia(LocalMedia media) {
        if (media == null) {
            return;
        }
        this.media = media;
        String path = media.getCompressPath();
        ImageLoader.load(StringUtils.isEmpty(path)
                ? media.getPath()
                : path)
                .setOption(true)
                .into(photoView);
    }

    /**
     * The text is trimmed, so a note of only spaces yields an empty string.
     */
    public String getNote() {
        return noteEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // If no media was bound, the listener receives null. The instrumentation enter and exit
        // calls bracket the handler.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (listener != null) {
            listener.onMediaDelete(media);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface MediaDeleteListener
    {
        void onMediaDelete(LocalMedia media);
    }

    public void setListener(MediaDeleteListener
                                    listener)
    {
        this.listener = listener;
    }


}
