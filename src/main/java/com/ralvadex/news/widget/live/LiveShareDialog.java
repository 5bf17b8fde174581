/*
 * Shows a dialog that does not close on an outside touch and has two click targets. One dismisses
 * the dialog and, when a LiveModel with share data has been set, starts a share flow built from
 * that data. The other only dismisses. The layout is inflated and bound in the constructor, so the
 * views exist before show(). setLiveModel must be called before the share click, or that click
 * just closes the dialog.
 */
package com.ralvadex.news.widget.live;

import presenter.QaNavigator;
import presenter.ExtraBtnListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.RelevantCarLivePopAdapter;
import com.ralvadex.news.model.LiveModel;

public class LiveShareDialog extends Dialog {
    @BindView(2131493960)
    ImageView mShareImage;
    @BindView(2131493962)
    TextView mShareSave;
    private Context context;
    private RelevantCarLivePopAdapter adapter;
    private LiveModel liveModel;

    /**
     * The context is kept because the share flow casts it to Activity. Pass an Activity here, or
     * the share click throws ClassCastException.
     */
    public LiveShareDialog(@NonNull Context context) {
        super(context, R.style.news_comm_dialog_app_compat);
        this.context = context;
        initView(context);
    }

    public void setLiveModel(LiveModel liveModel) {
        this.liveModel = liveModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(Context context) {
        // The view is inflated without a parent. setContentView then makes the dialog window its
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.news_live_share_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Binds after setContentView, so the annotated fields and click handlers are attached to
        // the inflated view.
        ButterKnife.bind(this, view);
    }

    @OnClick({2131493962, 2131493482})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.share_save) {
            // Dismisses first, even when there is no share data, so this click always closes the
            // dialog.
            dismiss();
            if (this.liveModel != null && this.liveModel.shareData != null) {
                // A null or empty content or title is passed as "". The image URL and link are
                // passed as they are, so a null in either reaches the share builder unchanged.
                QaNavigator.dialogShare().shareResult(new ExtraBtnListener() {
                    @Override
                    public void onExtraBtnToggled(ExtraBtnType extraBtnType, boolean selected) {
                    }
                }).content(TextUtils.isEmpty(this.liveModel.shareData.content) ? "" : this.liveModel.shareData.content).imgUrl(this.liveModel.shareData.img).title(TextUtils.isEmpty(this.liveModel.shareData.title) ? "" : this.liveModel.shareData.title).link(this.liveModel.shareData.link).excute((Activity) this.context);
            }
        } else if (id == R.id.live_close) {
            dismiss();
        }
    }
}
