/*
 * Turns a parsed car parameter table into the flat cell list, category list and filter lists that
 * the parameter screen draws, and edits that table in place or through pruned copies. The table is
 * a TableBean of named rows whose cells carry one value per car id. buildParamCells prepares the
 * bean once and hands off to buildCellList, which emits a title cell per row and gives each cell a
 * row type based on how alike its values are. getAllFiltrates flattens the filter conditions and
 * getCommonIds reduces them to the ids shared by every filter; filterBeanByIds and updateSelection
 * then cut each cell's values down to those ids on a Gson deep copy. The static selectedIds list
 * must be filled by collectSelectedIds before reorderByIds reads it, and lookups by car id read
 * only the first row named 基本信息.
 */
package presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.bean.param.CatoryBean;
import com.ralvadex.carmodel.bean.param.FiltrateType;
import com.ralvadex.carmodel.bean.param.TableBean;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.bean.param.TableRowBean;
import com.ralvadex.carmodel.database.model.CarSummary;
import com.ralvadex.carmodel.params.cell.CellType;
import com.ralvadex.carmodel.params.column.CloumnAdapter;
import com.ralvadex.carmodel.params.row.RowCarInfoAdapter;
import com.ralvadex.carmodel.params.row.RowType;
import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 参数表格相关数据操作方法类
 */
public class TableParamUtils {

    /**
     * 读取基本信息数据
     */
    public static List<TableCellBean> getBasicInfoCells(List<TableRowBean> paramList) {
        // Null input gives an empty list, not null. Only the first row named 基本信息 is read, and its
        // cells of type 1 and 2 are kept in their original order; buildCellList leaves these same
        // two types out of the main grid.
        List<TableCellBean> cells = new ArrayList<>();
        if (paramList == null) return cells;
        for (TableRowBean row : paramList) {
            if (row != null && "基本信息".equals(row.getName())) {
                List<TableCellBean> items = row.getItems();
                // A null item list in that row ends the search with nothing found, even if a later
                // row has the same name.
                if (items == null) return cells;
                for (TableCellBean item : items) {
                    if (item.getType() == 1) {
                        cells.add(item);
                    }
                    if (item.getType() == 2) {
                        cells.add(item);
                    }
                }
                // Stopping after the first matching row means a repeated 基本信息 row cannot add cells
                // twice.
                break;
            }
        }
        return cells;
    }

    /**
     * 将所有的条件的选项标记为置顶状态
     */
    public static List<TableBean.Condition> markFiltratesTop(List<TableBean.Condition> conditionList) {
        // Each filtrate is changed in place and the same list object is returned, so anyone
        // holding these condition objects also sees the TOP type. Null input gives null, and null
        // conditions are skipped.
        if (conditionList == null) return null;
        for (TableBean.Condition condition : conditionList) {
            if (condition == null) continue;
            List<TableCellBean.FiltrateBean> list = condition.getList();
            if (list != null && !list.isEmpty()) {
                for (TableCellBean.FiltrateBean filtrateBean : list) {
                    filtrateBean.setFiltrateType(FiltrateType.TOP);
                }
            }
        }
        return conditionList;
    }

    /**
     * 根据行数据更新行类型
     */
    private static void updateRowType(TableCellBean cell) {
        // A cell marked all-same (sameType 1) whose type is not 1, 2, 4 or -1 gets a same-value
        // row type, with type 3 choosing the colour variant; every other cell is plain CONTENT.
        // For example, sameType 1 with type 5 gives CONTENT_SAME, sameType 1 with type 4 gives
        // CONTENT, and sameType 2 always gives CONTENT.
        if (cell == null) return;
        boolean isShowColor = cell.getSameType() == 1 &&
                cell.getType() != 1 &&
                cell.getType() != 2 &&
                cell.getType() != 4 &&
                cell.getType() != -1;

        if (isShowColor) {
            if (cell.getType() == 3) {
                cell.setRowType(RowType.CONTENT_SAME_COLOR);
            } else {
                cell.setRowType(RowType.CONTENT_SAME);
            }
        } else {
            cell.setRowType(RowType.CONTENT);
        }
    }

