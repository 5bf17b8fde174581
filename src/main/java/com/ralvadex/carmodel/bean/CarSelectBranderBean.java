/*
 * Brand entry for car selection whose equality and hash depend only on masterId. Two entries with
 * masterId 5 but different names or logos count as equal and collapse into one in hash-based sets.
 */
package com.ralvadex.carmodel.bean;

public class CarSelectBranderBean extends CarSelectBaseBean {
    public String logoUrl;
    public String initial;
    public int masterId;
    public String name;
    public boolean showInitial;
    public int uv;
    public int weight;
    public int saleStatus;

    @Override
    public boolean equals(Object son) {
        if (!(son instanceof CarSelectBranderBean)) {
            return false;
        }
        return masterId == ((CarSelectBranderBean) son).masterId;
    }

    @Override
    public int hashCode() {
        return masterId;
    }
}
