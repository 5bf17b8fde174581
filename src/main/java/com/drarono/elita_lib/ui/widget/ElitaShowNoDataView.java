package com.drarono.elita_lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.elita_lib.R;

/**
 * Placeholder view shown when there is no data.
 */
public class ElitaShowNoDataView extends RelativeLayout
{
    private RelativeLayout noDataLayout;
    private TextView noDataText;
    private ImageView noDataImage;

    public ElitaShowNoDataView(Context context)
    {
        super(context);
        init(context);
    }
    
    public ElitaShowNoDataView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    public void init(Context context)
    {
        // Inflates with this view as parent, so the layout's views become its children. The
        // lookups below run only after that.
        inflate(context, R.layout.elita_no_data_show, this);
        this.noDataLayout = (RelativeLayout) findViewById(R.id.my_publish_no_data_rl);
        this.noDataText = (TextView) findViewById(R.id.rl_show_text);
        this.noDataImage = (ImageView) findViewById(R.id.iv_show_image);
    }
    
    /**
     * Shows the no-data layout.
     * @param onReTry view to hide, may be null
     */
    public void showNoData(View onReTry)
    {
        // If the layout id is not found, every show method does nothing at all, including hiding
        // onReTry.
        if (noDataLayout != null)
        {
            noDataLayout.setVisibility(View.VISIBLE);
            if (onReTry != null)
            {
                onReTry.setVisibility(View.GONE);
            }
        }
    }

    public void showNoDataWithView(View onReTry, View view)
    {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.VISIBLE);
            if (onReTry != null) {
                onReTry.setVisibility(View.GONE);
            }
            // All current children of noDataLayout are removed first. The given view then fills it
            // with MATCH_PARENT in both directions.
            noDataLayout.removeAllViews();
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            noDataLayout.addView(view, params);
        }
    }
    
    /**
     * Shows the no-data layout with a text.
     * @param onReTry view to hide, may be null
     * @param str to display text
     * @param l click listener of the no-data layout, may be null
     */
    public void showNoDataWithText(View onReTry, String str,
            OnClickListener l)
    {
        if (noDataLayout != null)
        {
            noDataLayout.setVisibility(View.VISIBLE);
            // A null listener keeps any listener set by an earlier call; it does not clear it.
            if (l != null)
            {
                noDataLayout.setOnClickListener(l);
            }
            noDataText.setText(str);
            if (onReTry != null)
            {
                onReTry.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Shows the no-data layout with a text and an image.
     * @param onReTry view to hide, may be null
     * @param str to display text
     * @param drawableId if not 0 then set image
     * @param l click listener of the no-data layout, may be null
     */
    public void showNoDataWithIcon(View onReTry, String str,
            int drawableId, OnClickListener l)
    {
        if (noDataLayout != null)
        {
            noDataLayout.setVisibility(View.VISIBLE);
            // 0 keeps the current image, since 0 is never a valid resource id.
            if (drawableId != 0)
            {
                noDataImage.setImageResource(drawableId);
            }
            if (l != null)
            {
                noDataLayout.setOnClickListener(l);
            }
            noDataText.setText(str);
            if (onReTry != null)
            {
                onReTry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Neither argument is checked for null.
     */
    public void switchView(View toShowView,View toGoneView){
        toShowView.setVisibility(View.VISIBLE);
        toGoneView.setVisibility(View.GONE);
    }
}
