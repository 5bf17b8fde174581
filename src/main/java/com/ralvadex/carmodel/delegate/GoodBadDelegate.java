/*
 * Binds a pros-and-cons row for items of state type 4. bindView sets the author line from the
 * title, then hands each side's two string lists to bindTextList, which joins them into one
 * separated string for that side's TextView. Good entries fill the good text and bad entries the
 * bad text. The title is set even when the nested GoodBadBeen is null, and in that case neither
 * content view is given new text.
 */
package com.ralvadex.carmodel.delegate;

import presenter.CollectionUtils;

import android.text.TextUtils;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.GoodBadBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.GoodBadListBeen;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

import java.util.List;

public class GoodBadDelegate implements ItemViewDelegate<IBaseBean> {

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_simple_good_bad_view;
    }

    @Override
    public boolean isForType(IBaseBean o, int position) {
        return o.getStateType() == 4;
    }

    @Override
    public void bindView(RecycleViewHolder holder, IBaseBean o, int position) {
        if (o == null || !(o instanceof GoodBadListBeen)) {
            return;
        }
        GoodBadListBeen goodBadBeen = (GoodBadListBeen) o;

        TextView tvGodContent = (TextView) holder.getView(R.id.tv_god_content);
        TextView tvBadContent = (TextView) holder.getView(R.id.tv_bad_content);

        TextView tvAuthor = (TextView) holder.getView(R.id.tv_author);
        String goodBadTitle = goodBadBeen.goodBadTitle;
        // A null or empty title becomes the empty string, so the view is cleared rather than left
        // showing earlier text.
        tvAuthor.setText(TextUtils.isEmpty(goodBadTitle) ? "" : goodBadTitle);

        GoodBadBeen been = goodBadBeen.goodBad;
        if (been == null) {
            return;
        }

        List<String> bodySpaceGood = been.bodySpaceGood;
        List<String> dynamicGood = been.dynamicGood;
        List<String> bodySpaceBad = been.bodySpaceBad;
        List<String> dynamicBad = been.dynamicBad;


        bindTextList(bodySpaceGood, dynamicGood, tvGodContent);
        bindTextList(bodySpaceBad, dynamicBad, tvBadContent);
    }

    /**
     * Joins the body-space list first and then the dynamic list, with a full-width comma between
     * neighbours; e.g. ["a","b"] and ["c"] give "a，b，c", and two empty lists give "" so the view
     * is cleared. The parameter names say good, but the same method also builds the bad text.
     */
    private void bindTextList(List<String> bodySpaceGood, List<String> dynamicGood, TextView tvGodContent) {
        String content = "";
        if (!CollectionUtils.isEmpty(bodySpaceGood)) {
            for (int i = 0; i < bodySpaceGood.size(); i++) {
                // The first body-space entry gets no leading separator, because content is still
                // empty when i is 0.
                if (i == 0) {
                    content = content + bodySpaceGood.get(i);
                } else {
                    content = content + "，" + bodySpaceGood.get(i);
                }
            }
        }

        if (!CollectionUtils.isEmpty(dynamicGood)) {
            for (int i = 0; i < dynamicGood.size(); i++) {
                // A dynamic entry gets a separator unless nothing precedes it.
                content = TextUtils.isEmpty(content) ? dynamicGood.get(i) : content + "，" + dynamicGood.get(i);
            }
        }

        tvGodContent.setText(content);
    }
}
