package com.ralvadex.emoji.emoji;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.ralvadex.emoji.YcEmojiMatchingUtil;
import com.ralvadex.emoji.down.EmojiListBeen;
import com.ralvadex.emoji.emojicon.EmojiconGridFragment;
import com.ralvadex.emoji.emojicon.EmojiconsFragment;
import com.ralvadex.emoji.emojicon.emoji.Emojicon;
import com.ralvadex.emoji.model.UpdateModel;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The emoji panel under an input box: pages of system emojis (tapping one reports it), pages of
 * the animated emojis (易小傻, the downloaded GIFs; tapping one reports its index in
 * UpdateModel.mEmojiListBeens), a tab for each kind and a delete key.
 */
public class EmojiPanelLayout extends LinearLayout {
    private static final int EMOJI_COLUMNS = 7;
    private static final int EMOJI_PAGE_SIZE = 21;
    private static final int GIF_COLUMNS = 4;
    private static final int GIF_PAGE_SIZE = 8;

    private ViewPager viewPager;
    private TextView emojiTab;
    private TextView gifTab;
    private final List<View> pages = new ArrayList<>();
    private int gifFirstPage;
    private boolean gifVisible = true;

    private EmojiconGridFragment.OnEmojiconClickedListener onEmojiconClickedListener;
    private EmojiconsFragment.OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    private GifSendListener gifSendListener;

    public EmojiPanelLayout(Context context) {
        this(context, null);
    }

    public EmojiPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        emojiTab = createBarButton("表情");
        gifTab = createBarButton("易小傻");
        TextView deleteButton = createBarButton("删除");
        bar.addView(emojiTab, new LayoutParams(dp(72), LayoutParams.MATCH_PARENT));
        bar.addView(gifTab, new LayoutParams(dp(72), LayoutParams.MATCH_PARENT));
        bar.addView(new View(context), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bar.addView(deleteButton, new LayoutParams(dp(72), LayoutParams.MATCH_PARENT));

        emojiTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, false);
            }
        });
        gifTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(gifFirstPage, false);
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        buildPages();
    }

    private TextView createBarButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(Color.parseColor("#222222"));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows or hides the animated emojis (易小傻). */
    public void setEmojiVisible(boolean visible) {
        if (gifVisible != visible) {
            gifVisible = visible;
            buildPages();
        }
    }

    public void setOnGifSendListener(GifSendListener listener) {
        this.gifSendListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridFragment.OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(EmojiconsFragment.OnEmojiconBackspaceClickedListener listener) {
        this.onEmojiconBackspaceClickedListener = listener;
    }

    /** Drops the listeners and the pages. */
    public void onDestory() {
        gifSendListener = null;
        onEmojiconClickedListener = null;
        onEmojiconBackspaceClickedListener = null;
        pages.clear();
        viewPager.setAdapter(null);
    }

    private void buildPages() {
        pages.clear();
        List<com.rockerhieu.emojicon.emoji.Emojicon> emojis = new ArrayList<>();
        emojis.addAll(Arrays.asList(People.DATA));
        emojis.addAll(Arrays.asList(Nature.DATA));
        emojis.addAll(Arrays.asList(Objects.DATA));
        emojis.addAll(Arrays.asList(Places.DATA));
        emojis.addAll(Arrays.asList(Symbols.DATA));
        for (int start = 0; start < emojis.size(); start += EMOJI_PAGE_SIZE) {
            pages.add(createEmojiPage(emojis.subList(start, Math.min(start + EMOJI_PAGE_SIZE, emojis.size()))));
        }
        gifFirstPage = pages.size();
        List<EmojiListBeen> gifs = UpdateModel.mEmojiListBeens;
        if (gifVisible && gifs != null) {
            for (int start = 0; start < gifs.size(); start += GIF_PAGE_SIZE) {
                pages.add(createGifPage(start, Math.min(start + GIF_PAGE_SIZE, gifs.size())));
            }
        }
        gifTab.setVisibility(gifVisible ? VISIBLE : GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateTabs(0);
    }

    private void updateTabs(int position) {
        boolean gifPage = position >= gifFirstPage;
        emojiTab.setSelected(!gifPage);
        gifTab.setSelected(gifPage);
        emojiTab.setBackgroundColor(gifPage ? Color.WHITE : Color.parseColor("#EEEEEE"));
        gifTab.setBackgroundColor(gifPage ? Color.parseColor("#EEEEEE") : Color.WHITE);
    }

    private GridView createGrid(int columns) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(columns);
        grid.setGravity(Gravity.CENTER);
        grid.setVerticalSpacing(dp(8));
        grid.setPadding(dp(8), dp(12), dp(8), dp(8));
        return grid;
    }

    private View createEmojiPage(final List<com.rockerhieu.emojicon.emoji.Emojicon> emojis) {
        GridView grid = createGrid(EMOJI_COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EmojiconTextView cell = convertView instanceof EmojiconTextView ? (EmojiconTextView) convertView
                        : new EmojiconTextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
                cell.setText(emojis.get(position).getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onEmojiconClickedListener != null) {
                    com.rockerhieu.emojicon.emoji.Emojicon emoji = emojis.get(position);
                    onEmojiconClickedListener.onEmojiconClicked(new Emojicon(emoji.getIcon(), emoji.getEmoji()));
                }
            }
        });
        return grid;
    }

    /** Cells start..end-1 of UpdateModel.mEmojiListBeens, each the still picture of the GIF. */
    private View createGifPage(final int start, final int end) {
        GridView grid = createGrid(GIF_COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return end - start;
            }

            @Override
            public Object getItem(int position) {
                return UpdateModel.mEmojiListBeens.get(start + position);
            }

            @Override
            public long getItemId(int position) {
                return start + position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
                cell.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dp(64)));
                String path = YcEmojiMatchingUtil.getMotionlessMatchPath(parent.getContext(),
                        UpdateModel.mEmojiListBeens.get(start + position).key);
                ImageLoader.load(path).into(cell);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gifSendListener != null) {
                    gifSendListener.sendGif(start + position);
                }
            }
        });
        return grid;
    }

    public interface GifSendListener {
        /** index: position of the GIF in UpdateModel.mEmojiListBeens. */
        void sendGif(int index);
    }
}
