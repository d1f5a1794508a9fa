/*
 * Carries the merchant's goods list as code, msg and ResultBean rows. The row fields have package
 * access so that GoodsChooseBean, a subclass in this package, can fill them directly.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the merchant's goods list.
 */
public class MyStoreProBean {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        int id;
        String name;
        String notice;
        String indate;
        /**
         * price, marketPrice and salesNum are ints, so these prices hold whole numbers only,
         * unlike the double prices in the cart beans.
         */
        int price;
        int marketPrice;
        int salesNum;
        int score;
        /**
         * aduitStatus is kept as spelled and holds text.
         */
        String aduitStatus;
        String imgUrl;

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
}
