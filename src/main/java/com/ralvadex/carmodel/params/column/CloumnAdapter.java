/*
 * Backs a vertical parameter table in which each row is either a title row or a content row, and
 * each content row holds a horizontal RowRecyclerView of per-model values driven by its own
 * RowAdapter. Two lists are kept: the full list, and a filtered copy without CONTENT_SAME and
 * CONTENT_SAME_COLOR rows. showFullList picks which list drives counts, view types and binding.
 * applySelectedParam sets the comparison state and resetCellsToRow or resetSelection clear it;
 * while it is set, each content row shows a pinned "peg" cell with the selected value. Taps pass
 * through small listener classes back into the adapter and then to CellActionListener. Apart from
 * setData and setOfficialWeb, the setters do not notify, so callers must refresh after changing
 * state.
 */
package com.ralvadex.carmodel.params.column;

import presenter.RowParamsDispatcher;
import presenter.TableParamUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.OfficialWebBean;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.params.cell.CellType;
import com.ralvadex.carmodel.params.decoration.DividerDecoration;
import com.ralvadex.carmodel.params.holder.ColorCellHolder;
import com.ralvadex.carmodel.params.row.RowAdapter;
import com.ralvadex.carmodel.params.row.RowRecyclerView;
import com.ralvadex.carmodel.params.row.RowType;
import com.ralvadex.carmodel.params.widget.ScrollLayoutManager;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter of the table, with one item per row; the per-model columns of a content row are
 * bound by the nested RowAdapter.
 */
