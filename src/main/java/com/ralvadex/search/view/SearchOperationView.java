/*
 * Shows one search-result card for an operation entry and sends taps on it to a route. The card
 * stays hidden from construction until bind gets a non-null first element. bind then fills the
 * cover, title, label, author and date, and stores the operation and page names. handleClick and
 * onWindowVisibilityChanged read that stored state later for tracking and navigation. After clear
 * or an empty bind drops the operation, taps and window visibility changes send nothing.
 */
package com.ralvadex.search.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.OperationInformation;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.utils.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class SearchOperationView extends FrameLayout {

    private ImageView coverImage;
    private TextView signView;
    private TextView contentView;
    private TextView authorView;
    private TextView dateView;
    /**
     * Set by bind and cleared by clear or an empty bind. While it is null, both click handling and
     * impression tracking are off.
     */
    private OperationInformation operation;
    private View rootView;
    /**
     * Kept from the last bind that had a non-empty list, and passed into every click and
     * impression event.
     */
    private String pageName;
    private String fromPage;

    public SearchOperationView(@NonNull Context context) {
        this(context, null);
    }

    public SearchOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The card fills the parent's width and wraps its height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.search_view_operation_position, this, true);

        rootView = findViewById(R.id.root_view);
        coverImage = (ImageView) findViewById(R.id.operation_image);
        contentView = (TextView) findViewById(R.id.operation_content);
        signView = (TextView) findViewById(R.id.operation_sign);
        authorView = (TextView) findViewById(R.id.operation_author);
        dateView = (TextView) findViewById(R.id.operation_date);
        // The listener is set once and stays valid across binds, because handleClick reads
        // whatever operation is current when the tap happens.
        rootView.setOnClickListener(v -> handleClick(v));
        // Hidden until bind shows an operation, so an unbound card takes no space.
        rootView.setVisibility(View.GONE);
    }

    final void handleClick(View v) {
        if (operation == null) {
            return;
        }
        // The click is tracked before the type switch, so it is recorded even when the type has no
        // route or when type 65 has an empty urlSchema.
        SearchEventTracker.trackSearchCard("yunyingkapian", pageName, fromPage,
                operation.id, DTypeEnum.OPERATION.getValue(), 1, "yunyingkapian");
        // Types 2 and 4 open the video detail and 20 and 21 open the news detail, each passing the
        // type and contentId through. Type 65 hands urlSchema to Router2, and any other type only
        // tracks the click.
        switch (operation.type) {
            case 2:
            case 4:
                SearchRouter.openVideoDetail(getContext(), 1, operation.type, 0,
                        operation.contentId, 0, 0);
                break;
            case 20:
            case 21:
                SearchRouter.openNewsDetail(getContext(), operation.type, 0,
                        operation.contentId, 0);
                break;
            case 65:
                if (!TextUtils.isEmpty(operation.urlSchema)) {
                    Router2.build(operation.urlSchema).go(getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the first element is shown and later ones are ignored. A null or empty list hides the
     * card and clears the stored operation, but returns before the page names are replaced.
     */
    public void bind(List<OperationInformation> operations, String fromPage, String pageName) {
        if (CollectionUtils.isEmpty(operations)) {
            this.operation = null;
            rootView.setVisibility(View.GONE);
            return;
        }
        // Only index 0 is read. If that element is null, the page names are still replaced before
        // the card is hidden.
        this.operation = operations.get(0);
        this.fromPage = fromPage;
        this.pageName = pageName;
        if (this.operation == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // The cover is requested on every shown bind, with IMGTYPE_LIGHT_BIG as the loader's
        // default type.
        ImageLoader.load(operation.getCoverImageUrl())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(coverImage);
        // Each optional text view is set visible or gone in both branches, so a rebound card never
        // keeps the previous operation's text or visibility.
        if (!TextUtils.isEmpty(operation.title)) {
            contentView.setText(operation.title);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(operation.getLabel())) {
            signView.setText(operation.getLabel());
            signView.setVisibility(VISIBLE);
        } else {
            signView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(operation.authorName)) {
            // The author name is passed through StringUtils.truncate with a limit of 5 before
            // display.
            authorView.setText(StringUtils.truncate(operation.authorName, 5));
            authorView.setVisibility(VISIBLE);
        } else {
            authorView.setVisibility(GONE);
        }
        // The date view has no empty check and is shown for every displayed operation.
        dateView.setText(KeywordHighlighter.formatDate(operation.publishDate));
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the card and drops the operation but keeps the page names; the next non-empty bind
     * replaces them.
     */
    public void clear() {
        operation = null;
        rootView.setVisibility(View.GONE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // An impression fires each time the window turns visible while an operation is bound. One
        // bind can therefore be reported several times, for example when the app returns to the
        // foreground.
        if (visibility == View.VISIBLE && null != operation) {
            SearchEventTracker.trackSearchImpression("yunyingkapian", 1, "yunyingkapian",
                    pageName, fromPage, 10013, operation.id);
        }
    }
}
