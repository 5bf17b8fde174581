package com.ralvadex.carmodel.bean;

/**
 * A row of the car calculator's cost lists (taxes and fees, insurances): its name, its amount in
 * yuan and a note (e.g. the amount an insurance covers). An insurance row can be switched on and
 * off (selected) and, when it has choices of cover, tapped to pick one (choosable).
 */
public class CarCalculatorDetailBean {
    private String name;
    private int payment;
    private String detailDes;
    private boolean selected = true;
    private boolean selectable;
    private boolean choosable;

    public CarCalculatorDetailBean() {
    }

    public CarCalculatorDetailBean(String name, int payment, String detailDes) {
        this.name = name;
        this.payment = payment;
        this.detailDes = detailDes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getDetailDes() {
        return detailDes;
    }

    public void setDetailDes(String detailDes) {
        this.detailDes = detailDes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isChoosable() {
        return choosable;
    }

    public void setChoosable(boolean choosable) {
        this.choosable = choosable;
    }
}
