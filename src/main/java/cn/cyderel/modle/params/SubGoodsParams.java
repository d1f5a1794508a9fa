/*
 * A plain parameter holder that adds a column id, a column type, a like value and an order type to
 * the fields inherited from GoodsParams, each read and written only through its own getter and
 * setter.
 */
package cn.cyderel.modle.params;

public class SubGoodsParams extends GoodsParams {
    /**
     * Being a primitive long, this reads as 0 until setColumnId is called, while the three String
     * fields below stay null until set.
     */
    private long columnId;
    private String columnType;

    private String likeValue;

    private String orderType;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public String getOrderType() {
        return orderType;
    }


    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getLikeValue() {
        return likeValue;
    }

    public void setLikeValue(String likeValue) {
        this.likeValue = likeValue;
    }
}