    /**
     * 构建参数数据列表
     *
     * @return TableCellBean型的列表数据
     */
    public static List<TableCellBean> buildParamCells(TableBean tableBean, List<TableCellBean.FiltrateBean> filrates) {
        // A null bean or null param list gives an empty list. The block below changes the bean's
        // own lists, so it runs only while handleSelect is false and then sets the flag. A second
        // call on the same bean reuses the already extended list rather than inserting the extra
        // cell and appending the select row again.
        List<TableCellBean> cells = new ArrayList<>();
        if (tableBean == null) return cells;
        List<TableRowBean> paramList = tableBean.getParamList();
        if (paramList == null) return cells;
        if (!tableBean.handleSelect) {
            List<TableRowBean> ExList = tableBean.getExtList();
            if (ExList != null && !ExList.isEmpty()) {
                // Only the first item of the first ext row is used. It is inserted at index 2 of
                // the first 基本信息 row that holds more than two items; if no such row exists, the
                // item is not inserted anywhere.
                TableRowBean extRowBean = ExList.get(0);
                if (extRowBean != null && extRowBean.getItems() != null && !extRowBean.getItems().isEmpty()) {
                    TableCellBean ExtraRowBean = extRowBean.getItems().get(0);
                    for (TableRowBean tableRowBean : paramList) {
                        if (tableRowBean != null && tableRowBean.getName().equals("基本信息")) {
                            if (tableRowBean.getItems() != null && tableRowBean.getItems().size() > 2) {
                                tableRowBean.getItems().add(2, ExtraRowBean);
                                break;
                            }
                        }
                    }
                }
            }
            // The select row is appended even when it is null; buildCellList skips null rows, so
            // in that case it adds no cells.
            paramList.add(tableBean.getSelectList());
            tableBean.handleSelect = true;
        }
        cells.addAll(buildCellList(paramList, filrates));
        return cells;
    }

