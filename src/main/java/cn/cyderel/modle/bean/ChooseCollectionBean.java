/*
 * Favourite row set up fully in the constructor. Only collected can change afterwards, while
 * equality and hashing rest on id alone.
 */
package cn.cyderel.modle.bean;

/**
 * A favourite row of the collection list. collected is the row's selection flag.
 */
public class ChooseCollectionBean {
    private long id;
    private String storeName;
    private String img;
    private String goodName;
    private long addTime;
    private long colId;
    private boolean collected;

    public ChooseCollectionBean(long id, String storeName, String img, String goodName, long addTime, long colId,
                                boolean collected) {
        this.id = id;
        this.storeName = storeName;
        this.img = img;
        this.goodName = goodName;
        this.addTime = addTime;
        this.colId = colId;
        this.collected = collected;
    }

    public long getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImg() {
        return img;
    }

    public long getColId() {
        return colId;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Toggling the flag leaves equals and hashCode unchanged, so the row keeps its place in any
     * hash set.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChooseCollectionBean && ((ChooseCollectionBean) o).id == id;
    }

    @Override
    public int hashCode() {
        // Same as Long.hashCode(id): the high 32 bits are XORed into the low ones. For example, id
        // 4294967297 gives 4294967296, which casts to 0.
        return (int) (id ^ (id >>> 32));
    }
}
