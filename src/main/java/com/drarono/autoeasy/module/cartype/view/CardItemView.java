/*
 * Abstract base for the cards of the select-car list. Each constructor that calls init inflates
 * the subclass layout from getRootViewId into this view, binds ButterKnife fields and then calls
 * initViews. setData fills the card, and setPresenter stores the presenter for subclasses.
 * CreateItemView picks the concrete card from a type string.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.drarono.autoeasy.module.cartype.model.SelectCarList;
import com.drarono.autoeasy.module.cartype.presenter.SelectCarPresenter;

public abstract class CardItemView<T> extends RelativeLayout {
    protected SelectCarPresenter mPresenter;

    protected CardItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // getRootViewId and initViews run inside the superclass constructor, before subclass field
        // initializers, so they must not rely on subclass fields.
        inflate(context, getRootViewId(), this);
        // Binding must follow inflate, since the bound views exist only once the layout is inside
        // this view.
        ButterKnife.bind(this);
        initViews();
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each TYPE's typeStr is compared in turn and the first match wins; a type matching none
     * yields null, so callers need to check the result.
     */
    public static CardItemView CreateItemView(Context context, String type) {
        if (SelectCarList.TYPE.JIANGJIA.typeStr.equals(type)) {
            return new JiangJiaCardView(context);
        }
        if (SelectCarList.TYPE.XINGNENG.typeStr.equals(type)) {
            return new XingNengCardView(context);
        }
        if (SelectCarList.TYPE.BAOZHI.typeStr.equals(type)) {
            return new BaoZhiCardView(context);
        }
        if (SelectCarList.TYPE.KOUBEI.typeStr.equals(type)) {
            return new KouBeiCardView(context);
        }
        if (SelectCarList.TYPE.YOUHAO.typeStr.equals(type)) {
            return new YouHaoCardView(context);
        }
        if (SelectCarList.TYPE.ZONGHECEPING.typeStr.equals(type)) {
            return new ZongHeCePingCardView(context);
        }
        if (SelectCarList.TYPE.QUNLIAO.typeStr.equals(type)) {
            return new QunLiaoCardView(context);
        }
        if (SelectCarList.TYPE.SHEQU.typeStr.equals(type)) {
            return new SheQuCardView(context);
        }
        if (SelectCarList.TYPE.TUIJIAN.typeStr.equals(type)) {
            return new TuiJianCardView(context);
        }
        if (SelectCarList.TYPE.XIAOLIANG.typeStr.equals(type)) {
            return new XiaoLiangCardView(context);
        }
        return null;
    }

    protected abstract void initViews();

    public abstract void setData(T data);

    public void setPresenter(SelectCarPresenter mPresenter) {
        this.mPresenter = mPresenter;

    }

    /**
     * Empty hook; subclasses may override it to refresh the card.
     */
    public void updateView(){

    }

    protected abstract int getRootViewId();
}
