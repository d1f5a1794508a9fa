package cn.cyderel.modle.bean;

/**
 * A goods row of the shop manager list. choose is the row's selection flag.
 */
public class GoodsChooseBean {
    private boolean choose;
    private int id;
    private String name;
    private String notice;
    private String indate;
    private int price;
    private int marketPrice;
    private int salesNum;
    private int score;
    private String aduitStatus;
    private String imgUrl;

    public GoodsChooseBean(boolean choose, int id, String name, String notice, String indate, int price,
                           int marketPrice, int salesNum, int score, String aduitStatus, String imgUrl) {
        this.choose = choose;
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

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getIndate() {
        return indate;
    }

    public int getPrice() {
        return price;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public int getScore() {
        return score;
    }

    public String getAduitStatus() {
        return aduitStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
