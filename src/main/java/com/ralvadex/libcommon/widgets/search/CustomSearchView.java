/*
 * Compound search bar that inflates a layout with a left icon, a hint text and a right icon, and
 * fills them from XML attributes in the constructor. Its setters then forward the hint, the right
 * icon and click listeners to those child views. Clicks set on the bar as a whole go to the hint
 * text, and the right icon takes its own listener.
 */
package com.ralvadex.libcommon.widgets.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.ui.R;

public class CustomSearchView extends FrameLayout{

    private Context context;

    private TextView hintText;
    private ImageView rightImage;
    private ImageView leftImage;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


        // An absent attribute reads as -1, which the checks below treat as keeping the layout's
        // own image or hint. The array is recycled once all three reads are done.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.searchview);
        int drawableRightId = typedArray.getResourceId(R.styleable.searchview_drawable_right, -1);
        int drawableLeftId = typedArray.getResourceId(R.styleable.searchview_drawable_left,  -1);
        int textHintId = typedArray.getResourceId(R.styleable.searchview_text_hint, -1);
        typedArray.recycle();

        // Inflated with no parent and then added as this frame's child at the end of the
        // constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_searchview,null);
        leftImage = (ImageView)view.findViewById(R.id.common_search_left);
        rightImage = (ImageView)view.findViewById(R.id.common_search_right);
        hintText = (TextView)view.findViewById(R.id.common_search_text);

        if (drawableLeftId != -1){
            leftImage.setImageResource(drawableLeftId);
        }

        if (drawableRightId != -1){
            rightImage.setImageResource(drawableRightId);
        }

        if (textHintId != -1){
            hintText.setHint(textHintId);
        }

        addView(view);
    }

    public void setHintText(String text){
        hintText.setHint(text);
    }


    public void setRightImageViewResource(int resId){
        if (rightImage != null){
            rightImage.setImageResource(resId);
        }
    }


    public void setOnRightClickListener(OnClickListener l){rightImage.setOnClickListener(l);}

    @Override
    public void setOnClickListener(OnClickListener l) {
        hintText.setOnClickListener(l);
    }
}
