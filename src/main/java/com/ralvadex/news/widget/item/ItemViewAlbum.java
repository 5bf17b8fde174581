/*
 * A news feed row for a photo album. It shows a user header, a title, a picture area laid out by
 * how many cover images there are, an image-count badge, and two bottom bars. bindData stores the
 * news, position and actions, fills the header and bottom bars, and sets the title. It then calls
 * updatePicsView, which picks a layout from getViewType and rebuilds the picture area. Taps on the
 * row or title go to handleNewsTapDefault, and a tap on a lone cover image goes to
 * openNewsFromCover.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.RoundRecImg;
import com.ralvadex.news.widget.view.ScreenScaler;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
@SuppressWarnings("all")
public class ItemViewAlbum extends LinearLayout implements View.OnClickListener, NewsItemView {
    /**
     * Layout codes returned by getViewType. They do not follow image order: THREE is 3 but SIX is
     * 4 and NINE is 5, so compare them only by name.
     */
    public static final int VIEW_TYPE_SINGLE = 1;
    public static final int VIEW_TYPE_DOUBLE = 2;
    public static final int VIEW_TYPE_SIX = 4;
    public static final int VIEW_TYPE_THREE = 3;
    public static final int VIEW_TYPE_NINE = 5;
    public static final int VIEW_TYPE_NONE = -1;

    @BindView(R.id.item_bottom)
    ItemSubViewNewBottom mBottomView;

    @BindView(R.id.item_bottom_relevant)
    ItemBottomRelevant mBottomRelevant;

    @BindView(R.id.fl_pics)
    FrameLayout mPicsView;
    @BindView(R.id.album_count)
    TextView mCountView;


    @BindView(R.id.tv_news_title)
    TextView mTitleView;

    @BindView(R.id.top_news)
    ItemSubViewUserTop mUserPicView;

    @BindView(R.id.framelayout)
    FrameLayout mFramelayout;

    /**
     * These fields are set only by bindData and read by the click handlers and the picture
     * builders, so they are null or zero until the first bind.
     */
    private News news;
    private Context context;
    private NewsItemActions eventDeal;
    private int position;

    /**
     * Cached at the start of updatePicsView, and read by updateCountView, which must therefore run
     * after it is assigned.
     */
    private int viewType;

    public ItemViewAlbum(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewAlbum(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewAlbum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, because the bound fields are
     * looked up among the inflated children.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_album, this, true);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        setOnClickListener(this);

        // The title gets the same listener, so tapping the title opens the item just as a tap on
        // the row does.
        mTitleView.setOnClickListener(this);
    }


    /**
     * Recycled rows keep their old picture children, so the area is emptied first; without that,
     * layouts would pile up across binds.
     */
    private void updatePicsView() {
        viewType = getViewType();
        mPicsView.removeAllViews();
        // The badge is hidden before updateCountView because some type-34 paths in that method
        // never touch visibility and would otherwise keep a stale badge.
        mCountView.setVisibility(GONE);
        updateCountView();
        if (viewType == VIEW_TYPE_THREE) {
            final ItemSubViewAlbum3 itemSubViewAlbum3 = new ItemSubViewAlbum3(getContext());
            ViewGroup.LayoutParams dimension = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenScaler.scaleToScreen(222));
            mPicsView.addView(itemSubViewAlbum3, dimension);
            itemSubViewAlbum3.setData(news);
            itemSubViewAlbum3.setEventDeal(eventDeal);
        } else if (viewType == VIEW_TYPE_SINGLE) {
            RoundRecImg img = new RoundRecImg(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ScreenScaler.scaleToScreen(222),
                    ScreenScaler.scaleToScreen(222));

            mPicsView.addView(img, layoutParams);
            // This branch is reached only when coverImgs has exactly one entry, so index 0 is
            // always present.
            ImageLoader.load(news.coverImgs.get(0)).into(img);

            img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    eventDeal.openNewsFromCover(context, 0, 0, news);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (viewType == VIEW_TYPE_SIX) {

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenScaler.scaleToScreen(335));

            ItemSubViewAlbum6 album6 = new ItemSubViewAlbum6(getContext());
            mPicsView.addView(album6, layoutParams);
            album6.setData(news);
            album6.setEventDeal(eventDeal);
        } else {

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (viewType == VIEW_TYPE_DOUBLE) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenScaler.scaleToScreen(166));
            } else if (viewType == VIEW_TYPE_NINE) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenScaler.scaleToScreen(335));
            }
            ItemSubViewAlbum release = new ItemSubViewAlbum(getContext());
            mPicsView.addView(release, layoutParams);
            release.setData(news);
            release.setEventDeal(eventDeal);
        }
    }

    /**
     * Types 20, 21 and 23 show "N图" when imgCount is positive. Type 34 shows only the images
     * beyond those drawn: with layout THREE and imgCount 5 it shows "+2", and with SIX and
     * imgCount 8 it also shows "+2". Any other count leaves the badge as updatePicsView set it.
     */
    private void updateCountView() {
        if (news.type == 23 || news.type == 21 || news.type == 20) {
            if (news.imgCount > 0) {
                mCountView.setVisibility(VISIBLE);
                mCountView.setText(news.imgCount + "图");
            } else {
                mCountView.setVisibility(GONE);
            }
        } else if (news.type == 34) {
            if (viewType == VIEW_TYPE_THREE) {
                if (news.imgCount > 3 && news.imgCount < 6) {
                    mCountView.setVisibility(VISIBLE);
                    mCountView.setText("+" + (news.imgCount - 3));
                }
            } else if (viewType == VIEW_TYPE_SIX) {
                if (news.imgCount > 6 && news.imgCount < 9) {
                    mCountView.setVisibility(VISIBLE);
                    mCountView.setText("+" + (news.imgCount - 6));
                }
            } else {
                mCountView.setVisibility(GONE);
            }
        } else {
            mCountView.setVisibility(GONE);
        }
    }


    /**
     * Derived from the size of coverImgs, not from imgCount. For example, 4 covers give THREE and
     * 7 give SIX, while null news, an empty list, or 10 or more covers give NONE.
     */
    public int getViewType() {
        if (news == null || CollectionUtils.isEmpty(news.coverImgs)) {
            return VIEW_TYPE_NONE;
        } else {
            switch (news.coverImgs.size()) {
                case 1:
                    return VIEW_TYPE_SINGLE;
                case 2:
                    return VIEW_TYPE_DOUBLE;
                case 3:
                case 4:
                case 5:
                    return VIEW_TYPE_THREE;
                case 6:
                case 7:
                case 8:
                    return VIEW_TYPE_SIX;
                case 9:
                    return VIEW_TYPE_NINE;
                default:
                    return VIEW_TYPE_NONE;
            }
        }
    }

    /**
     * Data that is not a News is ignored, so the row keeps its previous content. Type 34 allows
     * four title lines and all other types allow two.
     */
    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions eventDeal) {
        if (newsData instanceof News) {
            this.news = (News) newsData;
            this.position = position;
            this.eventDeal = eventDeal;

            mUserPicView.bindNews(news, position, eventDeal);
            mBottomView.bindWithView(news, position, eventDeal, mTitleView);
            mBottomRelevant.setData(news, position, eventDeal);
            if (news.type == 34) {
                mTitleView.setMaxLines(4);
            } else {
                mTitleView.setMaxLines(2);
            }
            mTitleView.setText(news.title);
            updatePicsView();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Guarded because a tap can arrive before the first bindData, when both fields are still
        // null.
        if (news != null && eventDeal != null) {
            eventDeal.handleNewsTapDefault(context, position, news, null, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }


}
