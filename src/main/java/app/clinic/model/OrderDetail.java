/*
 * Holds one order line as plain mutable fields, each with a getter and setter and no JSON key
 * annotations. Setters only assign: none validates its input or updates another field, so changing
 * quantity leaves amount, stock and totalCount as they were, and callers keep them consistent.
 */
package app.clinic.model;

import app.model.EmptyModel;
import java.util.List;

public class OrderDetail extends EmptyModel {

    private String itemRemark;

    private int totalCount;

    private String itemSpec;

    private int sortOrder;

    private String itemUnit;

    private int orderId;

    private int rank;

    /**
     * Float amount; a value like 19.99 is held only approximately, about 19.9899998, so exact
     * equality checks on it can surprise.
     */
    private float amount;

    private int seqNo;

    private String itemName;

    /**
     * Raw int state with no meaning assigned in this class; a new instance starts at 0.
     */
    private int state;

    /**
     * setItems keeps the caller's list reference and getItems hands back that same list, so edits
     * through either are visible to both; it is null until set.
     */
    private List<VisitRecord> items;

    private String itemCode;

    /**
     * No check ties quantity to stock: negative values or quantities above stock are stored as
     * given.
     */
    private int quantity;

    /**
     * Starts false on a new instance; only setSelected changes it.
     */
    private boolean selected;

    private int stock;


    public int getState() {
        return state;
    }


    public void setAmount(float amount) {
        this.amount = amount;
    }


    public void setState(int state) {
        this.state = state;
    }


    public void setItems(List<VisitRecord> items) {
        this.items = items;
    }


    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public int getStock() {
        return stock;
    }


    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    public void setStock(int stock) {
        this.stock = stock;
    }


    public int getQuantity() {
        return quantity;
    }


    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }


    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    public String getItemCode() {
        return itemCode;
    }


    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }


    public String getItemName() {
        return itemName;
    }


    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }


    public float getAmount() {
        return amount;
    }


    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }


    public int getSeqNo() {
        return seqNo;
    }


    public void setRank(int rank) {
        this.rank = rank;
    }


    public int getSortOrder() {
        return sortOrder;
    }


    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }


    public List<VisitRecord> getItems() {
        return items;
    }


    public int getOrderId() {
        return orderId;
    }


    public int getRank() {
        return rank;
    }


    public String getItemRemark() {
        return itemRemark;
    }


    public int getTotalCount() {
        return totalCount;
    }


    public String getItemSpec() {
        return itemSpec;
    }


    public String getItemUnit() {
        return itemUnit;
    }


    public boolean isSelected() {
        return selected;
    }

}
