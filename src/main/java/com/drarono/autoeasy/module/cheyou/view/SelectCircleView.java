/*
 * Lets the user build a list of selected circles from recommended tags, shown in two tag-cloud
 * layouts. init inflates the layout, binds views through ButterKnife, creates both adapters and
 * fills both clouds with a fixed list. The recommended cloud gets a clone of that list, so the two
 * adapters hold separate list objects. Tapping a recommended tag marks it selected and disabled
 * and appends its text to the selected list if it is absent; deleting a selected tag re-enables
 * any matching recommended tag and removes the entry. The two clouds are linked only by string
 * equality, and child view i of the recommended cloud is taken as item i of its adapter's list.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.adapter.CircleAdapter;
import com.drarono.autoeasy.module.cheyou.adapter.RecommendCircleAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.tagcloud.TagCloudLayout;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;


public class SelectCircleView extends LinearLayout {

    @BindView(R.id.select_circle)
    RelativeLayout mSelectCircle;
    @BindView(R.id.circle_container)
    TagCloudLayout mCircleContainer;
    @BindView(R.id.recommend_circle)
    TagCloudLayout mRecommendCircle;

    private RecommendCircleAdapter mRecommendAdapter;
    private CircleAdapter mCircleAdapter;

    public SelectCircleView(Context context) {
        super(context);
        init(context);
    }

    public SelectCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectCircleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Each constructor calls this. The layout is attached to this view before bind so ButterKnife
     * can find the annotated views, and the adapters must exist before setCircleData and
     * setRecommendCircleData use them.
     */
    public void init(Context context) {
        ResourceUtils.inflate(context, R.layout.cheyou_select_circle_layout, this, true);
        ButterKnife.bind(this);

        mCircleAdapter = new CircleAdapter(context);
        mRecommendAdapter = new RecommendCircleAdapter(context);

        ArrayList<String> list = new ArrayList<String>();
        list.add("\u4f7f\u808c\u80a4\u5783");
        list.add("\u4f7f\u808c\u80a4\u5783\u573e\u5730\u65b9");
        list.add("\u4f7f\u808c\u80a4\u5783\u573e\u5730\u65b9");
        list.add("\u4f7f\u808c\u80a4\u5783\u573e\u5730\u65b9");
        list.add("\u4f7f\u808c\u80a4\u5783\u573e\u5730\u65b9dafdafadsfadfadf");
        setCircleData(list);

        // The clone keeps adds and removes on the selected list from changing the recommended
        // items.
        setRecommendCircleData((ArrayList<String>) list.clone());
    }

    @OnClick(R.id.select_circle)
    public void onCelectCircleClick() {

    }

    public void setCircleData(ArrayList<String> list) {
        mCircleAdapter.setList(list);
        mCircleAdapter.setOnDeleteListener(new CircleAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {

                // position indexes the selected list; the empty check comes before any lookup by
                // that position.
                if (!CollectionUtils.isEmpty(mCircleAdapter.getList())) {

                    if (!CollectionUtils.isEmpty(mRecommendAdapter.getList())) {

                        // Re-enable the matching recommended tag
                        for (int i = 0; i < mRecommendAdapter.getList().size(); i++) {


                            // Every recommended item is compared with the deleted text, so each
                            // equal entry is re-enabled if it was selected.
                            if (StringUtils.isEqual(mRecommendAdapter.getList().get(i), mCircleAdapter.getList().get(position))) {

                                // Relies on child view i of the recommended cloud matching item i
                                // of the recommended adapter's list.
                                View view = mRecommendCircle.getChildAt(i);

                                if (view.isSelected()) {
                                    view.setSelected(false);
                                    view.setEnabled(true);
                                }

                            }


                        }

                    }

                    // The removal comes after the loop because the loop still reads the entry at
                    // position.
                    mCircleAdapter.getList().remove(position);

                    mCircleAdapter.notifyDataSetChanged();

                }


            }
        });

        mCircleContainer.setAdapter(mCircleAdapter);
    }

    public void setRecommendCircleData(ArrayList<String> list) {
        mRecommendAdapter.setList(list);

        mRecommendCircle.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position, View view) {

                // Marking the tag selected and disabled keeps a second tap from treating it as a
                // new pick.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (!textView.isSelected()) {
                        textView.setSelected(true);
                        textView.setEnabled(false);
                    }
                }

                if (!CollectionUtils.isEmpty(mRecommendAdapter.getList())) {

                    String text = mRecommendAdapter.getList().get(position);
                    // The contains check keeps a text from being appended to the selected list
                    // twice through this path.
                    if (!mCircleAdapter.getList().contains(text)) {
                        mCircleAdapter.getList().add(text);
                        mCircleAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        mRecommendCircle.setAdapter(mRecommendAdapter);
    }
}
