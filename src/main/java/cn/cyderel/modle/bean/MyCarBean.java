/*
 * Models the cart reply as code, msg and a list of rows. Each row nests two objects: the chosen
 * attribute stock, which carries the price, and the goods, which carries the name and image. So
 * price and name are read through separate getters.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the shopping cart: one entry per cart row.
 */
public class MyCarBean {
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

    /**
     * One cart row: the chosen attribute stock (with its price) and the goods it belongs to.
     */
    public static class ResultBean {
        private int id;
        private String goodsAttr;
        private int goodsNum;
        /**
         * Null when the row comes without stock data, so reading getGoodsAttrStockId().getPrice()
         * needs a null check first.
         */
        private GoodsAttrStockIdBean goodsAttrStockId;
        private GoodsIdBean goodsId;

        public int getId() {
            return id;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public GoodsAttrStockIdBean getGoodsAttrStockId() {
            return goodsAttrStockId;
        }

        public GoodsIdBean getGoodsId() {
            return goodsId;
        }

        public static class GoodsAttrStockIdBean {
            /**
             * price is a double and defaults to 0.0 when missing, which looks like a free item
             * rather than an absent value.
             */
            private double price;

            public double getPrice() {
                return price;
            }
        }

        public static class GoodsIdBean {
            private String name;
            private String imgUrl;

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
