/*
 * Backs a picture grid in a RecyclerView with one cell per stored path and, while fewer than
 * MAX_PICS paths are held, one extra trailing cell of type TYPE_ADD. getItemViewType and
 * getItemCount both depend on canAddPic, so the add cell sits at index pics.size() and disappears
 * once nine paths are held. Clicks on any cell and on a picture's delete button go to one
 * PhotoActionListener, which gets positions and types and decides what to change. addPic and
 * setPics change the list without notifying the RecyclerView, so the caller must trigger a
 * refresh.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class GetPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_PIC = 1;

    public static final int MAX_PICS = 9;

    private ArrayList<String> pics;

    private PhotoActionListener listener;

    /**
     * A null list is replaced by an empty one; a non-null list is kept by reference, so changes
     * the caller makes to it show through here.
     */
    public GetPhotosAdapter(Context context, ArrayList<String> pics) {
        super();
        if (pics == null) {
            this.pics = new ArrayList<>();
        } else {
            this.pics = pics;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD)
            return new AddPicHolder(DensityUtils2.inflate(parent.getContext(), R.layout.personcenter_adapter_add_pic, null));
        else
            return new NormalPicHolder(DensityUtils2.inflate(parent.getContext(), R.layout.personcenter_adapter_pic, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The add cell has nothing to bind; only picture cells load an image and wire a delete
        // button.
        if (holder instanceof NormalPicHolder) {
            ((NormalPicHolder) holder).bind(pics.get(position), position);
        }
        // The click reports the position captured at bind time along with its view type, so the
        // listener can tell the add cell from a picture.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onItemClick(position, getItemViewType(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // while there is room for more pictures, the slot after the last one is the add button
        if (canAddPic()) {
            return position == pics.size() ? TYPE_ADD : TYPE_PIC;
        }
        return TYPE_PIC;
    }

    private boolean canAddPic() {
        return pics.size() < MAX_PICS;
    }

    @Override
    public int getItemCount() {
        // With 3 paths this returns 4 (three pictures plus the add cell); with 9 or more it
        // returns 9 and no add cell is shown.
        return canAddPic() ? pics.size() + 1 : MAX_PICS;
    }

    public void setPics(ArrayList<String> pics) {
        // The held list object is cleared and refilled in place rather than replaced, and nothing
        // is notified here.
        this.pics.clear();
        this.pics.addAll(pics);
    }

    public void addPic(String path) {
        pics.add(path);
    }

    public void removePic(int index) {
        // Indexes at or past the stored count, such as the add cell's index, are ignored; a valid
        // removal refreshes the whole list.
        if (index < pics.size()) {
            pics.remove(index);
            notifyDataSetChanged();
        }
    }

    public void setPhotoActionListener(PhotoActionListener listener) {
        // Only the first listener given is kept; later calls leave it unchanged.
        if (this.listener == null) this.listener = listener;
    }


    public class AddPicHolder extends RecyclerView.ViewHolder {
        public AddPicHolder(View itemView) {
            super(itemView);
        }
    }

    public class NormalPicHolder extends RecyclerView.ViewHolder {

        ImageView pictureView;
        View deleteButton;

        public NormalPicHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_picture);
            deleteButton = itemView.findViewById(R.id.btn_del);
        }

        public void bind(String path, final int position) {
            ImageLoader.load(path).into(pictureView);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Called without a null check, so a listener must be set before a delete
                    // button can be tapped.
                    listener.onDelete(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface PhotoActionListener {
        void onDelete(int position);

        void onItemClick(int position, int type);
    }
}
