/*
 * Fluent builder that wraps a single LayoutParams of the container kind chosen by its static
 * factory, starting at WRAP_CONTENT for both sides. Each setter changes that one object and
 * returns the builder. build and buildMarginParams return the same instance, not a copy, so calls
 * made after building still change params already given to a view. Setters that apply only to some
 * container kinds do nothing for the others instead of failing.
 */
package com.drarono.autoeasy.html2local;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ParamsBuilder
{

	/**
	 * Selects which LayoutParams subclass the constructor creates and which container-specific
	 * setters take effect.
	 */
	public static final int LINEAR_P = 1;
	public static final int RELATIVE_P = 2;
	public static final int LISTVIEW_P = 3;
	public static final int FRAME_P = 4;
	
	private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    
    private LayoutParams params;
    private int type;

    
    /**
     * Private, so only the four factories call it, each with a valid constant; any other value
     * throws.
     */
    private ParamsBuilder(int type)
    {
        switch (type)
        {
            case LINEAR_P:
                params = new LinearLayout.LayoutParams(WRAP, WRAP);
                break;
            case RELATIVE_P:
                params = new RelativeLayout.LayoutParams(WRAP, WRAP);
                break;
            case LISTVIEW_P:
                params = new AbsListView.LayoutParams(WRAP, WRAP);
                break;
            case FRAME_P:
                params = new FrameLayout.LayoutParams(WRAP, WRAP);
                break;
            default:
                throw new RuntimeException("fuck  cong nalai de ");
        }
        this.type = type;
    }


    public static ParamsBuilder newLP()
    {
        return new ParamsBuilder(LINEAR_P);
    }

    public static ParamsBuilder newRP()
    {
        return new ParamsBuilder(RELATIVE_P);
    }
    
    public static ParamsBuilder newFP()
    {
        return new ParamsBuilder(FRAME_P);
    }
    
    public static ParamsBuilder newListP()
    {
        return new ParamsBuilder(LISTVIEW_P);
    }

    public ParamsBuilder setSize(int width, int height)
    {
        params.width = width;
        params.height = height;
        return this;
    }

    public ParamsBuilder setWidth(int width)
    {
        params.width = width;
        return this;
    }

    public ParamsBuilder setHeight(int height)
    {
        params.height = height;
        return this;
    }

    public ParamsBuilder mw()
    {
        params.width = MATCH;
        params.height = WRAP;
        return this;
    }
    
    /**
     * Has effect only for LinearLayout params: width 0 with a weight makes the width come from a
     * share of the leftover space, so two views with weight 1 split it evenly; it overrides any
     * earlier width and height.
     */
    public ParamsBuilder horWeight(float weight) {
        if(params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)params;
            p.width=0;
            p.height =ViewGroup.LayoutParams.WRAP_CONTENT;
            p.weight = weight;
        }
        return this;
    }

    public ParamsBuilder mm()
    {
        params.width = MATCH;
        params.height = MATCH;
        return this;
    }

    public ParamsBuilder setSizeMW(boolean w1m, boolean h1m)
    {
        // true selects MATCH_PARENT and false WRAP_CONTENT, set separately for each side.
        params.width = w1m ? MATCH : WRAP;
        params.height = h1m ? MATCH : WRAP;
        return this;
    }

    public ParamsBuilder marign(int left, int top, int right, int bottom)
    {
        // AbsListView.LayoutParams is not a MarginLayoutParams, so margins are ignored for
        // newListP builders.
        if (params instanceof MarginLayoutParams)
        {
        	MarginLayoutParams mlp = (MarginLayoutParams) params;
            mlp.topMargin = top;
            mlp.leftMargin = left;
            mlp.rightMargin = right;
            mlp.bottomMargin = bottom;
        }
        return this;
    }

    public ParamsBuilder centerHorizontal()
    {
        // Gravity exists only on the LinearLayout params here; other kinds are returned unchanged.
        if (type == LINEAR_P)
        	((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            
        return this;
    }
    
    public ParamsBuilder gravity(int gravity)
    {
        if (type == LINEAR_P)
            ((LinearLayout.LayoutParams) params).gravity =gravity;
            
        return this;
    }

    public LayoutParams build()
    {
        return params;
    }
    
    public MarginLayoutParams buildMarginParams()
    {
        // Throws ClassCastException for a newListP builder, since those params carry no margins.
        return (MarginLayoutParams) params;
    }

    public void setTo(View v)
    {
        // The view keeps this same instance, so later setter calls on the builder change that
        // view's params.
        v.setLayoutParams(params);
    }
    
    public static void setTopMargin(View v,int topMargin){
        try {
            // Changes the view's current params in place; if they are null or not margin-based,
            // the exception is printed and nothing changes.
            MarginLayoutParams params= (MarginLayoutParams) v.getLayoutParams();
            params.topMargin = topMargin;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