    /**
     * 创建行参数列表
     *
     * @param paramList  参数列表
     * @param fitrateIds 筛选项ID列表
     * @return TableCellBean型的数据列表
     */
    private static List<TableCellBean> buildCellList(List<TableRowBean> paramList, List<TableCellBean.FiltrateBean> fitrateIds) {
        // For every row with at least one item, the output holds a synthetic TITLE cell carrying
        // the row name, then that row's cells in order. Null cells and the type 1 and 2 cells of
        // 基本信息 are left out. The input cell objects themselves are returned, after their title,
        // filter flag, sameType and row type have been set.
        List<TableCellBean> cells = new ArrayList<>();
        if (paramList == null) return cells;

        // 分组循环参数数据
        for (TableRowBean tableRowBean : paramList) {
            if (tableRowBean == null) continue;
            List<TableCellBean> items = tableRowBean.getItems();
            if (items == null || items.isEmpty()) continue;
            for (int i = 0; i < items.size(); i++) {
                // The title is added at index 0 before the null check, so a row whose items are
                // all null or all skipped still yields a lone title cell.
                if (i == 0) {
                    // 每组的第一个数据创建一个标题参数
                    TableCellBean titleCell = new TableCellBean();
                    titleCell.setRowType(RowType.TITLE);
                    titleCell.setTitle(tableRowBean.getName());
                    cells.add(titleCell);
                }
                TableCellBean cell = items.get(i);
                if (cell == null) continue;
                if (tableRowBean.getName().equals("基本信息") && (cell.getType() == 1 || cell.getType() == 2)) {
                    continue;
                }
                // In 基本信息, type 4 values are tagged as price cells and type 3 values as colour
                // cells so they can be shown differently. Null value entries are left alone.
                if (tableRowBean.getName().equals("基本信息") && cell.getType() == 4) {
                    List<TableCellBean.ParamValuesBean> paramValues = cell.getParamValues();
                    if (paramValues != null) {
                        for (TableCellBean.ParamValuesBean paramValuesBean : paramValues) {
                            if (paramValuesBean == null) continue;
                            paramValuesBean.setCellType(CellType.PRICE);
                        }
                    }
                }
                if (tableRowBean.getName().equals("基本信息") && cell.getType() == 3) {
                    List<TableCellBean.ParamValuesBean> paramValues = cell.getParamValues();
                    if (paramValues != null) {
                        for (TableCellBean.ParamValuesBean colorValuesBean : paramValues) {
                            if (colorValuesBean == null) continue;
                            colorValuesBean.setCellType(CellType.COLOR);
                        }
                    }
                }
                // 设置参数的标题
                cell.setTitle(tableRowBean.getName());
                // 标记是否为选中的筛选项
                cell.setSelectFiltrate(false);
                // A cell is flagged when any filtrate title equals the cell name. The loop does
                // not stop at the first hit, which does not change the result.
                if (fitrateIds != null && !fitrateIds.isEmpty()) {
                    for (TableCellBean.FiltrateBean fitrateBean : fitrateIds) {
                        if (fitrateBean.getTitle().equals(cell.getName())) {
                            cell.setSelectFiltrate(true);
                        }
                    }
                }
                // 统计各取值出现的次数：所有取值都出现在每个车型中为1，否则为2
                List<TableCellBean.ParamValuesBean> paramValues = cell.getParamValues();
                if (paramValues != null && !paramValues.isEmpty()) {

                    // Each value contributes its sublist map keys if it has a sublist, otherwise
                    // its own value string. Example with three cars: values A, A, A count A=3,
                    // which equals 3, so sameType stays 1; values A, A, B give A=2, which differs
                    // from 3, so sameType becomes 2. A cell with a single value always gets 2, and
                    // a null or empty value list leaves sameType untouched.
                    HashMap<String, Integer> valueCounts = new HashMap<>();
                    for (TableCellBean.ParamValuesBean paramValuesBean : paramValues) {
                        if (paramValuesBean == null) continue;
                        List<TableCellBean.SublistBean> list = paramValuesBean.getSubList();
                        if (list != null && !list.isEmpty()) {
                            for (TableCellBean.SublistBean sublistBean : list) {
                                String key = sublistBean.getMapKey();
                                if (valueCounts.containsKey(key)) {
                                    valueCounts.put(key, valueCounts.get(key) + 1);
                                } else {
                                    valueCounts.put(key, 1);
                                }
                            }
                        } else {
                            String key = paramValuesBean.getValue();
                            if (valueCounts.containsKey(key)) {
                                valueCounts.put(key, valueCounts.get(key) + 1);
                            } else {
                                valueCounts.put(key, 1);
                            }
                        }
                    }

                    if (cell.getParamValues().size() != 1) {
                        cell.setSameType(1);
                        for (String key : valueCounts.keySet()) {
                            if (valueCounts.get(key) != paramValues.size()) {
                                cell.setSameType(2);
                                break;
                            }
                        }
                    } else {
                        cell.setSameType(2);
                    }
                }
                // 根据是否相同设置行类型
                updateRowType(cell);
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * 获取所有的筛选项
     */
    public static List<TableCellBean.FiltrateBean> getAllFiltrates(List<TableBean.Condition> conditionList) {
        // The result is a new list, but its elements are the conditions' own FiltrateBean objects,
        // so changes made through it reach the conditions. A null or empty condition list gives an
        // empty list.
        List<TableCellBean.FiltrateBean> filtrates = new ArrayList<>();
        if (conditionList != null && !conditionList.isEmpty()) {
            for (TableBean.Condition condition : conditionList) {
                List<TableCellBean.FiltrateBean> list = condition.getList();
                if (list != null) {
                    filtrates.addAll(list);
                }
            }
        }
        return filtrates;
    }

    /**
     * 获取共同的筛选项ID
     *
     * @param allFiltrates 所有的筛选项数据
     * @return 共同的ID列表
     */
    public static List<Integer> getCommonIds(@NonNull List<TableCellBean.FiltrateBean> allFiltrates) {
        // Each filtrate value is a comma-separated id list. Every nonzero id is counted once per
        // occurrence across all filtrates, and an id is kept when its count equals the number of
        // entries in allFiltrates. Example: two filtrates with values 3,5 and 5,8 give counts 3=1,
        // 5=2, 8=1, so only 5 is returned. The result follows HashMap iteration order, not input
        // order.
        List<Integer> ids = new ArrayList<>();
        HashMap<Integer, Integer> idMaps = new HashMap<>();
        for (TableCellBean.FiltrateBean filtrateBean : allFiltrates) {
            if (filtrateBean == null) continue;
            String value = filtrateBean.getValue();
            if (value == null) continue;
            String[] split = value.split(",");
            for (int i = 0; i < split.length; i++) {
                Integer key = Integer.valueOf(split[i]);
                // An id of 0 is never counted, so it can never be a common id.
                if (key == 0) continue;
                try {
                    int count = 1;
                    if (idMaps.get(key) != null) {
                        count = count + idMaps.get(key);
                    }
                    idMaps.put(key, count);
                } catch (Exception e) {
                }
            }
        }
        for (Integer integer : idMaps.keySet()) {
            if (idMaps.get(integer) == allFiltrates.size()) {
                ids.add(integer);
            }
        }
        return ids;
    }

    /**
     * 删除不符合共同ID的数据
     *
     * @param tableBean TableBean体
     * @param commonIds 共同的ID列表
     */
    public static TableBean filterBeanByIds(TableBean tableBean, List<Integer> commonIds) {
        // A null bean gives null, and null ids give back the original bean unchanged. Otherwise
        // the bean is copied through a Gson JSON round trip, so pruning never touches the caller's
        // object. The copy is returned only when every param row and the select row keep at least
        // one value in each cell; any null row, null item list or emptied cell makes the result
        // null.
        if (tableBean == null) return null;
        if (commonIds == null) return tableBean;

        Gson gson = GsonProvider2.getGson();
        TableBean tableBeanClone = gson.fromJson(gson.toJson(tableBean), TableBean.class);
        List<TableRowBean> paramList = tableBeanClone.getParamList();
        if (paramList != null) {
            for (TableRowBean rowBean : paramList) {
                if (pruneRowValues(rowBean, commonIds)) continue;
                return null;
            }
        }
        if (pruneRowValues(tableBeanClone.getSelectList(), commonIds)) return tableBeanClone;
        return null;
    }

    /**
     * 根据选中的车型更新适配器状态，并返回按共同ID裁剪后的副本
     */
    public static TableBean updateSelection(TableBean tableBean, List<Integer> commonIds, int selectedId, RowCarInfoAdapter rowCarInfoAdapter, CloumnAdapter cloumnAdapter, RelativeLayout relativeLayout) {
        // The adapters and layout must be non-null whenever commonIds is non-null. If the selected
        // id is not a common id, diff mode is turned off, the column selection is reset and the
        // layout is hidden. If it is, the diff is enabled with that car's type 2 value taken from
        // the unpruned bean, and the layout is shown.
        if (tableBean == null) return null;
        if (commonIds == null) return tableBean;
        if (!commonIds.contains(selectedId)) {
            rowCarInfoAdapter.setDiffMode(false);
            cloumnAdapter.resetSelection();
            relativeLayout.setVisibility(View.GONE);
        } else {
            rowCarInfoAdapter.enableDiff(selectedId, getType2Value(tableBean, selectedId));
            cloumnAdapter.applySelectedParam(selectedId);
            relativeLayout.setVisibility(View.VISIBLE);
        }

        // This uses the same copy-and-prune as filterBeanByIds, with two differences: null param
        // rows are skipped instead of failing, and a missing select row still returns the copy.
        Gson gson = GsonProvider2.getGson();
        TableBean clone = gson.fromJson(gson.toJson(tableBean), TableBean.class);
        List<TableRowBean> paramList = clone.getParamList();
        if (paramList != null) {
            for (TableRowBean paramBean : paramList) {
                if (paramBean == null) continue;
                if (!pruneRowValues(paramBean, commonIds)) {
                    return null;
                }
            }
        }
        TableRowBean selectList = clone.getSelectList();
        if (selectList == null) return clone;
        if (pruneRowValues(selectList, commonIds)) {
            return clone;
        } else {
            return null;
        }
    }

    private static boolean pruneRowValues(TableRowBean row, List<Integer> commonIds) {
        // Every value whose id is not in commonIds is removed in place, walking each list from the
        // end so removals do not shift entries still to be checked; null values are kept. Returns
        // false for a null row or null item list. It also returns false at the first cell left
        // empty, including one that was empty to begin with, and later cells are then left
        // unpruned.
        if (row == null) return false;
        List<TableCellBean> items = row.getItems();
        if (items == null) return false;
        for (TableCellBean cellBean : items) {
            if (cellBean == null) continue;
            List<TableCellBean.ParamValuesBean> retained = cellBean.getParamValues();
            if (retained == null) continue;
            for (int idx = retained.size() - 1; idx >= 0; idx--) {
                TableCellBean.ParamValuesBean value = retained.get(idx);
                if (value != null && !commonIds.contains(value.getId())) {
                    retained.remove(idx);
                }
            }
            if (retained.isEmpty()) return false;
        }
        return true;
    }

    /**
     * 构建所有的分类
     */
    public static List<CatoryBean> buildCategories(List<TableCellBean> cells, int topIndex, int bottomIndex) {
        // Each TITLE cell becomes a category whose index is its position in cells. Categories are
        // collected from the end and inserted at the front, so the result runs top to bottom. When
        // bottomIndex equals the cell count, only the last category is selected.
        if (cells == null) return null;
        List<CatoryBean> catoryBeen = new ArrayList<>();
        // indexBottom is the exclusive upper bound of the group being built, starting at the cell count.
        int indexBottom = cells.size();
        if (bottomIndex == cells.size()) {
            for (int i = cells.size() - 1; i >= 0; i--) {
                TableCellBean cell = cells.get(i);
                if (cell == null) continue;
                if (cell.getRowType() == RowType.TITLE) {
                    CatoryBean catory = new CatoryBean();
                    catory.setTitle(cell.getTitle());
                    catory.setIndex(i);
                    catory.setSelect(false);
                    catoryBeen.add(0, catory);
                }
            }
            if (catoryBeen.size() > 0) {
                catoryBeen.get(catoryBeen.size() - 1).setSelect(true);
            }
        } else {
            for (int i = cells.size() - 1; i >= 0; i--) {
                TableCellBean cell = cells.get(i);
                if (cell == null) continue;
                if (cell.getRowType() == RowType.TITLE) {
                    CatoryBean catory = new CatoryBean();
                    catory.setTitle(cell.getTitle());
                    catory.setIndex(i);
                    // A title at i covers the range from i up to the title found before it in this
                    // backward scan, or up to the cell count for the last title. It is selected
                    // when topIndex falls in that range. Example: titles at 0, 5 and 9 in 12 cells
                    // with topIndex 6: 9 covers 9 to 11, no; 5 covers 5 to 8, selected; 0 covers 0
                    // to 4, no. A topIndex before the first title selects nothing.
                    if (topIndex >= i && topIndex < indexBottom) {
                        catory.setSelect(true);
                    } else {
                        catory.setSelect(false);
                    }
                    catoryBeen.add(0, catory);
                    indexBottom = i;
                }
            }
        }
        return catoryBeen;
    }

    /**
     * 获取靠左固定的筛选条件
     */
    public static List<TableCellBean.FiltrateBean> getLeftFiltrates(List<TableCellBean.FiltrateBean> filtrates) {
        // Filtrates are compared by their FiltrateType index. Null input gives null, and null
        // entries are skipped.
        if (filtrates == null) return null;
        List<TableCellBean.FiltrateBean> leftFiltrates = new ArrayList<>();
        for (TableCellBean.FiltrateBean filtrate : filtrates) {
            if (filtrate == null) continue;
            if (filtrate.getFiltrateType().getIndex() == FiltrateType.LEFT.getIndex()) {
                leftFiltrates.add(filtrate);
            }
        }
        return leftFiltrates;
    }

    /**
     * 删除所有靠左的筛选项
     *
     * @param leftFiltrates 筛选项列表
     */
    public static void removeLeftFiltrates(List<TableCellBean.FiltrateBean> leftFiltrates) {
        // The list is changed in place, walking from the end so removals do not disturb the
        // indexes still to visit.
        if (leftFiltrates == null) {
            return;
        }
        for (int i = leftFiltrates.size() - 1; i >= 0; i--) {
            TableCellBean.FiltrateBean filtrate = leftFiltrates.get(i);
            if (filtrate == null) {
                continue;
            }
            if (filtrate.getFiltrateType().getIndex() == FiltrateType.LEFT.getIndex()) {
                leftFiltrates.remove(filtrate);
            }
        }
    }

    /**
     * 删除筛选条件
     *
     * @param leftFiltrates  选中的列表
     */
    public static void removeFiltrate(List<TableCellBean.FiltrateBean> leftFiltrates, TableCellBean.FiltrateBean filtrateBean) {
        // Scanning from the end, the first LEFT entry that equals filtrateBean triggers one
        // removal and ends the loop. remove(Object) drops the first equal element in the list.
        if (leftFiltrates == null) return;
        for (int i = leftFiltrates.size() - 1; i >= 0; i--) {
            TableCellBean.FiltrateBean filtrate = leftFiltrates.get(i);
            if (filtrate == null) continue;
            if (filtrate.equals(filtrateBean) && filtrate.getFiltrateType().getIndex() == FiltrateType.LEFT.getIndex()) {
                leftFiltrates.remove(filtrateBean);
                break;
            }
        }
    }

    public static void validateRows(TableBean tableBean) {
        // There is no null check on the bean here, so a null bean throws NullPointerException.
        List<TableRowBean> paramList = tableBean.getParamList();
        if (paramList != null) {
            for (TableRowBean row : paramList) {
                validateRow(row);
            }
        }
        TableRowBean selectList = tableBean.getSelectList();
        validateRow(selectList);
    }

    public static void removeValueById(TableBean tableBean, int id) {
        // A null param list returns before the select row is visited. Otherwise every param row,
        // and then the select row, loses the value with this id.
        if (tableBean == null) return;
        List<TableRowBean> paramList = tableBean.getParamList();
        if (paramList == null) return;
        for (TableRowBean tableRowBean : paramList) {
            removeValueById(tableRowBean, id);
        }
        removeValueById(tableBean.getSelectList(), id);
    }

    private static void removeValueById(TableRowBean tableRowBean, int id) {
        if (tableRowBean == null) return;
        List<TableCellBean> items = tableRowBean.getItems();
        if (items == null) return;
        for (TableCellBean item : items) {
            // A null item ends the pass over the rest of this row, not just that item.
            if (item == null) return;
            List<TableCellBean.ParamValuesBean> paramValues = item.getParamValues();
            if (paramValues == null) continue;
            // Each cell is scanned from the end, and only the last value with a matching id is
            // removed.
            for (int i = paramValues.size() - 1; i >= 0; i--) {
                TableCellBean.ParamValuesBean valuesBean = paramValues.get(i);
                if (valuesBean.getId() == id) {
                    paramValues.remove(valuesBean);
                    break;
                }
            }
        }
    }

    private static void validateRow(TableRowBean fistRow) {
        if (fistRow == null) return;
        List<TableCellBean> items = fistRow.getItems();
        if (items == null) return;
        for (TableCellBean item : items) {
            if (item == null) continue;
            List<TableCellBean.ParamValuesBean> valuesBeen = item.getParamValues();
            if (valuesBeen == null) continue;
            if (valuesBeen.isEmpty()) break;
        }
    }

    /**
     * Static and shared by every caller. collectSelectedIds refills it on each call.
     */
    private static List<Integer> selectedIds = new ArrayList<>();

    /**
     * The cell's first value is moved to the place its id holds in selectedIds, relative to the
     * values after it, so collectSelectedIds must have run first. Nothing changes for a null item,
     * an empty list, more values than selectedIds holds, a null first value, a defaultId of 0, or
     * a first value whose id is not in selectedIds. Any exception is swallowed.
     */
    public static void reorderByIds(TableCellBean item, int defaultId) {
        if (item == null) {
            return;
        }
        try {
            List<TableCellBean.ParamValuesBean> valuesBeen = item.getParamValues();
            if (valuesBeen == null || valuesBeen.isEmpty()) return;
            if (valuesBeen.size() > selectedIds.size()) return;
            TableCellBean.ParamValuesBean defatultValueBean = valuesBeen.get(0);
            if (defatultValueBean == null) return;
            if (defaultId == 0) {
                return;
            }
            if (!selectedIds.contains(defatultValueBean.getId())) return;
            valuesBeen.remove(0);
            // 新插入的位置
            int newIndex = findInsertIndex(valuesBeen, defatultValueBean.getId(), 0, 0);
            valuesBeen.add(newIndex, defatultValueBean);
        } catch (Exception e) {
        }
    }

    private static int findInsertIndex(List<TableCellBean.ParamValuesBean> valuesBeen, int defId, int oldIndex, int newIndex) {
        // Walks valuesBeen and selectedIds together: a matching id advances both, a mismatch
        // advances only selectedIds, and reaching defId returns the current slot. Example:
        // selectedIds 5, 7, 9, remaining values 5, 9 and defId 7. The 5s match, so slot 1 is
        // compared with selectedIds[1]=7, which is defId, giving index 1 and the order 5, 7, 9.
        // Running past the last value returns the list size, which appends the value at the end.
        if (oldIndex > valuesBeen.size() - 1) {
            return valuesBeen.size();
        }
        int oldId = valuesBeen.get(oldIndex).getId();
        Integer newId = selectedIds.get(newIndex);
        if (newId == defId) {
            return oldIndex;
        }
        if (oldId == newId) {
            return findInsertIndex(valuesBeen, defId, oldIndex + 1, newIndex + 1);
        } else {
            return findInsertIndex(valuesBeen, defId, oldIndex, newIndex + 1);
        }
    }

    public static void moveValueToFront(TableCellBean item, int selectedId) {
        // The value whose id equals selectedId is moved to index 0. Entries before it each shift
        // down one place, so the loop goes on with the entry after the moved value's old slot.
        if (item == null) return;
        List<TableCellBean.ParamValuesBean> valuesBeen = item.getParamValues();
        if (valuesBeen == null || valuesBeen.isEmpty()) return;
        for (int i = 0; i < valuesBeen.size(); i++) {
            TableCellBean.ParamValuesBean valuesBean = valuesBeen.get(i);
            if (valuesBean == null || valuesBean.getId() != selectedId) continue;
            valuesBeen.remove(valuesBean);
            valuesBeen.add(0, valuesBean);
        }
    }

    public static void collectSelectedIds(TableBean tableBean) {
        // The shared list is cleared first, so a null bean or empty param list leaves it empty.
        // For each row, only the first non-null cell with values is read, and all its value ids
        // are appended in order. Ids from different rows are appended one after another, and
        // repeats are kept.
        selectedIds.clear();
        if (tableBean == null) return;
        List<TableRowBean> rowBeens = tableBean.getParamList();
        if (rowBeens == null || rowBeens.isEmpty()) return;
        for (TableRowBean tableRowBean : rowBeens) {
            if (tableRowBean == null) continue;
            List<TableCellBean> items = tableRowBean.getItems();
            if (items == null || items.isEmpty()) continue;
            for (TableCellBean item : items) {
                if (item == null) continue;
                List<TableCellBean.ParamValuesBean> valuesBeen = item.getParamValues();
                if (valuesBeen == null || valuesBeen.isEmpty()) continue;
                for (TableCellBean.ParamValuesBean valuesBean : valuesBeen) {
                    if (valuesBean == null) continue;
                    selectedIds.add(valuesBean.getId());
                }
                break;
            }
        }
    }

    public static boolean containsId(List<Integer> list, int id) {
        // The int is boxed, so contains compares using Integer.equals; a null list throws
        // NullPointerException.
        return list.contains(id);
    }

    public static CarSummary buildCarSummary(TableBean tableBean, String seriesName, int carId) {
        // The type 1 text is split at the 款 character. What comes before it is the year signal,
        // and the name starts two characters after it, skipping 款 and the character that follows.
        // Example: 18款 Sport gives year signal 18 and name Sport.
        CarSummary carSummary = new CarSummary();
        carSummary.setCarId(String.valueOf(carId));
        try {
            String type1Value = getType1Value(tableBean, carId);
            int indexOf = type1Value.indexOf("款");
            String name = type1Value.substring(indexOf + 2, type1Value.length());
            carSummary.setName(name);
            // With no 款 in the text, indexOf is -1, so this substring throws. The catch then
            // stores the whole text as the name with an empty year; a null text also ends in the
            // catch.
            String yearSignal = type1Value.substring(0, indexOf);
            carSummary.setName(name);
            carSummary.setYear(buildYear(yearSignal));
            carSummary.setReferPrice(getType2Value(tableBean, carId));
        } catch (Exception e) {
            carSummary.setName(getType1Value(tableBean, carId));
            carSummary.setYear("");
            carSummary.setReferPrice(getType2Value(tableBean, carId));
        }
        carSummary.setmSerierId(seriesName);
        return carSummary;
    }

    private static String buildYear(String yearSignal) {
        // The first two digits of the current year are put in front of the signal, so a two-digit
        // signal such as 18 becomes a four-digit year in the current century. Null gives an empty
        // string.
        try {
            if (yearSignal == null) return "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            String century = date.substring(0, 2);
            return century + yearSignal;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getType1Value(TableBean tableBean, int id) {
        // Only the first row named 基本信息 is searched, because the break below ends the loop after
        // it. Inside that row every type 1 cell is scanned, and the first value with this id wins.
        // A null item list or value list returns the empty default at once.
        if (tableBean == null) return "";
        List<TableRowBean> rowBeens = tableBean.getParamList();
        if (rowBeens == null) return "";
        for (TableRowBean rowBean : rowBeens) {
            if (rowBean == null || !"基本信息".equals(rowBean.getName())) continue;
            List<TableCellBean> cellBeens = rowBean.getItems();
            if (cellBeens == null) return "";
            for (TableCellBean cellBean : cellBeens) {
                if (cellBean == null || cellBean.getType() != 1) continue;
                List<TableCellBean.ParamValuesBean> valuesBeens = cellBean.getParamValues();
                if (valuesBeens == null) return "";
                for (TableCellBean.ParamValuesBean valueBean : valuesBeens) {
                    if (valueBean == null) continue;
                    if (valueBean.getId() == id) {
                        return valueBean.getValue();
                    }
                }
            }
            break;
        }
        return "";
    }

    public static int getType1Status(TableBean tableBean, int id) {
        // The search is the same as in getType1Value, but it returns the matching value's status,
        // or 0 when nothing matches.
        if (tableBean == null) return 0;
        List<TableRowBean> rowBeens = tableBean.getParamList();
        if (rowBeens == null) return 0;
        for (TableRowBean rowBean : rowBeens) {
            if (rowBean == null || !"基本信息".equals(rowBean.getName())) continue;
            List<TableCellBean> cellBeens = rowBean.getItems();
            if (cellBeens == null) return 0;
            for (TableCellBean cellBean : cellBeens) {
                if (cellBean == null || cellBean.getType() != 1) continue;
                List<TableCellBean.ParamValuesBean> valuesBeens = cellBean.getParamValues();
                if (valuesBeens == null) return 0;
                for (TableCellBean.ParamValuesBean valueBean : valuesBeens) {
                    if (valueBean == null) continue;
                    if (valueBean.getId() == id) {
                        return valueBean.getStatus();
                    }
                }
            }
            break;
        }
        return 0;
    }

    public static String getType2Value(TableBean tableBean, int id) {
        // The same search runs over type 2 cells, whose value buildCarSummary stores as the
        // reference price.
        if (tableBean == null) return "";
        List<TableRowBean> rowBeens = tableBean.getParamList();
        if (rowBeens == null) return "";
        for (TableRowBean rowBean : rowBeens) {
            if (rowBean == null || !"基本信息".equals(rowBean.getName())) continue;
            List<TableCellBean> cellBeens = rowBean.getItems();
            if (cellBeens == null) return "";
            for (TableCellBean cellBean : cellBeens) {
                if (cellBean == null || cellBean.getType() != 2) continue;
                List<TableCellBean.ParamValuesBean> valuesBeens = cellBean.getParamValues();
                if (valuesBeens == null) return "";
                for (TableCellBean.ParamValuesBean valueBean : valuesBeens) {
                    if (valueBean == null) continue;
                    if (valueBean.getId() == id) {
                        return valueBean.getValue();
                    }
                }
            }
            break;
        }
        return "";
    }

    public static int parseFirstId(String masterBrand) {
        // Returns the first comma-separated token as an int, so 12,34 gives 12. Null gives 0,
        // while an empty or non-numeric first token makes Integer.parseInt throw
        // NumberFormatException.
        if (masterBrand == null) return 0;
        String[] split = masterBrand.split(",");
        return Integer.parseInt(split[0]);
    }

    public static int parseFirstCode(String vendor) {
        // Parses the same way as parseFirstId.
        if (vendor == null) return 0;
        String[] split = vendor.split(",");
        return Integer.parseInt(split[0]);
    }

    public static boolean containsFirstValue(TableBean tableBean, String id) {
        // Only the first cell of the first param row is checked. Ids are compared as text against
        // String.valueOf, so 7 matches an id of 7 but 07 does not. Any exception is reported as
        // false.
        try {
            if (tableBean == null || TextUtils.isEmpty(id) || tableBean.getParamList() == null || tableBean.getParamList().isEmpty()) {
                return false;
            }
            List<TableRowBean> paramList = tableBean.getParamList();
            if (paramList == null || paramList.isEmpty()) return false;
            TableRowBean rowBean = paramList.get(0);
            if (rowBean == null) return false;
            List<TableCellBean> items = rowBean.getItems();
            if (items == null || items.isEmpty()) return false;
            TableCellBean cellBean = items.get(0);
            if (cellBean == null) return false;
            List<TableCellBean.ParamValuesBean> paramValues = cellBean.getParamValues();
            if (paramValues == null) return false;
            for (TableCellBean.ParamValuesBean valuesBean : paramValues) {
                if (valuesBean == null) continue;
                if (id.equals(String.valueOf(valuesBean.getId()))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static String removeId(String seletedId, int id) {
        // Example: removing 3 from 12,3,45 wraps it as ,12,3,45, which contains ,3, and becomes
        // ,12,45; cutting the outer commas then gives 12,45. An empty input is returned as it is,
        // and an exact match gives an empty string.
        String idText = String.valueOf(id);
        if (TextUtils.isEmpty(seletedId) || TextUtils.isEmpty(idText)) {
            return seletedId;
        }
        if (TextUtils.equals(seletedId, idText)) {
            return "";
        }
        // 两端补逗号后按完整ID匹配，避免误删包含该ID的其他ID
        String wrapped = "," + seletedId + ",";
        if (wrapped.contains("," + idText + ",")) {
            wrapped = wrapped.replace("," + idText + ",", ",");
            seletedId = wrapped.substring(1, wrapped.length() - 1);
        }
        return seletedId;
    }
}
