/*
 * Flat, display-ready cart row built by its constructor. Id, name, image, attribute and price are
 * fixed, while quantity and selection can change through setters as the list changes.
 */
package cn.cyderel.modle.bean;

/**
 * One cart row as shown in the cart list, with its selection state.
 */
public class ShopCarIsBuy {
    private int id;
    private String imgUrl;
    private String name;
    private String goodsAttr;
    /**
     * price is a double, unlike the int prices of MyStoreProBean rows.
     */
    private double price;
    private int goodsNum;
    private boolean choose;

    public ShopCarIsBuy(int id, String imgUrl, String name, String goodsAttr, double price, int goodsNum, boolean choose) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.goodsAttr = goodsAttr;
        this.price = price;
        this.goodsNum = goodsNum;
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public double getPrice() {
        return price;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        // No range check is made: zero or a negative quantity is stored as given.
        this.goodsNum = goodsNum;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
