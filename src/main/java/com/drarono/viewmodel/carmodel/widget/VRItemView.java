/*
 * A vertical VR entry card. The constructor pads the layout horizontally, inflates the item layout
 * into itself and caches the title, image, date, split line and image card. bindData or
 * bindDataWithRadius then fills these from an IVRItemBean and attaches a click listener that
 * routes back through dispatchClick to the host's OnVRItemClickListener. Keyword highlighting and
 * the listener are set through chaining setters, and highlighting affects only titles bound after
 * setHighlightKeywords has been called.
 */
package com.drarono.viewmodel.carmodel.widget;

import presenter.HighlightUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.R;
import com.drarono.viewmodel.carmodel.model.IVRItemBean;

/**
 * VR条目的view
 *
 */
public class VRItemView extends LinearLayout {

    private TextView titleText;
    private ImageView image;
    private TextView dateText;

    private View splitLine;
    private View rootView;

    private Context context;
    private LayoutInflater inflater;
    private String[] highlightKeywords;
    /**
     * -1 means highlighting is off, and setDataToTitle checks for exactly this value, so a color
     * int equal to -1 cannot serve as a highlight color.
     */
    private int highlightColor = -1;
    private OnVRItemClickListener itemClickListener;
    private CardView imageCard;


    public VRItemView(@NonNull Context context) {
        this(context, null);
    }
    

    public VRItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Left and right padding use the x20 dimension, truncated to whole pixels.
        setPadding((int) context.getResources().getDimension(R.dimen.x20), 0, (int) context.getResources().getDimension(R.dimen.x20), 0);
        View vedioItemView = inflate(getContext(), R.layout.viewmodel_item_vr, this);
        // With this view as root, inflate returns this view itself, so these layout params and
        // rootView both refer to the VRItemView.
        vedioItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleText = (TextView) vedioItemView.findViewById(R.id.title);
        image = (ImageView) vedioItemView.findViewById(R.id.image);
        dateText = (TextView) vedioItemView.findViewById(R.id.date);

        splitLine = vedioItemView.findViewById(R.id.split_line);
        imageCard = (CardView) vedioItemView.findViewById(R.id.fl_image);
        rootView = vedioItemView;
    }

    /**
     * Only ever shows the line: passing false leaves it in its current state.
     */
    public void setShowSplitLine(boolean showLine) {
        if(showLine){
            splitLine.setVisibility(View.VISIBLE);
        }
    }
    public VRItemView bindData(final IVRItemBean item) {
        return bindDataWithRadius(item, -1);
    }
    public VRItemView bindDataWithRadius(final IVRItemBean item, int radius){
        if (item == null) {
            return this;
        }
        setDataToTitle(item.getTitle());

        // -1 selects the default x16 corner radius for the loaded image only and leaves the card
        // radius alone; any other value sets both the card radius and the image corners.
        if(radius == -1){
            radius = (int) context.getResources().getDimension(R.dimen.x16);
        }else{
            imageCard.setRadius(radius);
        }
        ImageLoader.load(item.getImage()).setCornerRadius(radius).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(image);

        setDataToDate(item.getDate());
        setShowSplitLine(item.isShowSplitLine());
        // A new listener is set on every bind, so clicks report the latest item.
        this.rootView.setOnClickListener(new VRItemClickListener(this, item));

        return this;
    }

    /**
     * 分发条目点击事件
     * @param item
     * @param v
     */
    final void dispatchClick(IVRItemBean item, View v){
        if (itemClickListener != null) {
            itemClickListener.onItemClick(rootView, item);
        }
    }

    private void setDataToTitle(String title){
        // Highlighting needs both a color other than -1 and at least one keyword; otherwise the
        // plain title is shown, with null turned into an empty string.
        if (highlightColor != -1 && highlightKeywords != null && highlightKeywords.length != 0) {
            Spanned sTitle = HighlightUtils.highlight(title, highlightKeywords, highlightColor);
            titleText.setText(sTitle);
        } else {
            titleText.setText(title == null ? "" : title);
        }
    }
    private void setDataToDate(String dateStr){
        // An empty date hides the date text instead of showing a blank line.
        if(StringUtils.isEmpty(dateStr)){
            dateText.setVisibility(GONE);
        }else{
            dateText.setVisibility(VISIBLE);
            dateText.setText(dateStr);
        }
    }
    public VRItemView setHighlightKeywords(int color, String... keywords) {
        this.highlightColor = color;
        this.highlightKeywords = keywords;
        return this;
    }
    public VRItemView setOnItemClickListener(OnVRItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Item点击
     */
    public interface OnVRItemClickListener {
        void onItemClick(View view, IVRItemBean model);
    }

}
