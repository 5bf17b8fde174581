/*
 * Drives one row of parameter cells in a RecyclerView. Each ParamValuesBean in cells becomes one
 * item whose view type comes from its CellType, and a trailing ADD item is appended when
 * showAddCell is set and fewer than 10 cells exist. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read the shared cells and displayMode fields. setData and setDisplayMode
 * only replace fields, so the caller has to notify the adapter before a change shows. Binding
 * sizes the item from displayMode first, then fills text, colour or reference-price content, and
 * colour taps hand the cell's sublist to OnColorSelectListener.
 */
package com.ralvadex.carmodel.params.row;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.params.cell.CellType;
import com.ralvadex.carmodel.params.holder.AddCellHolder;
import com.ralvadex.carmodel.params.holder.ColorCellHolder;
import com.ralvadex.carmodel.params.holder.ReferencePriceHolder;
import com.ralvadex.carmodel.params.holder.TextCellHolder;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TableCellBean.ParamValuesBean> cells;
    private String title;
    private boolean showAddCell;
    /**
     * A value of 1 sizes items with carmodel_params_item_cell_width; any other value uses
     * carmodel_params_view_item_width_lan.
     */
    private int displayMode = 1;
    private OnColorSelectListener colorListener;

    /**
     * 构造器
     *
     * @param showAddCell   是否展示添加按钮
     * @param colorListener 颜色选中回调
     */
    public RowAdapter(Context context, List<TableCellBean.ParamValuesBean> cells,
                      boolean showAddCell, OnColorSelectListener colorListener) {
        this.context = context;
        this.cells = cells;
        this.showAddCell = showAddCell;
        this.colorListener = colorListener;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setData(List<TableCellBean.ParamValuesBean> cells, String title) {
        this.cells = cells;
        this.title = title;
    }

    @Override
    public int getItemViewType(int position) {
        // With no list at all, every position is reported as TEXT, including the extra slot that
        // getItemCount adds when showAddCell is set.
        if (cells == null) {
            return CellType.TEXT.getIndex();
        }

        // Only the trailing slot from getItemCount lies past the last cell. For example, 3 cells
        // with showAddCell give a count of 4, and position 3 maps to ADD.
        if (position > cells.size() - 1) {
            return CellType.ADD.getIndex();
        }

        // A null entry inside the list still gets a TEXT holder, and onBindViewHolder then leaves
        // it unfilled.
        TableCellBean.ParamValuesBean cell = cells.get(position);
        if (cell == null) {
            return CellType.TEXT.getIndex();
        }
        return cell.getCellType().getIndex();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CellType.TEXT.getIndex()) {
            return new TextCellHolder(context, parent);
        }
        if (viewType == CellType.COLOR.getIndex()) {
            return new ColorCellHolder(context, parent);
        }
        if (viewType == CellType.PRICE.getIndex()) {
            return new ReferencePriceHolder(context, parent);
        }
        if (viewType == CellType.ADD.getIndex()) {
            return new AddCellHolder(context, parent);
        }
        // A view type outside the four CellType indexes gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Width is set before the data checks so that the ADD slot and null beans also get the
        // width for the current mode.
        if (displayMode == 1) {
            viewHolder.itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.carmodel_params_item_cell_width);
        } else {
            viewHolder.itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.carmodel_params_view_item_width_lan);
        }
        viewHolder.itemView.invalidate();

        // The ADD slot stops here after sizing, because there is no bean at that position to bind.
        if (cells == null || position > cells.size() - 1) {
            return;
        }

        TableCellBean.ParamValuesBean bean = cells.get(position);
        if (viewHolder instanceof TextCellHolder) {
            TextCellHolder holder = (TextCellHolder) viewHolder;

            if (bean == null) {
                return;
            }
            // A positive sublist size switches to the joined sublist text. An empty or null
            // sublist falls back to the plain value.
            if (bean.getSubListSize() <= 0) {
                holder.textView.setText(bean.getValue());
            } else {
                List<TableCellBean.SublistBean> subList = bean.getSubList();
                if (subList == null || subList.isEmpty()) {
                    holder.textView.setText(bean.getValue());
                } else {
                    // Each entry becomes "value desc" plus an indented price line when a price
                    // exists, and entries are separated by newlines. For example, {a,b,no price}
                    // and {c,d,p} give "a b\nc d\n   p". Null entries are skipped.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < subList.size(); i++) {
                        TableCellBean.SublistBean sublistBean = subList.get(i);
                        if (sublistBean == null) {
                            continue;
                        }
                        // Only the last entry omits the trailing newline. If that last entry is
                        // null, the text ends with the previous entry's newline.
                        if (i == subList.size() - 1) {
                            builder.append(sublistBean.getValue());
                            builder.append(" ");
                            builder.append(sublistBean.getDesc());
                            boolean isEmpery = StringUtils.isEmpty(sublistBean.getPrice());
                            builder.append(isEmpery ? "" : "\n" + "   " + sublistBean.getPrice());
                        } else {
                            builder.append(sublistBean.getValue());
                            builder.append(" ");
                            builder.append(sublistBean.getDesc());
                            boolean isEmpery = StringUtils.isEmpty(sublistBean.getPrice());
                            builder.append(isEmpery ? "" : "\n" + "   " + sublistBean.getPrice());
                            builder.append("\n");
                        }
                    }
                    holder.textView.setText(builder);
                }
            }
        } else if (viewHolder instanceof ColorCellHolder) {
            ColorCellHolder holder = (ColorCellHolder) viewHolder;
            if (bean == null) {
                return;
            }
            if (bean.getSubListSize() < 0) {
                return;
            }
            final List<TableCellBean.SublistBean> list = bean.getSubList();
            // An empty colour list shows "-" with no drawable, an empty flow adapter and no click
            // listener.
            if (list == null || list.isEmpty()) {
                // Every property is reset here because a recycled holder may still carry a
                // previous colour cell's count, drawable, tags and listener.
                holder.colorCountView.setText("-");
                holder.colorCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.colorFlowLayout.setAdapter(ColorCellHolder.createColorAdapter(context, new ArrayList<>()));
                holder.itemView.setOnClickListener(null);
                return;
            }
            FlowTagAdapter<TableCellBean.SublistBean> adapter = ColorCellHolder.createColorAdapter(context, list);
            holder.colorFlowLayout.setAdapter(adapter);
            if (list.size() > 0) {
                holder.colorCountView.setVisibility(View.VISIBLE);
                // Shows the colour count, e.g. 3 colours give "共3色".
                holder.colorCountView.setText("共" + list.size() + "色");
            } else {
                holder.colorCountView.setVisibility(View.GONE);
            }
            // The click hands over the whole sublist captured at bind time, not a single colour.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (viewHolder instanceof ColorCellHolder && colorListener != null) {
                        colorListener.onColorSelected(list);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (viewHolder instanceof ReferencePriceHolder) {
            ReferencePriceHolder holder = (ReferencePriceHolder) viewHolder;
            if (bean == null) {
                return;
            }
            String value = bean.getValue();
            // The value is split on "●": "A●B" shows A as the car price and B as the visible
            // difference, while a value without the separator shows one price and hides the
            // difference. A value made only of separators splits to zero parts and leaves the
            // views as they were.
            String[] values = value.split("●");
            if (values.length == 0) {
                return;
            } else if (values.length == 1) {
                holder.carPriceView.setText(values[0]);
                holder.diffPriceView.setVisibility(View.GONE);
                if (StringUtils.isEmpty(values[0])) {
                    return;
                }
                if (values[0].equals("-")) {
                    return;
                }
            } else {
                holder.carPriceView.setText(values[0]);
                holder.diffPriceView.setText(values[1]);
                holder.diffPriceView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = cells == null ? 0 : cells.size();
        // The add slot appears only while fewer than 10 cells exist: 9 cells give 10 items, and 10
        // cells give 10.
        if (showAddCell && size < 10) {
            return size + 1;
        }
        return size;
    }

    /**
     * Receives the colour sublist of the tapped colour cell.
     */
    public interface OnColorSelectListener {
        void onColorSelected(List<TableCellBean.SublistBean> data);
    }
}
