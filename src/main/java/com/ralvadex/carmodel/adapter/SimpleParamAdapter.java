package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemVideoListBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.EvaluateInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TitleInfo;
import com.ralvadex.carmodel.delegate.GoodBadDelegate;
import com.ralvadex.carmodel.delegate.SimpleCommonListDelegate;
import com.ralvadex.carmodel.delegate.SimpleCommonParamDelegate;
import com.ralvadex.carmodel.delegate.SimpleParamCardDelegate;
import com.ralvadex.carmodel.delegate.SimpleSpaceDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.adapter.MultiRecycleAdapter;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

/**
 * The rows of the simple parameter page, by the state types that CarSimpleParamPresenter gives
 * them: 1 base info cards, 2 size diagram, 3 video list, 4 good and bad points, 5 group title,
 * 6 and 12 parameter rows, 7 sub title, 8 parameter with its cars, 9 base info list, 10 test
 * results, 11 tags.
 */
public class SimpleParamAdapter extends MultiRecycleAdapter<IBaseBean, RecycleViewHolder> {

    public SimpleParamAdapter(Context context) {
        super(context);
        addDelegate(new SimpleParamCardDelegate(context));
        addDelegate(new SimpleSpaceDelegate(context));
        addDelegate(new VideoListDelegate());
        addDelegate(new GoodBadDelegate());
        addDelegate(new TitleDelegate(5, R.layout.carmodel_simple_title_view));
        addDelegate(new TitleDelegate(7, R.layout.carmodel_simple_sub_title_view));
        addDelegate(new ItemRowDelegate(6));
        addDelegate(new ItemRowDelegate(11));
        addDelegate(new ItemRowDelegate(12));
        addDelegate(new SimpleCommonParamDelegate(context));
        addDelegate(new SimpleCommonListDelegate(context));
        addDelegate(new EvaluateDelegate());
    }

    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * A group or sub group title; the sub heading line is hidden when the title has none.
     */
    private static class TitleDelegate implements ItemViewDelegate<IBaseBean> {
        private final int stateType;
        private final int layoutId;

        TitleDelegate(int stateType, int layoutId) {
            this.stateType = stateType;
            this.layoutId = layoutId;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public boolean isForType(IBaseBean item, int position) {
            return item.getStateType() == stateType;
        }

        @Override
        public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
            if (!(item instanceof TitleInfo)) {
                return;
            }
            TitleInfo info = (TitleInfo) item;
            ((TextView) holder.getView(R.id.tv_title)).setText(text(info.title));
            TextView subView = holder.getView(R.id.tv_subheading);
            if (subView != null) {
                subView.setText(text(info.subheading));
                subView.setVisibility(TextUtils.isEmpty(info.subheading) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * A parameter row: its title on the left and its value on the right.
     */
    private static class ItemRowDelegate implements ItemViewDelegate<IBaseBean> {
        private final int stateType;

        ItemRowDelegate(int stateType) {
            this.stateType = stateType;
        }

        @Override
        public int getLayoutId() {
            return R.layout.carmodel_simple_item_row_view;
        }

        @Override
        public boolean isForType(IBaseBean item, int position) {
            return item.getStateType() == stateType;
        }

        @Override
        public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
            if (!(item instanceof ItemsBeen)) {
                return;
            }
            ItemsBeen bean = (ItemsBeen) item;
            ((TextView) holder.getView(R.id.tv_title)).setText(text(bean.title));
            ((TextView) holder.getView(R.id.tv_content)).setText(text(bean.groupName));
        }
    }

    /**
     * The videos of a group in a horizontal list.
     */
    private class VideoListDelegate implements ItemViewDelegate<IBaseBean> {

        @Override
        public int getLayoutId() {
            return R.layout.carmodel_simple_video_list_view;
        }

        @Override
        public boolean isForType(IBaseBean item, int position) {
            return item.getStateType() == 3;
        }

        @Override
        public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
            if (!(item instanceof ItemVideoListBeen) || ((ItemVideoListBeen) item).itemVideo == null) {
                return;
            }
            RecyclerView videoList = holder.getView(R.id.rv_video);
            if (videoList.getLayoutManager() == null) {
                videoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
            videoList.setAdapter(new SimpleParamVideoItem((ItemVideoListBeen) item, mContext));
        }
    }

    /**
     * The measured results of the evaluation: 0-100 km/h, or ESP off, ESP on and 100-0 km/h.
     */
    private static class EvaluateDelegate implements ItemViewDelegate<IBaseBean> {

        @Override
        public int getLayoutId() {
            return R.layout.carmodel_simple_evaluate_view;
        }

        @Override
        public boolean isForType(IBaseBean item, int position) {
            return item.getStateType() == 10;
        }

        @Override
        public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
            if (!(item instanceof EvaluateInfo)) {
                return;
            }
            EvaluateInfo info = (EvaluateInfo) item;
            ((TextView) holder.getView(R.id.tv_style_name)).setText(text(info.styleName));
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(info.jiaSu0To100)) {
                sb.append("0-100km/h加速：").append(info.jiaSu0To100).append("s");
            }
            if (!TextUtils.isEmpty(info.espOff)) {
                appendLine(sb, "ESP关闭：" + info.espOff);
            }
            if (!TextUtils.isEmpty(info.espOn)) {
                appendLine(sb, "ESP开启：" + info.espOn);
            }
            if (!TextUtils.isEmpty(info.stopZero)) {
                appendLine(sb, "100-0km/h制动：" + info.stopZero + "m");
            }
            ((TextView) holder.getView(R.id.tv_content)).setText(sb.toString());
        }

        private static void appendLine(StringBuilder sb, String line) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
    }
}
