/*
 * Pairs one merchant goods row with a selection flag so a list can mark rows as chosen. The
 * constructor fills the inherited row fields directly, and the flag is the only state that changes
 * afterwards.
 */
package cn.cyderel.modle.bean;

/**
 * A goods row of the shop manager list: a row of the merchant's goods list with its selection flag, choose.
 */
public class GoodsChooseBean extends MyStoreProBean.ResultBean {
    private boolean choose;

    public GoodsChooseBean(boolean choose, int id, String name, String notice, String indate, int price,
                           int marketPrice, int salesNum, int score, String aduitStatus, String imgUrl) {
        this.choose = choose;
        // The inherited fields have package access in MyStoreProBean.ResultBean, so these
        // assignments compile only while both classes stay in the same package.
        this.id = id;
        this.name = name;
        this.notice = notice;
        this.indate = indate;
        this.price = price;
        this.marketPrice = marketPrice;
        this.salesNum = salesNum;
        this.score = score;
        this.aduitStatus = aduitStatus;
        this.imgUrl = imgUrl;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
