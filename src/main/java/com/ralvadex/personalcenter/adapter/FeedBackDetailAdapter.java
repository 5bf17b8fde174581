/*
 * Renders a feedback detail screen as a list of three sections: the original feedback with its
 * photo grid, the follow-up thread, and a submit area with a text field and a photo picker. The
 * list passed in only sizes the outer list and, together with the item delegate, decides its
 * sections. The real content comes from the FeedBackDetail set by setDetail, and no section is
 * filled until that call. Nested adapters for photos and the thread are created on each bind, in
 * grids and lists that cannot scroll, so the outer list scrolls as a whole. The submit section
 * stores its edit field and picker adapter for getContent and refreshPhotos, and routes clicks to
 * the hosting activity.
 */
package com.ralvadex.personalcenter.adapter;

import presenter.QaNavigator;
import presenter.FeedBackPresenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.FeedBackDetailActivity;
import com.ralvadex.personalcenter.model.FeedBackDetail;
import com.ralvadex.personalcenter.tools.TextStyleUtils;
import com.ralvadex.personalcenter.view.SubmitView;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackDetailAdapter extends SuperAdapter<String> {
    /**
     * View type codes that convert switches on to fill each section.
     */
    public static final int TYPE_MAIN_FEEDBACK = 1;
    public static final int TYPE_DETAIL_LIST = 2;
    public static final int TYPE_SUBMIT = 3;

    private FeedBackDetail detail;
    /**
     * Supplies the selected images for the submit section's picker grid each time that section is
     * bound.
     */
    private FeedBackPresenter photoSource;
    private GetPhotosAdapter photosAdapter;
    private EditText contentEdit;

    public FeedBackDetailAdapter(Context context, List<String> dummyList, ItemDelegate<String> multiTypeDelegate, FeedBackPresenter source) {
        super(context, dummyList, multiTypeDelegate);
        photoSource = source;
    }

    @Override
    public void convert(SuperViewHolder holder, final int viewType, int layoutPosition, String item) {
        // Before setDetail is called every section binds empty; setDetail then triggers a full
        // rebind.
        if (detail == null) {
            return;
        }

        switch (viewType) {
            case TYPE_MAIN_FEEDBACK:
                FeedBackDetail.MainfeedbackBean mainfeedback = detail.getMainfeedback();
                holder.setText(R.id.tv_feedback_faq, mainfeedback.getContent());
                holder.setText(R.id.tv_date, mainfeedback.getCreatetime());
                String images = mainfeedback.getImages();
                if (!StringUtils.isEmpty(images)) {
                    // Images arrive as one comma-separated string, so "a.jpg,b.jpg" yields two
                    // grid cells.
                    String[] split = images.split(",");
                    if (!CollectionUtils.isEmpty(split)) {
                        setupImageList((RecyclerView) holder.getView(R.id.rv_photos), split);
                    }
                }

                break;
            case TYPE_DETAIL_LIST:
                List<FeedBackDetail.DetaillistBean> detaillist = detail.getDetaillist();
                if (!CollectionUtils.isEmpty(detaillist)) {
                    setupComplementList((RecyclerView) holder.getView(R.id.recycler_view), detaillist);
                }

                break;
            case TYPE_SUBMIT:
                SubmitView submitView = holder.getView(R.id.submit_content);
                // Each bind clears the typed text. The watcher is removed before it is added, so a
                // rebound holder never carries two copies of the same SubmitView listener.
                contentEdit = holder.getView(R.id.et_feedback_content);
                contentEdit.setText("");
                contentEdit.removeTextChangedListener(submitView);
                contentEdit.addTextChangedListener(submitView);

                RecyclerView recyclerView = holder.getView(R.id.rv_get_photo);
                // A new picker adapter is built on each bind over the presenter's current image
                // list, and refreshPhotos notifies whichever one was bound last.
                photosAdapter = new GetPhotosAdapter(getContext(), photoSource.getImages());
                recyclerView.setAdapter(photosAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                // Both casts require the context to be a FeedBackDetailActivity, which receives
                // the photo actions and the submit click.
                photosAdapter.setPhotoActionListener((FeedBackDetailActivity) getContext());
                submitView.setOnClickListener((FeedBackDetailActivity) getContext());
                break;
        }
    }

    public void setDetail(FeedBackDetail detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    /**
     * Each bind installs a new ComplementAdapter over the thread. Its vertical layout refuses to
     * scroll, so the nested list expands inside the outer one.
     */
    private void setupComplementList(RecyclerView recyclerView, List<FeedBackDetail.DetaillistBean> claimsBeanList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(new ComplementAdapter(getContext(), claimsBeanList, R.layout.personcenter_adapter_feedback_complement));
    }

    private void setupImageList(RecyclerView recyclerView, String[] images) {
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        ArrayList<String> imageList = new ArrayList<>(Arrays.asList(images));
        ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(getContext(), imageList, R.layout.personcenter_adapter_show_pic);
        recyclerView.setAdapter(previewAdapter);
        // A three-column grid that does not scroll. A tap opens the gallery over the full image
        // list at the tapped index, but only when the context is an Activity.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        previewAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (getContext() instanceof Activity) {
                    QaNavigator.openGallery((Activity) getContext(), imageList, position);
                }
            }
        });
    }

    /**
     * The submit section must be bound first, because photosAdapter is only assigned there.
     */
    public void refreshPhotos() {
        photosAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the trimmed text of the last bound submit field; like refreshPhotos, it depends on
     * that section having been bound.
     */
    public String getContent() {
        return contentEdit.getText().toString().trim();
    }

    /**
     * Shows one remote image per comma-split URL; it is used for both the main feedback and each
     * follow-up entry.
     */
    class ImagePreviewAdapter extends SuperAdapter<String> {

        public ImagePreviewAdapter(Context context, List<String> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
            ImageLoader.load(item).into((ImageView) holder.getView(R.id.iv_picture));
        }
    }

    class ComplementAdapter extends SuperAdapter<FeedBackDetail.DetaillistBean> {


        public ComplementAdapter(Context context, List<FeedBackDetail.DetaillistBean> detaillistBean, int layoutResId) {
            super(context, detaillistBean, layoutResId);
        }

        @Override
        public void convert(SuperViewHolder holder, int viewType, int layoutPosition, FeedBackDetail.DetaillistBean item) {
            List<FeedBackDetail.DetaillistBean.ContentBeanX> content = item.getContent();
            LinearLayout ll_content = holder.getView(R.id.ll_content);
            // The text container is hidden when an entry has no content parts. Otherwise one
            // styled TextView is appended per part, with link movement so links inside the text
            // can be tapped.
            ll_content.setVisibility(CollectionUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            if (!CollectionUtils.isEmpty(content)) {
                for (FeedBackDetail.DetaillistBean.ContentBeanX e : content) {
                    TextView tv = createTextView(ll_content);
                    TextStyleUtils.applyStyle(tv, e.getContent(), e.getStyle());
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            String images = item.getImages();
            if (!StringUtils.isEmpty(images)) {
                String[] split = images.split(",");
                if (!CollectionUtils.isEmpty(split)) {
                    RecyclerView recyclerView = holder.getView(R.id.rv_photos);
                    setupImageList(recyclerView, split);
                }
            }

            // The label comes from the entry's datatype through getTypeLabel.
            holder.setText(R.id.tv_feedback_faq, getTypeLabel(item.getDatatype()));
            holder.setText(R.id.tv_date, item.getCreatetime());
        }

        private TextView createTextView(LinearLayout ll_content) {
            TextView tv = new TextView(ll_content.getContext());
            tv.setIncludeFontPadding(false);
            tv.setTextColor(DensityUtils2.getColor(R.color.personcenter_skin_color_tx_2));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ll_content.addView(tv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            return tv;
        }

        /**
         * Any value other than 1 or 2 gets the last label, so an unlisted datatype still shows a
         * label.
         */
        CharSequence getTypeLabel(int type) {
            //1:用户补充反馈回复 2:系统小管家回复 3:阶段性自动回复
            if (type == 1) {
                return "问题补充:";
            } else if (type == 2) {
                return "易车小管家回复:";
            } else {
                return "自动回复:";
            }
        }
    }
}
