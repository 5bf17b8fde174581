package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cheyou.source.AnswerPublishRepository;
import com.drarono.autoeasy.service.CheyouPublishAnswerIntentService;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.publish.PublishAnswerContent;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Writing an answer to a question: text, with pictures from the gallery in between. Publishing
 * saves it as a draft and hands it to CheyouPublishAnswerIntentService, which uploads and posts it.
 */
public class CheyouPublishAnswerActivity extends BaseFragmentActivity {

    private static final int REQUEST_IMAGE = 1;

    // filled from the intent by CheyouPublishAnswerActivity$$ActivityRouter$$ParamInjector
    int topicId;
    String title;

    @BindView(R.id.title_bar)
    TitleView mTitleView;
    @BindView(R.id.public_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ibt_gallery)
    ImageButton mGallery;

    private final ArrayList<PublishAnswerContent> contents = new ArrayList<>();
    private ContentAdapter adapter;

    public static void start(Activity activity, int topicId, String title) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CheyouPublishAnswerActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CheyouPublishAnswerActivity$$ActivityRouter$$ParamInjector().inject(this);
        setContentView(R.layout.activity_cheyou_publish_answer);
        ButterKnife.bind(this);
        mTitleView.setCenterTitieText(TextUtils.isEmpty(title) ? "" : title);
        mTitleView.setLeftImgBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setRightTxtBtnText(R.string.cheyou_publish_answer_send);
        mTitleView.setRightTxtBtnVisable(true);
        mTitleView.setRightTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        contents.add(new PublishAnswerContent(PublishAnswerContent.TEXT_TYPE));
        adapter = new ContentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ibt_gallery)
    void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            PublishAnswerContent image = new PublishAnswerContent(PublishAnswerContent.IMAGE_TYPE);
            image.content = data.getData().toString();
            contents.add(image);
            // a text block after each picture, as the answer's text goes on below it
            contents.add(new PublishAnswerContent(PublishAnswerContent.TEXT_TYPE));
            adapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        int textLength = 0;
        for (PublishAnswerContent content : contents) {
            if (content.type == PublishAnswerContent.TEXT_TYPE) {
                textLength += content.content.trim().length();
            }
        }
        if (textLength < PublishAnswerContent.MIN_LENGTH) {
            ToastUtils.show(getString(R.string.cheyou_publish_answer_too_short, PublishAnswerContent.MIN_LENGTH));
            return;
        }
        AnswerPublishModel model = new AnswerPublishModel();
        model.topicId = topicId;
        model.title = title;
        model.userId = LoginUtils.getUserId();
        model.state = AnswerPublishModel.STATE_UPLOADING;
        model.createDraftTime = System.currentTimeMillis();
        model.contentList = new ArrayList<>(contents);
        model.richContent = com.alibaba.fastjson.JSON.toJSONString(model.contentList);
        AnswerPublishRepository.getInstance().saveDraft(model);
        CheyouPublishAnswerIntentService.startService(getApplicationContext(), model);
        finish();
    }

    private class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return contents.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == PublishAnswerContent.IMAGE_TYPE) {
                ImageView image = new ImageView(parent.getContext());
                image.setAdjustViewBounds(true);
                view = image;
            } else {
                final EditText edit = new EditText(parent.getContext());
                edit.setHint(R.string.cheyou_publish_answer_hint);
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Object tag = edit.getTag();
                        if (tag instanceof PublishAnswerContent) {
                            ((PublishAnswerContent) tag).content = s.toString();
                        }
                    }
                });
                view = edit;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PublishAnswerContent content = contents.get(position);
            if (holder.itemView instanceof EditText) {
                EditText edit = (EditText) holder.itemView;
                edit.setTag(null);
                edit.setText(content.content);
                edit.setTag(content);
            } else {
                ImageLoader2.getInstance().displayImage(content.content, (ImageView) holder.itemView);
            }
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }
    }
}
