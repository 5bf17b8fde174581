package presenter;

/**
 * An appraisal kept in the interaction database (table EvaluationInfo, keyed by id); EvaluationRepository filters it by order, brand and category and pages it by sortKey or defaultSort.
 */
public class EvaluationInfo {

    private Long id;
    private String orderId;
    private String brandName;
    private String categoryName;
    private String brandId;
    private Integer sortKey;
    private Integer defaultSort;

    public EvaluationInfo() {
    }

    public EvaluationInfo(Long id, String orderId, String brandName, String categoryName, String brandId, Integer sortKey, Integer defaultSort) {
        this.id = id;
        this.orderId = orderId;
        this.brandName = brandName;
        this.categoryName = categoryName;
        this.brandId = brandId;
        this.sortKey = sortKey;
        this.defaultSort = defaultSort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Integer getSortKey() {
        return sortKey;
    }

    public void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

    public Integer getDefaultSort() {
        return defaultSort;
    }

    public void setDefaultSort(Integer defaultSort) {
        this.defaultSort = defaultSort;
    }
}
