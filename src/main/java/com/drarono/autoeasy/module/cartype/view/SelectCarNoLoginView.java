/*
 * Shows a placeholder panel with a description line and an action link, in either a not-logged-in
 * mode or an empty-list mode. Each constructor inflates the layout and looks up both text views,
 * so showNoLogin or showNoData can be called at once; each call overwrites the texts, top padding
 * and click listener left by the other.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class SelectCarNoLoginView extends RelativeLayout {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_do_login)
    TextView tvDoLogin;

    public SelectCarNoLoginView(Context context) {
        super(context);
        init();
    }

    public SelectCarNoLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectCarNoLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // Passing this as the parent attaches the layout as children, so the lookups below find
        // them.
        inflate(getContext(), R.layout.view_select_car_no_login, this);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvDoLogin = (TextView) findViewById(R.id.tv_do_login);
    }

    public void showNoLogin(View.OnClickListener onClickListener) {
        // The login prompt sits 60dp from the top and the empty-list prompt 100dp, converted to
        // pixels for the screen density.
        setPadding(0, ResourceUtils.dp2px(60.0F), 0, 0);
        tvDesc.setText("登录可获取更多优惠降价信息");
        tvDoLogin.setText("去登录");
        // This replaces any earlier listener, so a tap runs only the action of the mode shown
        // last.
        tvDoLogin.setOnClickListener(onClickListener);
    }

    public void showNoData(View.OnClickListener onClickListener) {
        setPadding(0, ResourceUtils.dp2px(100.0F), 0, 0);
        tvDesc.setText("把感兴趣的车都收进来吧~");
        tvDoLogin.setText("添加关注");
        tvDoLogin.setOnClickListener(onClickListener);
    }

}
