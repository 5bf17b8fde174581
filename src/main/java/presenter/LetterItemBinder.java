package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.multitype.ItemViewBinder;
import com.ralvadex.motorcycle.R;
import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeLetterBean;

/**
 * The initial header row of the motorcycle home page.
 */
public class LetterItemBinder extends ItemViewBinder<MotorcycleHomeLetterBean, LetterItemBinder.ViewHolder> {
    private final Context context;

    public LetterItemBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.motorcycle_item_letter, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MotorcycleHomeLetterBean item) {
        holder.letter.setText(item.initial);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView letter;

        ViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.motorcycle_tv_letter);
        }
    }
}
