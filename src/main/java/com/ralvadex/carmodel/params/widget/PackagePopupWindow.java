/*
 * A full-width popup that shows a package's title and description taken from a TableCellBean.
 * Clicks on its close control are reported to a CloseListener. The constructor inflates the layout
 * and binds it through ButterKnife, so the bound TextViews are ready once construction returns.
 * Fades and the drop-down showing come from AnimatedPopupWindow.
 */
package com.ralvadex.carmodel.params.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.bean.param.TableCellBean;

public class PackagePopupWindow extends AnimatedPopupWindow {

    @BindView(R2.id.carmodel_tv_package_title)
    TextView mTvPackageTitle;
    @BindView(R2.id.carmodel_tv_package_price)
    TextView mTvPackagePrice;
    @BindView(R2.id.carmodel_tv_package_intro)
    TextView mTvPackageIntro;

    /**
     * Null until setCloseListener is called, and while it is null a close click does nothing.
     */
    private CloseListener closeListener;

    public PackagePopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_popupwindow_param_package, null);
        this.setContentView(view);
        // Fills the @BindView fields and wires the close click through the generated binding. It
        // must run after inflation and before showPackageInfo.
        ButterKnife.bind(this, view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.carmodel_param_showPopupAnimation);
    }

    /**
     * info must be non-null.
     */
    public void showPackageInfo(TableCellBean info) {
        String header = info.getName();
        String desc = info.getDesc();
        mTvPackageTitle.setText(header);
        mTvPackageIntro.setText(desc);
    }

    @OnClick(R2.id.carmodel_tv_package_close)
    public void onClickClose() {
        // This only notifies the listener and does not dismiss the window, so the listener must do
        // that if it is needed.
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    public CloseListener getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        public void onClose();
    }
}
