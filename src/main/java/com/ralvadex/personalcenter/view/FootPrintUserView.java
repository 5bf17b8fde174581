/*
 * A horizontal row showing a user's name, an owner tag, a car name and a comment count, where the
 * name can open that user's personal center. Callers get a Builder from newBuilder, set the values
 * they have and call bind, which shortens a long name and passes everything to bindData. Empty
 * values hide their views, so fields that are never set leave those views hidden or idle.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.NumberFormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FootPrintUserView extends LinearLayout {

    private TextView nameView;
    private TextView ownerView;
    private TextView commentView;
    private TextView carNameView;

    public FootPrintUserView(Context context) {
        super(context);
        initViews(context, null);
    }

    public FootPrintUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Each call makes a fresh Builder with defaults: comment count 0 hides the comment text, and
     * target id 0 sets no click action.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        // With attachToRoot set to true, the returned root is this view, so the lookups search the
        // inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.personcenter_foot_print_user_view, this, true);

        ownerView = root.findViewById(R.id.tv_owner);
        nameView = root.findViewById(R.id.tv_name);
        commentView = root.findViewById(R.id.tv_comment);
        carNameView = root.findViewById(R.id.tv_car_name);
    }

    /**
     * Every call resets visibility and text; the triangle drawable goes at the end of the name,
     * and a null drawable removes it.
     */
    private void bindData(String name, Drawable triangle, boolean isOwner, int commentCount, final int targetId, String commentFormat ,String carName) {
        nameView.setVisibility(StringUtils.isEmpty(name) ? GONE : VISIBLE);
        nameView.setText(name);
        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle, null);
        ownerView.setVisibility(isOwner ? VISIBLE : GONE);

        carNameView.setVisibility(StringUtils.isEmpty(carName) ? GONE : VISIBLE);
        carNameView.setText(carName);

        // An empty format falls back to the string resource, so setCommentCount alone uses the
        // default wording.
        commentFormat = StringUtils.isEmpty(commentFormat) ? DensityUtils2.getString(R.string.personcenter_comment_with_count) : commentFormat;

        // A count of zero or less hides the comment, although its text is still formatted.
        commentView.setVisibility(commentCount > 0 ? VISIBLE : GONE);
        commentView.setText(String.format(commentFormat, NumberFormatUtils.formatWan(commentCount)));
        // The click handler is set only for positive ids; binding again with 0 leaves any earlier
        // handler in place.
        if (targetId > 0) {
            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppRouter.openPersonalCenter(getContext(), 0, targetId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public static class Builder {

        /**
         * Names longer than this many characters are cut in bind.
         */
        private int maxNameLength = 5;
        private String name;
        private Drawable drawable;
        private boolean ownerVisible;
        private int commentCount;
        private String commentFormat;

        private FootPrintUserView userView;

        private int targetId;
        private String carName;

        Builder(FootPrintUserView userView) {
            this.userView = userView;
        }

        public String getName() {
            return name;
        }

        public Builder setName(String name) {
            // Null and empty both become "", which bindData treats as no name and hides.
            this.name = StringUtils.isEmpty(name) ? "" : name;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setOwnerVisible(boolean ownerVisible) {
            this.ownerVisible = ownerVisible;
            return this;
        }

        public Builder setCommentCount(int commentCount) {
            // Passing "" makes bindData use the default format.
            return setCommentCountAndFormat(commentCount, "");
        }

        public Builder setCommentCountAndFormat(int commentCount, String commentFormat) {
            this.commentCount = commentCount;
            this.commentFormat = StringUtils.isEmpty(commentFormat) ? "" : commentFormat;
            return this;
        }

        public void bind() {
            // long names are cut and end with an ellipsis
            if (name != null && name.length() > maxNameLength) {
                name = name.substring(0, maxNameLength).concat("...");
            }
            userView.bindData(name, drawable, ownerVisible, commentCount, targetId, commentFormat,carName);
        }

        public Builder setTargetId(int targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setCarName(String carName) {
            // Null becomes "", which hides the car name view.
            this.carName = StringUtils.isEmpty(carName) ? "" : carName;
            return this;
        }
    }
}
