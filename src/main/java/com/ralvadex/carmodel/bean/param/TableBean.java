package com.ralvadex.carmodel.bean.param;

import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;

import java.util.List;

public class TableBean {
    private List<TableBean.Condition> conditionList;
    private String defaultSelected;
    private List<TableRowBean> extList;
    /** Set once the selection rows have been marked (TableParamUtils); not part of the JSON. */
    public transient boolean handleSelect;
    private List<CarModelIntroduceHeadBean.TableBean.PageLabelsBean> pageLabels;
    private List<TableRowBean> paramList;
    private TableRowBean selectList;

    public List<TableBean.Condition> getConditionList() {
        return conditionList;
    }

    public String getDefaultSelected() {
        return defaultSelected;
    }

    public List<TableRowBean> getExtList() {
        return extList;
    }

    public List<CarModelIntroduceHeadBean.TableBean.PageLabelsBean> getPageLabels() {
        return pageLabels;
    }

    public List<TableRowBean> getParamList() {
        return paramList;
    }

    public TableRowBean getSelectList() {
        return selectList;
    }

    public static class Condition {
        private int id;
        private List<TableCellBean.FiltrateBean> list;

        public int getId() {
            return id;
        }

        public List<TableCellBean.FiltrateBean> getList() {
            return list;
        }
    }
}
