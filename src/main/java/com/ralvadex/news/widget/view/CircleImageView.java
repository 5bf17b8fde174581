package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarono.viewmodel.user.model.Role;
import com.drarono.viewmodel.user.model.Roles;
import com.ralvadex.news.model.UserInfo;

/**
 * Round avatar: the image clipped to a circle, an optional border, and an identity badge at the
 * bottom right when the user is a verified account.
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.WHITE;
    private int borderWidth;
    private int identify;
    private boolean smallBadge;
    private int gender;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        badgePaint.setColor(0xFFFF9100);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /** Shows the big identity badge for a non-zero identity (big-V) type. */
    public void setIndentify(int identify) {
        this.identify = identify;
        this.smallBadge = false;
        invalidate();
    }

    public void setIndentify(UserInfo user) {
        setIndentify(identifyOf(user));
    }

    public void setIndentifySmall(UserInfo user) {
        this.identify = identifyOf(user);
        this.smallBadge = true;
        invalidate();
    }

    public void setSmallIndentifyData(UserInfo user) {
        setIndentifySmall(user);
    }

    public void setData(UserInfo user) {
        setIndentify(user);
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setAuthstatus(int authStatus) {
        setIndentify(authStatus > 0 ? authStatus : 0);
    }

    /** 1 when one of the user's roles is granted (state 1), else 0. */
    protected static int identifyOf(UserInfo user) {
        return user == null ? 0 : identifyOf(user.roles);
    }

    protected static int identifyOf(Roles userRoles) {
        if (userRoles == null) {
            return 0;
        }
        Role[] roles = {userRoles.yicheauthor, userRoles.organization, userRoles.yicheaccount, userRoles.media};
        for (Role role : roles) {
            if (role != null && role.state == 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = Math.min(w, h) / 2f;
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth / 2f, borderPaint);
        }
        if (identify > 0) {
            float r = radius * (smallBadge ? 0.22f : 0.3f);
            canvas.drawCircle(w / 2f + radius * 0.7f, h / 2f + radius * 0.7f, r, badgePaint);
        }
    }
}
