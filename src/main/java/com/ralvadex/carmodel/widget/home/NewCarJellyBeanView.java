/*
 * Shows up to five tappable tiles in a horizontal row, each with an image, a title and an optional
 * marker badge, filled from a list of head-tab beans. The constructors chain down to the
 * three-argument one, which inflates the row and looks up every tile's child views once. setData
 * then fills tiles by list position and gives each a click handler that logs a per-tile event and
 * routes to the bean's URL schema. The row stays hidden until setData receives a non-empty list.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.NewCarHomePageBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Tiles are addressed through fixed numbered fields rather than a collection, so adding a sixth
 * tile needs new layout ids, new fields and a new switch case.
 */
public class NewCarJellyBeanView extends LinearLayout {
    /**
     * Saved at construction; setData returns early without it, and the click handlers pass it to
     * the router.
     */
    private Context context;

    /**
     * Tile containers numbered 1 to 5 to match list positions 0 to 4; each receives visibility and
     * a click handler.
     */
    private RelativeLayout itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5;
    private ImageView itemImage1, itemImage2, itemImage3, itemImage4, itemImage5;
    /**
     * Marker badges, hidden when the bean's marker is empty and loaded from it otherwise.
     */
    private ImageView itemMark1, itemMark2, itemMark3, itemMark4, itemMark5;
    private TextView itemText1, itemText2, itemText3, itemText4, itemText5;
    /**
     * Extra views for tiles 2 to 5, shown together with their tile; tile 1 has none.
     */
    private View itemView2, itemView3, itemView4, itemView5;

    public NewCarJellyBeanView(@NonNull Context context) {
        this(context, null);
    }

