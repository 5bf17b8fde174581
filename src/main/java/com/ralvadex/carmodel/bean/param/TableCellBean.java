package com.ralvadex.carmodel.bean.param;

import com.ralvadex.carmodel.params.cell.CellType;
import com.ralvadex.carmodel.params.row.RowType;

import java.util.List;

public class TableCellBean {
    private String desc;
    private String name;
    private List<TableCellBean.ParamValuesBean> paramValues;
    private RowType rowType;
    private int sameType;
    private boolean selectFiltrate;
    private String title;
    private int type;
    private int videoId;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public List<TableCellBean.ParamValuesBean> getParamValues() {
        return paramValues;
    }

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public int getSameType() {
        return sameType;
    }

    public void setSameType(int sameType) {
        this.sameType = sameType;
    }

    public void setSelectFiltrate(boolean selectFiltrate) {
        this.selectFiltrate = selectFiltrate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getVideoId() {
        return videoId;
    }

    public static class FiltrateBean {
        private FiltrateType filtrateType;
        private String name;
        private String title;
        private String value;

        public FiltrateType getFiltrateType() {
            return filtrateType;
        }

        public void setFiltrateType(FiltrateType filtrateType) {
            this.filtrateType = filtrateType;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ParamValuesBean {
        private TableCellBean.BaseInfo baseInfo;
        private CellType cellType = CellType.TEXT;
        private int id;
        private int status;
        private List<TableCellBean.SublistBean> subList;
        private int subListSize;
        private String value;

        public TableCellBean.BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public CellType getCellType() {
            return cellType;
        }

        public void setCellType(CellType cellType) {
            this.cellType = cellType;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public List<TableCellBean.SublistBean> getSubList() {
            return subList;
        }

        public int getSubListSize() {
            return subListSize;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SublistBean {
        private String desc;
        private String mapKey;
        private String price;
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getMapKey() {
            return mapKey;
        }

        public String getPrice() {
            return price;
        }

        public String getValue() {
            return value;
        }
    }

    public static class BaseInfo {
        private int serialId;
        private String serialName;

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }
    }

    public static class ParamValueBean {
        private TableCellBean.BaseInfo baseInfo;
        private int id;
        private int status;
        private String value;

        public TableCellBean.BaseInfo getBaseInfo() {
            return baseInfo;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
