/*
 * Renders an off-screen invite picture and saves it as a PNG file. The constructor inflates the
 * layout into this view and keeps its two alternative panels and the name and code labels. getPic
 * picks a panel based on the code, forces a fixed-size measure and layout, draws the view into a
 * bitmap and writes it out. getName builds the coloured caption for the logged-in panel.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;

public class SharePicView extends FrameLayout {

    private static final String NAME_FORMMATER = "使用 %s 的邀请码";

    private View mNoLoginView;

    private View mLoginView;

    private TextView mNameView;

    private TextView mCodeView;

    public SharePicView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_share_invite_code, this, true);
        mNoLoginView = findViewById(R.id.view_share_no_login);
        mLoginView = findViewById(R.id.view_share_login);
        mNameView = (TextView) findViewById(R.id.tv_share_pic_name);
        mCodeView = (TextView) findViewById(R.id.tv_share_code);
    }

    /**
     * A non-empty code selects the logged-in panel with the caption and the code; an empty code
     * shows the other panel.
     */
    public File getPic(String code) {
        if (!ResourceUtils.isEmpty(code)) {
            mLoginView.setVisibility(View.VISIBLE);
            mNoLoginView.setVisibility(View.GONE);
            mNameView.setText(getName());
            mCodeView.setText(code);
        } else {
            mLoginView.setVisibility(View.GONE);
            mNoLoginView.setVisibility(View.VISIBLE);
        }
        // The view is never attached to a window, so an exact 750 by 1334 measure and a manual
        // layout are needed before it has a size to draw at.
        measure(MeasureSpec.makeMeasureSpec(750, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1334, MeasureSpec.EXACTLY));

        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // RGB_565 keeps no alpha, so transparent areas are drawn opaque.
        Bitmap mScreenshot = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mScreenshot);
        draw(canvas);

        File file = null;
        FileOutputStream fos = null;
        try {
            File sdcardPath = Environment.getExternalStorageDirectory();
            // A fixed name in the external storage root means each call overwrites the previous
            // picture.
            file = new File(sdcardPath, "yi_zhan_cheng_ming.PNG");
            fos = new FileOutputStream(file);
            // For PNG the quality value 90 is ignored, because PNG compression is lossless.
            if (!mScreenshot.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                file = null;
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            // When the stream was never opened, fos is null; the empty catch absorbs that as well
            // as a second close.
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        // null when compress or the write fails.
        return file;
    }

    private SpannableString getName() {
        String s = String.format(NAME_FORMMATER, UserInfo2.getUserName());
        SpannableString builder = new SpannableString(s);
        // Example: for the user name "Tom", s is "使用 Tom 的邀请码" with length 11. The span covers
        // indexes 2 to 6, so " Tom " is coloured, including the spaces on both sides.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.C6)), 2,  s.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
