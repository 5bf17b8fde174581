/*
 * Binds the header row of a car comparison table. Each column comes from the ParamValues of the
 * type-1 row, which supplies names, ids and statuses, while prices are read from the type-2 row at
 * the same position; a trailing add-compare column appears when showAddCell is set and fewer than
 * 10 columns exist. Item count and view type use the first row's ParamValues, whereas binding
 * searches cells for the type-1 and type-2 rows, so positions line up only when those rows list
 * columns in the same order. Click listeners built during binding are given this adapter, and the
 * package-private on...Click methods look up the tapped column and report to CompareListener.
 * enableDiff and clearDiff reorder every row and toggle diffMode, and refreshDiff recomputes
 * diffText and redraws.
 */
package com.ralvadex.carmodel.params.row;

import presenter.TableParamUtils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;
import com.ralvadex.carmodel.widget.CompareTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.math.BigDecimal;
import java.util.List;

/**
 * 车系顶栏的适配器
 */
public class RowCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TableCellBean> cells;
    /**
     * Ids already in the comparison. Columns whose id is listed here show the "已加" state instead
     * of the "对比" button.
     */
    private List<Integer> comparedIds;
    /**
     * Holds the first value of the type-1 row. It serves as the left side of every name comparison
     * in diffMode and is refreshed only by the constructor and refreshDiff.
     */
    private String diffText = "";
    private boolean showAddCell;// 是否展示添加车按钮
    /**
     * A value of 1 uses the normal cell width and allows the ask-price button. Any other value
     * uses the landscape width dimension and always hides that button.
     */
    private int displayMode = 1;
    private CompareListener compareListener;
    private boolean diffMode;// 是否是差异化模式
    /**
     * Holds the price passed to enableDiff and is reset to null by clearDiff.
     */
    private String diffBasePrice;

    public RowCarInfoAdapter(Context context, List<TableCellBean> cells, List<Integer> comparedSerialIds, boolean showAddCell) {
        this.context = context;
        this.cells = cells;
        comparedIds = comparedSerialIds;
        // getBaseValue iterates the list directly, so the constructor needs a non-null cells list.
        diffText = getBaseValue(cells);
        this.showAddCell = showAddCell;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public boolean isDiffMode() {
        return diffMode;
    }

    public void setDiffMode(boolean diffMode) {
        this.diffMode = diffMode;
    }

    /**
     * enableDiff and clearDiff reorder rows without notifying, so this call picks up the new first
     * column for diffText and redraws every item.
     */
    public void refreshDiff() {
        diffText = getBaseValue(cells);
        super.notifyDataSetChanged();
    }


    /**
     * This method neither recomputes diffText nor notifies; calling refreshDiff afterwards does
     * both.
     */
    public void setData(List<TableCellBean> tableCellBeen, List<Integer> comparedSerialIds) {
        cells = tableCellBeen;
        comparedIds = comparedSerialIds;
    }

    /**
     * 获取类型为1的行中首个单元格的值
     */
    private String getBaseValue(List<TableCellBean> list) {
        TableCellBean priceCell = null;
        // When several rows have type 1, the last one wins. With no type-1 row, priceCell stays
        // null and the result is "".
        for (TableCellBean cell : list) {
            if (cell == null) {
                continue;
            }
            if (cell.getType() == 1) {
                priceCell = cell;
            }
        }
        return getValue2(priceCell, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 is a car column, and any other type is the trailing add-compare column.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_car_info_cell, parent, false);
            return new CarInfoViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_car_info_add_cell, parent, false);
            return new AddCompareViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0 while the first row or its values are missing. Otherwise,
        // positions at or past the value count are the add column: with 4 values, positions 0 to 3
        // are 0 and position 4 is 1.
        if (cells == null || cells.isEmpty()) {
            return 0;
        }

        if (cells.get(0) == null) {
            return 0;
        }
        TableCellBean priceCell = cells.get(0);
        if (priceCell.getParamValues() == null || priceCell.getParamValues().isEmpty()) {
            return 0;
        }

        if (position < priceCell.getParamValues().size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (cells == null) {
            return;
        }
        // Rows are searched on each bind, and the last row of each type wins. A missing type makes
        // the lookups below return "" or 0.
        TableCellBean priceCell = null;
        TableCellBean refPriceCell = null;
        for (TableCellBean cell : cells) {
            if (cell == null) {
                continue;
            }
            if (cell.getType() == 1) {
                priceCell = cell;
            }
            if (cell.getType() == 2) {
                refPriceCell = cell;
            }
        }

        if (holder instanceof CarInfoViewHolder) {
            CarInfoViewHolder carInfoViewHolder = (CarInfoViewHolder) holder;
            String nameText;
            int serialId;
            // In add mode the name is the serial name plus the value. Otherwise column 0 shows
            // plain text, and every later column is compared against the base diffText in
            // diffMode, or against its left neighbour. For example, position 2 compares the values
            // at 1 and 2.
            if (showAddCell) {
                nameText = getNamedValue(priceCell, position);
                serialId = getCellId(priceCell, position);
                carInfoViewHolder.nameText.setText(nameText);
            } else {
                nameText = getCellValue(priceCell, position);
                serialId = getCellId(priceCell, position);
                if (position == 0) {
                    carInfoViewHolder.nameText.setText(nameText);
                } else {
                    if (diffMode) {
                        carInfoViewHolder.nameText.setValues(diffText, nameText);
                    } else {
                        String left = getCellValue(priceCell, position - 1);
                        String right = getCellValue(priceCell, position);
                        serialId = getCellId(priceCell, position);
                        carInfoViewHolder.nameText.setValues(left, right);
                    }
                }
            }
            // The price comes from the type-2 row at the same position and is "" when that row is
            // missing or shorter.
            bindValueText(refPriceCell, position, carInfoViewHolder.priceText);

            if (showAddCell) {
                carInfoViewHolder.diffPriceText.setVisibility(View.GONE);
            } else {
                getValue2(refPriceCell, position);
            }

            // Each visibility is set in both branches because recycled holders keep the state of
            // the column they showed before.
            if (showAddCell) {
                carInfoViewHolder.changeText.setVisibility(View.VISIBLE);
                carInfoViewHolder.changeText.setOnClickListener(new RowCellClickListener(this, refPriceCell, position));
            } else {
                carInfoViewHolder.changeText.setVisibility(View.GONE);
            }

            // The delete listener is attached in both modes and carries the type-1 row used for
            // the id lookup.
            carInfoViewHolder.deleteIcon.setOnClickListener(new RowCellPositionClickListener(this, priceCell, position));

            if (showAddCell) {
                carInfoViewHolder.fixedText.setVisibility(View.GONE);
            } else {
                carInfoViewHolder.fixedText.setVisibility(View.VISIBLE);
                carInfoViewHolder.fixedText.setOnClickListener(new RowCellBeanClickListener(this, priceCell, position, refPriceCell));
            }

            if (showAddCell) {
                carInfoViewHolder.addCompareText.setVisibility(View.GONE);
            } else {
                // Both button states are written fully because a recycled holder may come from a
                // column with the opposite state.
                boolean compared = TableParamUtils.containsId(comparedIds, getCellId(priceCell, position));
                if (compared) {
                    carInfoViewHolder.addCompareText.setClickable(false);
                    carInfoViewHolder.addCompareText.setText("已加");
                    carInfoViewHolder.addCompareText.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_CCCCCC));
                    carInfoViewHolder.addCompareText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
                } else {
                    carInfoViewHolder.addCompareText.setClickable(true);
                    carInfoViewHolder.addCompareText.setText("对比");
                    carInfoViewHolder.addCompareText.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_3377FF));
                    carInfoViewHolder.addCompareText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_icon_param_add, 0, 0, 0);
                    carInfoViewHolder.addCompareText.setOnClickListener(new RowCarInfoClickListener(this, priceCell, position, carInfoViewHolder));
                }
            }

            // The ask-price button shows only in mode 1, when the type-1 status is neither 0 nor 2
            // and the type-2 value is neither empty nor "-". For example, status 1 with a value of
            // "12.5万" shows it. Out-of-range positions give status 0, which hides the button.
            int cellStatus = getCellStatus(priceCell, position);
            if (displayMode == 1) {
                carInfoViewHolder.itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.carmodel_params_item_cell_width);
                carInfoViewHolder.itemView.invalidate();

                if (cellStatus == 2) {
                    carInfoViewHolder.askPriceText.setVisibility(View.GONE);
                } else if (cellStatus == 0) {
                    carInfoViewHolder.askPriceText.setVisibility(View.GONE);
                } else {
                    String value = getValue2(refPriceCell, position);
                    if (TextUtils.isEmpty(value) || TextUtils.equals("-", value)) {
                        carInfoViewHolder.askPriceText.setVisibility(View.GONE);
                    } else {
                        carInfoViewHolder.askPriceText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                carInfoViewHolder.itemView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.carmodel_params_view_item_width_lan);
                carInfoViewHolder.itemView.invalidate();
                carInfoViewHolder.askPriceText.setVisibility(View.GONE);
            }
            // Text and listener are set whatever the visibility, so the button is ready whenever
            // the condition above turns it on.
            carInfoViewHolder.askPriceText.setText(PriceAskRouter.getBottomPriceText());
            carInfoViewHolder.askPriceText.setOnClickListener(new RowCellDetailClickListener(this, priceCell, position));

            // The id is copied into a final local so that the anonymous listener can capture it.
            // In both modes it is the type-1 row's id at this position.
            final int finalSerialId = serialId;
            carInfoViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (compareListener != null) {
                        compareListener.onCarNameClick(finalSerialId);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (holder instanceof AddCompareViewHolder) {
            ((AddCompareViewHolder) holder).addIcon.setOnClickListener(new RowAdapterClickListener(this));
        }
    }

    /**
     * The caller passes the type-2 row, so the id stored comes from that row. The context must be
     * a CompareResultActivity, or the cast throws. carIds is written before onChangeCar runs, so
     * the listener can read the new value.
     */
    final void onChangeClick(TableCellBean refPriceCell, int position, View v) {
        EventTracker.track("genghuan");
        ((CompareResultActivity) context).carIds = "" + getCellId(refPriceCell, position);
        if (compareListener != null) {
            compareListener.onChangeCar();
        }
    }

    /**
     * position must index an existing column of the type-1 row, because get is called without a
     * bounds check. A null bean at that index is ignored.
     */
    final void onDeleteClick(TableCellBean priceCell, int position, View v) {
        if (compareListener == null) {
            return;
        }
        if (priceCell == null) {
            return;
        }
        TableCellBean.ParamValuesBean bean = priceCell.getParamValues().get(position);
        if (bean != null) {
            compareListener.onRemoveCompare(bean.getId());
        }
    }

    /**
     * Reports the column's id, its type-1 value, its type-2 value and its status, all read at the
     * same clicked position.
     */
    final void onCompareClick(TableCellBean priceCell, int clickPosition, TableCellBean refPriceCell, View v) {
        if (compareListener == null) {
            return;
        }
        if (priceCell == null) {
            return;
        }
        TableCellBean.ParamValuesBean bean = priceCell.getParamValues().get(clickPosition);
        if (bean != null) {
            compareListener.onCompareAdd(bean.getId(),
                    getValue2(priceCell, clickPosition), getValue2(refPriceCell, clickPosition),
                    getCellStatus(priceCell, clickPosition));
        }
    }

    /**
     * The button switches to the added look before the listener runs, using the same styling as
     * the compared branch of onBindViewHolder, so the change is visible without a rebind.
     */
    final void onCompareAdded(TableCellBean priceCell, int position, CarInfoViewHolder carInfoViewHolder, View view) {
        if (compareListener == null) {
            return;
        }
        if (priceCell == null) {
            return;
        }
        TableCellBean.ParamValuesBean bean = priceCell.getParamValues().get(position);
        if (bean != null) {
            carInfoViewHolder.addCompareText.setClickable(false);
            carInfoViewHolder.addCompareText.setText("已加");
            carInfoViewHolder.addCompareText.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_CCCCCC));
            carInfoViewHolder.addCompareText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_yijia, 0, 0, 0);
            compareListener.onCompareAdded(view, bean.getId());
        }
    }

    final void onSerialClick(TableCellBean priceCell, int position, View v) {
        if (compareListener == null) {
            return;
        }
        if (priceCell == null) {
            return;
        }
        TableCellBean.ParamValuesBean bean = priceCell.getParamValues().get(position);
        if (bean != null) {
            TableCellBean.BaseInfo base = bean.getBaseInfo();
            // A missing base info or a serial id of 0 becomes "", and any other id is passed on as
            // its decimal string.
            String serialId = base == null || base.getSerialId() == 0 ? "" : String.valueOf(base.getSerialId());
            compareListener.onSerialClick(v, serialId, bean.getId());
        }
    }

    final void onAskPriceClick(View v) {
        if (compareListener != null) {
            compareListener.onAskPriceClick();
        }
    }

    /**
     * 价格差价
     */
    private String formatPriceDiff(String price1, String price2) {
        try {
            if (price1 != null && price2 != null) {
                price1 = price1.contains("万") ? price1.replace("万", "") : price1;
                price2 = price2.contains("万") ? price2.replace("万", "") : price2;
                float diff = Float.valueOf(price1) - Float.valueOf(price2);
                BigDecimal b = BigDecimal.valueOf(Math.abs(diff));
                String priceText = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                if (diff > 0) {
                    return "贵" + priceText + "万";
                } else if (diff < 0) {
                    return "少" + priceText + "万";
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private void bindValueText(TableCellBean tableCellBean, int position, TextView textView) {
        textView.setText(getValue2(tableCellBean, position));
    }

    /**
     * Returns "" for a null row, null values or an out-of-range position, and otherwise returns
     * the raw value at that position.
     */
    private String getValue2(TableCellBean cellBean, int position) {
        if (cellBean == null || cellBean.getParamValues() == null) {
            return "";
        }

        if (position < 0 || position > cellBean.getParamValues().size() - 1) {
            return "";
        }

        return cellBean.getParamValues().get(position).getValue();
    }

    /**
     * Follows the same bounds rules and returns the same value as getValue2.
     */
    private String getCellValue(TableCellBean cellBean, int position) {
        if (cellBean == null || cellBean.getParamValues() == null) {
            return "";
        }

        if (position < 0 || position > cellBean.getParamValues().size() - 1) {
            return "";
        }

        return cellBean.getParamValues().get(position).getValue();
    }

    /**
     * Puts the serial name before the value when one exists, e.g. name S and value V give "S V".
     * Otherwise it returns the value alone.
     */
    private String getNamedValue(TableCellBean cellBean, int position) {
        if (cellBean == null || cellBean.getParamValues() == null) {
            return "";
        }

        if (position < 0 || position > cellBean.getParamValues().size() - 1) {
            return "";
        }

        String value = cellBean.getParamValues().get(position).getValue();
        TableCellBean.BaseInfo baseInfo = cellBean.getParamValues().get(position).getBaseInfo();

        if (baseInfo == null || TextUtils.isEmpty(baseInfo.getSerialName())) {
            return value;
        }

        return String.format("%s %s", baseInfo.getSerialName(), value);
    }

    /**
     * Returns 0 for any missing row or out-of-range position, which onBindViewHolder treats as a
     * status that hides the ask-price button.
     */
    private int getCellStatus(TableCellBean cellBean, int position) {
        if (cellBean == null || cellBean.getParamValues() == null) {
            return 0;
        }

        if (position < 0 || position > cellBean.getParamValues().size() - 1) {
            return 0;
        }
        return cellBean.getParamValues().get(position).getStatus();
    }

    /**
     * Returns 0 for any missing row or out-of-range position, so those columns are looked up in
     * comparedIds and reported with id 0.
     */
    private int getCellId(TableCellBean cellBean, int position) {
        if (cellBean == null || cellBean.getParamValues() == null) {
            return 0;
        }

        if (position < 0 || position > cellBean.getParamValues().size() - 1) {
            return 0;
        }
        return cellBean.getParamValues().get(position).getId();
    }


    /**
     * 内部ViewHolder类
     */

    class CarInfoViewHolder extends RecyclerView.ViewHolder {
        private CompareTextView nameText;
        private TextView priceText;
        private ImageView deleteIcon;
        private TextView diffPriceText;
        private TextView addCompareText;
        private TextView fixedText;
        private TextView askPriceText;
        private TextView changeText;

        CarInfoViewHolder(View itemView) {
            super(itemView);
            nameText = (CompareTextView) itemView.findViewById(R.id.carmodel_car_name);
            priceText = (TextView) itemView.findViewById(R.id.carmodel_tv_car_price);
            deleteIcon = (ImageView) itemView.findViewById(R.id.carmodel_iv_delete_car);
            diffPriceText = (TextView) itemView.findViewById(R.id.carmodel_tv_diff_price);
            fixedText = (TextView) itemView.findViewById(R.id.carmodel_tv_fixed);
            addCompareText = (TextView) itemView.findViewById(R.id.carmodel_add_compare);
            askPriceText = (TextView) itemView.findViewById(R.id.carmodel_tv_ask_price);
            changeText = (TextView) itemView.findViewById(R.id.carmodel_tv_change);
        }
    }

    class AddCompareViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIcon;

        AddCompareViewHolder(View itemView) {
            super(itemView);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add_compare);
        }
    }

    @Override
    public int getItemCount() {
        if (cells == null || cells.isEmpty()) {
            return 0;
        }
        // The count follows the first row only. For example, 3 values with showAddCell give 4
        // items, and 10 values give 10.
        List<TableCellBean.ParamValuesBean> bases = cells.get(0).getParamValues();
        int size = bases == null ? 0 : bases.size();
        if (showAddCell && size < 10) {
            size++;
        }
        return size;
    }

    public CompareListener getCompareListener() {
        return compareListener;
    }

    public void setCompareListener(CompareListener compareListener) {
        this.compareListener = compareListener;
    }

    /**
     * Turns diff mode off and passes every row to TableParamUtils.reorderByIds with serialId. It
     * does not notify, so callers follow it with refreshDiff.
     */
    public void clearDiff(int serialId) {
        if (cells == null) {
            return;
        }
        diffMode = false;
        diffBasePrice = null;
        for (TableCellBean cellBean : cells) {
            TableParamUtils.reorderByIds(cellBean, serialId);
        }
    }

    /**
     * Turns diff mode on and passes every row to TableParamUtils.moveValueToFront with
     * firstSerialId. diffText is not updated here; it changes only after refreshDiff reads the new
     * first column.
     */
    public void enableDiff(int firstSerialId, String price) {
        if (cells == null) {
            return;
        }
        diffMode = true;
        diffBasePrice = price;
        for (TableCellBean cellBean : cells) {
            TableParamUtils.moveValueToFront(cellBean, firstSerialId);
        }
    }

    /**
     * Receives the header row's user actions. The ids passed are the ParamValuesBean ids of the
     * tapped column.
     */
    public interface CompareListener {

        void onCompareAdd(int carId, String price, String guidePrice, int stauts);

        void onCompareAdded(View view, int id);

        void onRemoveCompare(int id);

        void onChangeCar();

        void onAskPriceClick();

        void onSerialClick(View view, String url, int carId);

        void onCarNameClick(int cardId);
    }

}