    public NewCarJellyBeanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance runs initViews once, after the superclass is
     * set up.
     */
    public NewCarJellyBeanView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Lays out the row and caches child views; it must run after super so inflate can attach to
     * this view, and before setData, which dereferences every cached field.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Hidden until setData has something to show, so an absent or empty list leaves no blank
        // strip.
        setVisibility(GONE);
        // Horizontal padding of x22 on both sides and y10 at the bottom, read from dimension
        // resources and truncated to whole pixels.
        setPadding((int) context.getResources().getDimension(R.dimen.x22), 0, (int)
                context.getResources().getDimension(R.dimen.x22), (int) context.getResources
                ().getDimension(R.dimen.y10));
        // Inflating with this view as parent makes the layout's children children of the row,
        // which is what lets the findViewById calls below reach them.
        inflate(getContext(), R.layout
                .carmodel_view_homeheader_item_jelly_bean, this);
        itemLayout1 = (RelativeLayout) findViewById(R.id.carmodel_jelly_ll1);
        itemLayout2 = (RelativeLayout) findViewById(R.id.carmodel_jelly_ll2);
        itemLayout3 = (RelativeLayout) findViewById(R.id.carmodel_jelly_ll3);
        itemLayout4 = (RelativeLayout) findViewById(R.id.carmodel_jelly_ll4);
        itemLayout5 = (RelativeLayout) findViewById(R.id.carmodel_jelly_ll5);
        itemImage1 = (ImageView) findViewById(R.id.carmodel_jelly_img1);
        itemImage2 = (ImageView) findViewById(R.id.carmodel_jelly_img2);
        itemImage3 = (ImageView) findViewById(R.id.carmodel_jelly_img3);
        itemImage4 = (ImageView) findViewById(R.id.carmodel_jelly_img4);
        itemImage5 = (ImageView) findViewById(R.id.carmodel_jelly_img5);
        itemMark1 = (ImageView) findViewById(R.id.carmodel_jelly_mark1);
        itemMark2 = (ImageView) findViewById(R.id.carmodel_jelly_mark2);
        itemMark3 = (ImageView) findViewById(R.id.carmodel_jelly_mark3);
        itemMark4 = (ImageView) findViewById(R.id.carmodel_jelly_mark4);
        itemMark5 = (ImageView) findViewById(R.id.carmodel_jelly_mark5);
        itemText1 = (TextView) findViewById(R.id.carmodel_jelly_text1);
        itemText2 = (TextView) findViewById(R.id.carmodel_jelly_text2);
        itemText3 = (TextView) findViewById(R.id.carmodel_jelly_text3);
        itemText4 = (TextView) findViewById(R.id.carmodel_jelly_text4);
        itemText5 = (TextView) findViewById(R.id.carmodel_jelly_text5);
        itemView2 = findViewById(R.id.carmodel_jelly_view2);
        itemView3 = findViewById(R.id.carmodel_jelly_view3);
        itemView4 = findViewById(R.id.carmodel_jelly_view4);
        itemView5 = findViewById(R.id.carmodel_jelly_view5);
    }

    /**
     * Binds entries to tiles by index, entry 0 to tile 1 through entry 4 to tile 5; entries past
     * index 4 match no case and are ignored. It only shows tiles and never hides one, so a later
     * call with a shorter list leaves tiles from the earlier call as they were, and a null entry
     * skips its tile.
     */
    public void setData(final List<NewCarHomePageBean.HeadTabsBean> datas) {
        // Null or empty input returns before the row is made visible, so the row keeps its
        // previous visibility.
        if (datas == null || datas.isEmpty() || context == null) {
            return;
        }
        // Any exception while binding is printed and ends the loop, so tiles bound before the
        // failing entry stay filled and later ones stay untouched.
        try {
            // Made visible before binding, so the row shows even when every entry turns out to be
            // null.
            setVisibility(VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                // Final so each tile's anonymous click handler captures its own entry.
                final NewCarHomePageBean.HeadTabsBean bean = datas.get(i);
                switch (i) {
                    // The first tile has no paired extra view to show, unlike cases 1 to 4.
                    case 0:
                        if (bean != null) {
                            itemLayout1.setVisibility(VISIBLE);
                            itemText1.setText(bean.getTitle());
                            if (context != null) {
                                // Every image and marker in this view loads with the
                                // IMGTYPE_LIGHT_SMALL default type.
                                ImageLoader.load(bean.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemImage1);
                                // A null or empty marker hides the badge; otherwise it is shown
                                // and loaded, so rebinding a tile drops a stale badge.
                                if (TextUtils.isEmpty(bean.getMarker())) {
                                    itemMark1.setVisibility(GONE);
                                } else {
                                    itemMark1.setVisibility(VISIBLE);
                                    ImageLoader.load(bean.getMarker()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemMark1);
                                }
                            }
                            // Replaces any earlier handler on this tile, so rebinding routes taps
                            // to the new entry's schema.
                            itemLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    // Each tile logs its own numbered event name before routing.
                                    EventTracker.track("new_shouye01");
                                    // Routing uses the entry captured at bind time and the context
                                    // saved at construction.
                                    Router2.build(bean.getUrlschema()).go(context);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                        break;
                    // Cases 1 to 4 repeat case 0 for their own tile and also show its paired extra
                    // view.
                    case 1:
                        if (bean != null) {
                            itemLayout2.setVisibility(VISIBLE);
                            itemView2.setVisibility(VISIBLE);
                            itemText2.setText(bean.getTitle());
                            if (context != null) {
                                ImageLoader.load(bean.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemImage2);
                                if (TextUtils.isEmpty(bean.getMarker())) {
                                    itemMark2.setVisibility(GONE);
                                } else {
                                    itemMark2.setVisibility(VISIBLE);
                                    ImageLoader.load(bean.getMarker()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemMark2);
                                }
                            }
                            itemLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    EventTracker.track("new_shouye02");
                                    Router2.build(bean.getUrlschema()).go(context);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                        break;
                    case 2:
                        if (bean != null) {
                            itemLayout3.setVisibility(VISIBLE);
                            itemView3.setVisibility(VISIBLE);
                            itemText3.setText(bean.getTitle());
                            if (context != null) {
                                ImageLoader.load(bean.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemImage3);
                                if (TextUtils.isEmpty(bean.getMarker())) {
                                    itemMark3.setVisibility(GONE);
                                } else {
                                    itemMark3.setVisibility(VISIBLE);
                                    ImageLoader.load(bean.getMarker()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemMark3);
                                }
                            }
                            itemLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    EventTracker.track("new_shouye03");
                                    Router2.build(bean.getUrlschema()).go(context);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                        break;
                    case 3:
                        if (bean != null) {
                            itemLayout4.setVisibility(VISIBLE);
                            itemView4.setVisibility(VISIBLE);
                            itemText4.setText(bean.getTitle());
                            if (context != null) {
                                ImageLoader.load(bean.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemImage4);
                                if (TextUtils.isEmpty(bean.getMarker())) {
                                    itemMark4.setVisibility(GONE);
                                } else {
                                    itemMark4.setVisibility(VISIBLE);
                                    ImageLoader.load(bean.getMarker()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemMark4);
                                }
                            }
                            itemLayout4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    EventTracker.track("new_shouye04");
                                    Router2.build(bean.getUrlschema()).go(context);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                        break;
                    // Highest handled index; a sixth entry matches no case and binds nothing.
                    case 4:
                        if (bean != null) {
                            itemLayout5.setVisibility(VISIBLE);
                            itemView5.setVisibility(VISIBLE);
                            itemText5.setText(bean.getTitle());
                            if (context != null) {
                                ImageLoader.load(bean.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemImage5);
                                if (TextUtils.isEmpty(bean.getMarker())) {
                                    itemMark5.setVisibility(GONE);
                                } else {
                                    itemMark5.setVisibility(VISIBLE);
                                    ImageLoader.load(bean.getMarker()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(itemMark5);
                                }
                            }
                            itemLayout5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    EventTracker.track("new_shouye05");
                                    Router2.build(bean.getUrlschema()).go(context);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                        break;

                }

            }
        } catch (Exception e) {
            // Errors are only printed, and the caller gets no signal that binding stopped partway.
            e.printStackTrace();
        }
    }


}
