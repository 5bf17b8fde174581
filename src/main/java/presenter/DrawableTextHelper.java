/*
 * Places a drawable beside a TextView's text on a chosen side, first shrinking the font through
 * CommonUtils.shrinkTextToFit so that text, drawable width and padding fit within 55 dp.
 */
package presenter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;

public class DrawableTextHelper {

    /**
     * @param id
     * @param text
     * @param position 可传入 top left right bottom
     * @param textView
     */
    public static synchronized void setDrawableText(int id, String text, String position, int padding,
                                                    TextView textView) {
        //保证同一时刻只有一个线程处理
        Drawable drawable = DensityUtils2.getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so without this
        // intrinsic-size bound the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int allWidth = drawable.getIntrinsicWidth() + padding;
        //文字自适应drawable
        CommonUtils.shrinkTextToFit(textView, DensityUtils2.dp2px(55f), text, allWidth);

        //放入drawable
        if (position.equals("left")) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (position.equals("right")) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else if (position.equals("top")) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (position.equals("bottom")) {
            textView.setCompoundDrawables(null, null, null, drawable);
        }
        // Runs for any position value: an unrecognised one sets no drawable but still applies
        // padding and text, while a null position throws earlier.
        textView.setCompoundDrawablePadding(padding);
        textView.setText(text);

    }
}