public class CloumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host callbacks for taps in the table; every call site skips the call when no listener is
     * set.
     */
    public interface CellActionListener {
        void onCellClick(View view, TableCellBean item);

        void onTipClick(View view, TableCellBean item);

        void onVideoClick(View view, int videoId);

        void onColorsSelected(java.util.List<TableCellBean.SublistBean> colors);

        void onOfficialWebClick(com.ralvadex.carmodel.bean.OfficialWebBean official);
    }

    private Context context;
    /**
     * Holds the list passed in by reference, not a copy, so changes the caller makes to it show up
     * in the table.
     */
    private List<TableCellBean> allCells;
    /**
     * Rebuilt in place by filterCells and created lazily, so it stays null until a non-null list
     * has been filtered.
     */
    private List<TableCellBean> filteredCells;   // 过滤后可见数据
    private boolean showFullList = true;          // 默认展示全部
    /**
     * Each content holder hands its inner row list to this callback once, when the holder is
     * created, so it must be set before the first holders are made.
     */
    private RowParamsDispatcher rowCallback;
    /**
     * Passed to the existing RowAdapter on rebinding.
     */
    private String sourceTag;
    private boolean videoClickable;
    private boolean selectionActive;
    /**
     * Id of the ParamValuesBean shown in the peg cell; 0 means no selection, and the peg is hidden
     * even if selectionActive is true.
     */
    private int selectedParamId;
    private boolean showSameTypeCells = true;
    /**
     * Forwarded to RowAdapter.setDisplayMode; a value of 1 picks the narrow peg width, and any
     * other value picks the landscape width.
     */
    private int columnCount = 1;
    /**
     * Adapter position painted with the highlight color; it defaults to 0, so the first row is
     * highlighted until a caller sets another row.
     */
    private int highlightedRow;
    private CellActionListener listener;

    private OfficialWebBean officialWeb;
    private boolean officialWebShown;
    /**
     * Position of the "基本信息" title row as last bound, or -1 before it is bound; setOfficialWeb
     * uses it to refresh only that row.
     */
    private int officialWebRow = -1;

    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
    /**
     * Clears the comparison flags without reordering values or notifying, unlike resetCellsToRow.
     */
    public void resetSelection() {
        selectionActive = false;
        selectedParamId = 0;
        setShowSameTypeCells(true);
    }
    public void setShowSameTypeCells(boolean show) { showSameTypeCells = show; }

    /**
     * Returns the live list, which may be null, not a copy.
     */
    public List<TableCellBean> getVisibleCells() {
        return showFullList ? allCells : filteredCells;
    }

    public CloumnAdapter(Context context, List<TableCellBean> list, String tag, boolean videoClickable) {
        this.context = context;
        this.allCells = list;
        this.sourceTag = tag;
        this.videoClickable = videoClickable;
        // With a null list this leaves filteredCells null, and getItemCount then reports 0 in
        // filtered mode.
        filterCells(list);
    }
    public void setShowFullList(boolean showFullList) {
        this.showFullList = showFullList;
    }
    public void setRowCallback(RowParamsDispatcher callback) {
        this.rowCallback = callback;
    }

    /**
     * Does not notify the RecyclerView; setData is the notifying variant.
     */
    public void setCells(List<TableCellBean> list) {
        this.allCells = list;
        filterCells(list);
    }

    /**
     * Keeps every cell except the same-value row types, in their original order; for example
     * [TITLE, CONTENT, CONTENT_SAME, CONTENT_SAME_COLOR, CONTENT] becomes [TITLE, CONTENT,
     * CONTENT].
     */
    private void filterCells(List<TableCellBean> list) {
        // For a null list this returns early, so the rows filtered earlier stay in place.
        if (list == null){
            return;
        }
        // Reusing the same list instance means any reference that getVisibleCells handed out
        // earlier sees the new rows.
        if (filteredCells == null){
            filteredCells = new ArrayList<>();
        } else {
            filteredCells.clear();
        }
        for (TableCellBean cell : list) {
            if (cell.getRowType() != RowType.CONTENT_SAME && cell.getRowType() != RowType.CONTENT_SAME_COLOR) {
                filteredCells.add(cell);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //根据当前展示的数据源决定
        TableCellBean item;
        // Must read from the same list that getItemCount counts, or positions would point at the
        // wrong rows.
        if (showFullList) {
            item = allCells.get(position);
        } else {
            item = filteredCells.get(position);
        }
        // A null entry is treated as a plain content row.
        if (item == null) {
            return RowType.CONTENT.getIndex();
        }
        int type = item.getRowType().getIndex();
        if (!showSameTypeCells && type == RowType.CONTENT_SAME.getIndex() || type == RowType.CONTENT_SAME_COLOR.getIndex()) {
            return RowType.CONTENT.getIndex();
        }
        return type;
    }
    /**
     * The three content types share one layout and holder class and differ only in their data;
     * TITLE gets the title layout, and any other type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RowType.CONTENT.getIndex()) {
            return new ContentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_row_content, parent, false));
        } else if (viewType == RowType.CONTENT_SAME.getIndex()) {
            return new ContentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_row_content, parent, false));
        } else if (viewType == RowType.CONTENT_SAME_COLOR.getIndex()) {
            return new ContentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_row_content, parent, false));
        } else if (viewType == RowType.TITLE.getIndex()) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_item_table_row_title, parent, false));
        }
        return null;
    }

    /**
     * Picks the row from the active list and sends it to the binder that matches the holder class
     * that onCreateViewHolder produced.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null || position > allCells.size() - 1) {
            return;
        }
        TableCellBean data;
        if (showFullList) {
            data = allCells.get(position);
        } else {
            data = filteredCells.get(position);
        }
        if (viewHolder instanceof ContentViewHolder) {
            bindContentHolder((ContentViewHolder) viewHolder, data, position);
        } else if (viewHolder instanceof TitleViewHolder) {
            bindTitleHolder((TitleViewHolder) viewHolder, data, position);
        } else if (viewHolder instanceof ColorViewHolder) {
            bindColorHolder((ColorViewHolder) viewHolder, data);
        }
    }

    /**
     * Views for a row with a title, a flow of color swatches and a tappable tip area.
     */
    class ColorViewHolder extends RecyclerView.ViewHolder {
        private TextView colorTitle;
        private TagFlowLayout colorFlow;
        private FrameLayout tipContainer;

        ColorViewHolder(View rootView) {
            super(rootView);
            colorTitle = (TextView) rootView.findViewById(R.id.carmodel_table_cell_text);
            colorFlow = (TagFlowLayout) rootView.findViewById(R.id.carmodel_flowlayout_color_content);
            tipContainer = (FrameLayout) rootView.findViewById(R.id.carmodel_fl_tip_content);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private ImageView headerImage;
        private TextView officialLink;

        TitleViewHolder(View rootView) {
            super(rootView);
            titleText = (TextView) rootView.findViewById(R.id.carmodel_tv_param_subtitle);
            headerImage = (ImageView) rootView.findViewById(R.id.carmodel_header_image);
            officialLink = (TextView) rootView.findViewById(R.id.carmdoel_tv_look_official_website);
        }
    }

    /**
     * Holds the name cell, the horizontal list of values and the pinned peg cell that overlays the
     * row during comparison.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView cellText;
        private RowRecyclerView rowList;
        private ImageView arrowIcon;
        private FrameLayout tipContainer;
        private FrameLayout pegContainer;
        private TextView pegCellText;
        private TagFlowLayout pegColorFlow;
        private TextView pegColorCount;
        private RelativeLayout pegPriceContainer;
        // 车价
        private TextView pegCarPrice;
        // 差价
        private TextView pegDiffPrice;

        ContentViewHolder(View rootView) {
            super(rootView);
            cellText = (TextView) rootView.findViewById(R.id.carmodel_table_cell_text);
            rowList = rootView.findViewById(R.id.carmodel_rlv_table_row);
            arrowIcon = rootView.findViewById(R.id.carmodel_tv_arrow);
            tipContainer = rootView.findViewById(R.id.carmodel_fl_tip_content);

            pegContainer = rootView.findViewById(R.id.carmodel_peg_content);
            pegCellText = rootView.findViewById(R.id.carmodel_peg_table_cell_text);
            pegColorFlow = rootView.findViewById(R.id.carmodel_peg_flowlayout_color_content);
            pegColorCount = rootView.findViewById(R.id.carmodel_peg_tv_color_count);
            pegPriceContainer = rootView.findViewById(R.id.carmodel_peg_price_content);
            pegCarPrice = rootView.findViewById(R.id.carmodel_peg_car_price);
            pegDiffPrice = rootView.findViewById(R.id.carmodel_peg_diff_price);

            // Scrolling is turned off on the inner list's own layout manager, and the list is then
            // passed to rowCallback below.
            ScrollLayoutManager layoutManager = new ScrollLayoutManager(context, RecyclerView.HORIZONTAL, false);
            layoutManager.setScrollEnabled(false);
            rowList.setLayoutManager(layoutManager);
            rowList.addItemDecoration(new DividerDecoration(context, RecyclerView.HORIZONTAL));

            // Registration runs once per holder, at creation, not on every bind.
            if (rowCallback != null) {
                rowCallback.addRowParam(rowList);
            }
        }
    }

    /**
     * Renders only the first ParamValuesBean's sublist as swatches; the title and swatches are set
     * only when that sublist is non-empty.
     */
    private void bindColorHolder(ColorViewHolder holder, TableCellBean item) {
        if (item == null) {
            return;
        }
        // 视频点击处理
        if (item.getVideoId() != 0) {
            if (videoClickable) {
                holder.tipContainer.setClickable(true);
                holder.tipContainer.setOnClickListener(new ColorVideoClickListener(this, holder, item));
            }
        } else {
            holder.tipContainer.setClickable(false);
            holder.tipContainer.setOnClickListener(null);
        }
        // 处理颜色块的逻辑
        List<TableCellBean.ParamValuesBean> valuesBeans = item.getParamValues();
        if (valuesBeans == null || valuesBeans.isEmpty()) {
            return;
        }
        TableCellBean.ParamValuesBean paramValuesBean = valuesBeans.get(0);
        if (paramValuesBean == null) {
            return;
        }
        if (paramValuesBean.getSubListSize() < 0) {
            return;
        }
        List<TableCellBean.SublistBean> beans = paramValuesBean.getSubList();
        if (beans == null || beans.isEmpty()) {
            return;
        }

        FlowTagAdapter<TableCellBean.SublistBean> flowAdapter = ColorCellHolder.createColorAdapter(context, beans);
        holder.colorTitle.setText(item.getTitle());
        holder.colorFlow.setAdapter(flowAdapter);
    }

    /**
     * Reports the row's title view, not the tapped view, as the anchor for the video.
     */
    final void onColorVideoClick(ColorViewHolder holder, TableCellBean item, View v) {
        if (listener != null) {
            listener.onVideoClick(holder.colorTitle, item.getVideoId());
        }
    }

    /**
     * The "基本信息" title row hides the header image, records its position, and shows the
     * official-site link only when a non-empty URL is known.
     */
    private void bindTitleHolder(TitleViewHolder holder, TableCellBean item, int position) {
        if (item == null) {
            return;
        }

        if (item.getTitle().equals("基本信息")) {
            holder.headerImage.setVisibility(View.GONE);
            // Recorded on each bind so that setOfficialWeb can later refresh just this row.
            officialWebRow = position;
            if (!officialWebShown) {
                // Set once on the first bind of this row; nothing here clears it.
                officialWebShown = true;
            }
            if (officialWeb == null || StringUtils.isEmpty(officialWeb.getOfficialWebsiteUrl())) {
                holder.officialLink.setVisibility(View.GONE);
            } else {
                holder.officialLink.setVisibility(View.VISIBLE);
                holder.officialLink.setOnClickListener(new OfficialWebClickListener(this));
            }
        } else {
            holder.headerImage.setVisibility(View.VISIBLE);
            holder.officialLink.setVisibility(View.GONE);
        }

        holder.titleText.setText(item.getTitle());
    }

    /**
     * Forwards whatever officialWeb holds at tap time, which setOfficialWeb may have replaced
     * after binding.
     */
    final void onOfficialWebClick(View v) {
        if (listener != null) {
            listener.onOfficialWebClick(officialWeb);
        }
    }

    /**
     * Picks the background, binds the inner value list, wires up the video or tip tap on the name
     * cell, and shows the peg cell while comparing.
     */
    private void bindContentHolder(ContentViewHolder holder, TableCellBean item, int position) {
        if (item == null) {
            return;
        }
        // True only when sameType is 1 and type is none of 1, 2, 4 or -1; for example sameType 1
        // with type 3 gives white, while type 2 gives the light blue.
        boolean isSamType = item.getSameType() == 1 && item.getType() != 1 && item.getType() !=2 && item.getType() != 4 && item.getType() != -1;
        // The highlight color takes precedence over the same-type coloring.
        if (highlightedRow == position) {
            holder.itemView.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_FFEFED));
        } else if (isSamType) {
            holder.itemView.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_white));
        } else {
            holder.itemView.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_c_F4F9FF));
        }
        // 右侧适配器
        List<TableCellBean.ParamValuesBean> values = item.getParamValues();
        // The first bind builds a RowAdapter whose color callback goes to the listener; later
        // binds on a recycled holder reuse it and refresh its items.
        RowAdapter adapter = (RowAdapter) holder.rowList.getAdapter();
        if (adapter == null) {
            RowAdapter rowAdapter = new RowAdapter(context, values, videoClickable, selectedColors -> {
                if (listener != null){
                    listener.onColorsSelected(selectedColors);
                }
            });
            rowAdapter.setDisplayMode(columnCount);
            holder.rowList.setAdapter(rowAdapter);
        } else {
            adapter.setData(values, sourceTag);
            adapter.setDisplayMode(columnCount);
            // A null value list refreshes a range of 0 items.
            adapter.notifyItemRangeChanged(0, values == null ? 0 : values.size());
        }
        // 处理视频点击
        if (item.getVideoId() != 0) {
            if (!videoClickable) {
                holder.tipContainer.setClickable(true);
                holder.tipContainer.setOnClickListener(new ContentVideoClickListener(this, holder, item));
                SpannableString s = SpanUtils.appendDrawable(item.getName(), R.drawable.carmodel_param_video_btn);
                holder.cellText.setText(s);
            } else {
                holder.tipContainer.setClickable(false);
                holder.tipContainer.setOnClickListener(null);
                holder.cellText.setText(item.getName());
            }
        } else {
            // Cleared first because bindTipText attaches a listener only when there is a
            // description, so a recycled holder keeps no stale tap.
            holder.tipContainer.setClickable(false);
            holder.tipContainer.setOnClickListener(null);
            bindTipText(item, holder.cellText, holder.tipContainer);
        }

        // 车型对比处理
        holder.itemView.setOnClickListener(null);
        // The peg background follows the same three-way color choice as the row, so the peg
        // matches the row behind it.
        if (selectionActive && selectedParamId != 0) {
            holder.pegContainer.setVisibility(View.VISIBLE);
            if (highlightedRow == position) {
                holder.pegContainer.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_FFEFED));
            } else if (isSamType) {
                holder.pegContainer.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_white));
            } else {
                holder.pegContainer.setBackgroundColor(DensityUtils2.getColor(R.color.carmodel_c_F4F9FF));
            }
            bindCellValue(holder, item);
            // The peg width follows the column mode: the cell width for 1 column and the landscape
            // width otherwise.
            if (columnCount == 1) {
                holder.pegContainer.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.carmodel_params_item_cell_width);
                holder.pegContainer.invalidate();
            } else {
                holder.pegContainer.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.carmodel_params_view_item_width_lan);
                holder.pegContainer.invalidate();
            }
        } else {
            holder.pegContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the name cell as the anchor, not the tapped tip container.
     */
    final void onContentVideoClick(ContentViewHolder holder, TableCellBean item, View v) {
        if (listener != null) {
            listener.onVideoClick(holder.cellText, item.getVideoId());
        }
    }

    /**
     * Finds the first value whose id equals selectedParamId and draws it as text, color swatches
     * or price; if none matches, the peg views keep what they showed before.
     */
    private void bindCellValue(ContentViewHolder holder, TableCellBean cellBean) {
        if (holder == null || cellBean == null){
            return;
        }
        List<TableCellBean.ParamValuesBean> list = cellBean.getParamValues();
        if (list == null || list.isEmpty()) {
            return;
        }

        TableCellBean.ParamValuesBean data = null;
        for (TableCellBean.ParamValuesBean item : list) {
            if (item != null && item.getId() == selectedParamId) {
                data = item;
                break;
            }
        }

        if (data == null){
            return;
        }
        // The color count is hidden up front and shown again only in the COLOR branch.
        holder.pegColorCount.setVisibility(View.GONE);
        if (data.getCellType() == CellType.TEXT) {
            holder.pegCellText.setVisibility(View.VISIBLE);
            holder.pegColorFlow.setVisibility(View.GONE);
            holder.pegPriceContainer.setVisibility(View.GONE);
            // Without sub-items the plain value is shown.
            if (data.getSubListSize() <= 0) {
                holder.pegCellText.setText(data.getValue());
                return;
            }
            List<TableCellBean.SublistBean> sublist = data.getSubList();
            if (sublist == null || sublist.isEmpty()) {
                holder.pegCellText.setText(data.getValue());
                return;
            }
            // Joins the sub-items one per line as "value desc", each with an optional indented
            // price line; for example ("6","座","") and ("7","座","1000") give "6 座\n7 座\n   1000".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sublist.size(); i++) {
                TableCellBean.SublistBean item = sublist.get(i);
                if (item == null) {
                    continue;
                }
                if (i == sublist.size() - 1) {
                    builder.append(item.getValue()).append(" ").append(item.getDesc()).append(StringUtils.isEmpty(item.getPrice()) ? "" : "\n" + "   " + item.getPrice());
                } else {
                    builder.append(item.getValue()).append(" ").append(item.getDesc()).append(StringUtils.isEmpty(item.getPrice()) ? "" : "\n" + "   " + item.getPrice()).append("\n");
                }
            }
            holder.pegCellText.setText(builder);
        } else if (data.getCellType() == CellType.COLOR) {
            holder.pegColorFlow.setVisibility(View.VISIBLE);
            holder.pegCellText.setVisibility(View.GONE);
            holder.pegPriceContainer.setVisibility(View.GONE);
            // A negative size leaves the flow untouched, while an empty sublist installs an empty
            // adapter so that old swatches are cleared.
            if (data.getSubListSize() < 0) {
                return;
            }
            // 处理颜色块的逻辑
            List<TableCellBean.SublistBean> beans = data.getSubList();
            if (beans == null || beans.isEmpty()) {
                holder.pegColorFlow.setAdapter(ColorCellHolder.createColorAdapter(context, new ArrayList<>()));
                return;
            }

            FlowTagAdapter<TableCellBean.SublistBean> flowAdapter = ColorCellHolder.createColorAdapter(context, beans);
            holder.pegColorFlow.setAdapter(flowAdapter);
            if (beans.size() > 0){
                holder.pegColorCount.setVisibility(View.VISIBLE);
                // For example, three swatches read "共3色".
                holder.pegColorCount.setText("共" + beans.size() + "色");
            } else {
                holder.pegColorCount.setVisibility(View.GONE);
            }
            TableCellBean.ParamValuesBean colorValue = data;
            // A tap on the whole row during comparison sends this value's swatch list to
            // onColorsSelected.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (colorValue.getCellType() == CellType.COLOR && listener != null){
                        listener.onColorsSelected(beans);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (data.getCellType() == CellType.PRICE) {
            holder.pegColorFlow.setVisibility(View.GONE);
            holder.pegCellText.setVisibility(View.GONE);
            holder.pegPriceContainer.setVisibility(View.VISIBLE);
            // The value holds the car price and the price difference separated by "●"; for example
            // "20万●+1万" shows "20万" with "+1万", and text without "●" shows only the car price.
            String[] priceArr = data.getValue().split("●");
            if (priceArr.length == 0){
                return;
            } else if (priceArr.length == 1){
                holder.pegCarPrice.setText(priceArr[0]);
                holder.pegDiffPrice.setVisibility(View.GONE);
            } else {
                holder.pegCarPrice.setText(priceArr[0]);
                holder.pegDiffPrice.setText(priceArr[1]);
                holder.pegDiffPrice.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * With no description the name is shown alone; otherwise "查看" is appended in blue, and a tap
     * on the tip area reports onTipClick.
     */
    private void bindTipText(TableCellBean cell, TextView tv, FrameLayout tipContainer) {
        String tipTxt = cell.getDesc();
        String name = cell.getName();
        if (StringUtils.isEmpty(tipTxt)) {
            tv.setText(name);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(name);
        // For example, the name "排量" gives start 2, so the span colors only the two appended
        // characters.
        int start = sb.length();
        sb.append("查看");
        sb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.carmodel_c_4785FF)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sb);
        tipContainer.setClickable(true);
        tipContainer.setOnClickListener(new CellClickListener(this, tipContainer, cell));
    }

    /**
     * Reports the tip container as the anchor view.
     */
    final void onTipClick(FrameLayout tipContainer, TableCellBean item, View tappedView) {
        if (listener != null) {
            listener.onTipClick(tipContainer, item);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that getItemViewType and onBindViewHolder read from; a null list
        // counts as 0.
        return showFullList ? countAllCells() : countVisibleCells();
    }

    private int countAllCells() {
        return allCells == null ? 0 : allCells.size();
    }

    private int countVisibleCells() {
        return filteredCells == null ? 0 : filteredCells.size();
    }

    /**
     * Refreshes only the recorded title row, and only if it has been bound; otherwise the new
     * value is picked up on the next bind.
     */
    public void setOfficialWeb(OfficialWebBean official) {
        this.officialWeb = official;
        if (officialWebShown && officialWebRow != -1) {
            notifyItemChanged(officialWebRow);
        }
    }

    public int getHighlightedRow() {
        return highlightedRow;
    }

    /**
     * Does not notify; the caller must refresh the old and new rows for the color change to
     * appear.
     */
    public void setHighlightedRow(int highlightedRow) {
        this.highlightedRow = highlightedRow;
    }

    public void setListener(CellActionListener listener) {
        this.listener = listener;
    }

    /**
     * 车型对比参数排序
     * reset
     *
     * @param carTypeId 车型id
     */
    public void resetCellsToRow(int carTypeId) {
        // Clears the comparison state and asks TableParamUtils.reorderByIds to reorder each cell's
        // values for carTypeId; it does not notify.
        if (getVisibleCells() == null) {
            return;
        }
        selectedParamId = 0;
        selectionActive = false;
        setShowSameTypeCells(true);
        // Only visible cells are reordered, so in filtered mode the hidden same-type rows keep
        // their current order.
        for (TableCellBean it : getVisibleCells()) {
            getVisibleCells();
            TableParamUtils.reorderByIds(it, carTypeId);
        }
    }

    /**
     * Enters comparison mode: it records the id, turns off same-type display, and has
     * TableParamUtils move the selected value to the front of each visible cell; the peg cell
     * shows it after the caller refreshes.
     */
    public void applySelectedParam(int selectedId) {
        if (getVisibleCells() == null) {
            return;
        }
        selectedParamId = selectedId;
        selectionActive = true;
        setShowSameTypeCells(false);
        for (TableCellBean it : getVisibleCells()) {
            TableParamUtils.moveValueToFront(it, selectedId);
        }
    }

    /**
     * Replaces the data and redraws the table.
     */
    public void setData(List<TableCellBean> list) {
        // A full refresh is needed because both the row count and the filtered list may change.
        setCells(list);
        notifyDataSetChanged();
    }
}
