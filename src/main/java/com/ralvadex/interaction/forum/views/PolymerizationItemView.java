/*
 * RelativeLayout that inflates its item layout into itself and binds the cover image, name text
 * and image container through ButterKnife. setData then fills the name and the cover from a
 * PolymerizationDetailBean.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

public class PolymerizationItemView extends RelativeLayout {
    private Context context;

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.forum_image_container)
    RelativeLayout forumImageContainer;

    public PolymerizationItemView(Context context) {
        super(context);
        init(context);
    }

    public PolymerizationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolymerizationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here, so inflation and binding happen once whichever way the view
     * is created. Binding must follow inflate, because the bound views exist only after it.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.interaction_forum_polymerization_item, this);
        ButterKnife.bind(this);
    }

    public void setData(PolymerizationDetailBean bean) {
        tvName.setText(bean.name);
        // The cover loads from bean.imageUrl with a 6 dp corner radius converted to pixels.
        ImageLoader.load(bean.imageUrl).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(ivCover);
    }
}
