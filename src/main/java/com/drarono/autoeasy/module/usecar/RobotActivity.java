package com.drarono.autoeasy.module.usecar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.usecar.model.RobotBean;
import com.drarono.autoeasy.module.usecar.model.RobotWapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The car robot's chat: what the user sends stands on the right, received text on the left. No
 * answer service of the robot is in the program, so only sent messages show.
 */
public class RobotActivity extends BaseFragmentActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.rc_content)
    RecyclerView mRcContent;
    @BindView(R.id.send)
    TextView mSend;
    @BindView(R.id.edit)
    EditText mEdit;

    private final List<RobotWapperBean> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        ButterKnife.bind(this);
        mAdapter = new MessageAdapter();
        mRcContent.setLayoutManager(new LinearLayoutManager(this));
        mRcContent.setAdapter(mAdapter);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                mEdit.setText("");
                add(text, RobotWapperBean.DIRECTION_SEND);
            }
        });
    }

    private void add(String text, int direction) {
        RobotWapperBean wrapper = new RobotWapperBean();
        wrapper.type = RobotWapperBean.TYPE_TEXT;
        wrapper.direction = direction;
        wrapper.robotBean = new RobotBean();
        wrapper.robotBean.answer = new RobotBean.Answer();
        wrapper.robotBean.answer.text = text;
        mMessages.add(wrapper);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        mRcContent.scrollToPosition(mMessages.size() - 1);
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(24, 16, 24, 16);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RobotWapperBean wrapper = mMessages.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(wrapper.robotBean.answer.text);
            textView.setGravity(wrapper.direction == RobotWapperBean.DIRECTION_SEND ? Gravity.RIGHT : Gravity.LEFT);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
