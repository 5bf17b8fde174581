/*
 * Builds a toast whose view is inflated from a layout holding an icon and a message. The
 * constructor builds that view up front, so both setText overloads and setIconResource write into
 * those child views rather than into the toast's default text view.
 */
package presenter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.tool.R;

/**
 * 带图标的吐司
 */
public class IconToast extends Toast {


    private ImageView iconView;

    private TextView messageView;

    private Context context;

    public IconToast(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tool_view_toast, null, false);
        setView(view);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        messageView = (TextView) view.findViewById(R.id.tv_msg);
        // Centres the toast on screen with no offset.
        setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void setText(int resId) {
        // Resolves the string and routes it through the CharSequence overload, so the text lands
        // in messageView.
        setText(context.getString(resId));
    }

    public void setIconResource(int resId) {
        // Ids of zero or below hide the icon with GONE, so it takes no space; positive ids show
        // it.
        if (resId > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setText(CharSequence s) {
        messageView.setText(s);
    }
}
