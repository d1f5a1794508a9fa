/*
 * Goods list response whose GoodsModel rows carry product, store and rating data, all read-only,
 * with equality and hashing keyed to the product id.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of a goods list.
 */
public class GoodsBean {
    private int code;
    private String msg;
    private List<GoodsModel> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GoodsModel> getResult() {
        return result;
    }

    /**
     * One goods row; its fields come only from parsing, since there are no setters or
     * constructors.
     */
    public static class GoodsModel {
        private long id;
        /**
         * Store fields are repeated on every goods row rather than nested.
         */
        private long storeId;
        private String name;
        private String storeName;
        private String storeAddress;
        private String storeMobile;
        /**
         * price and marketPrice are doubles, score is a float, salesNum is an int, and indate
         * stays a raw string.
         */
        private double price;
        private double marketPrice;
        private String indate;
        private String content;
        private String description;
        /**
         * The two image fields, imgUrl and imgUrl1, are kept separately.
         */
        private String imgUrl;
        private String imgUrl1;
        /**
         * distance is a double as sent; nothing here computes it.
         */
        private double distance;
        private float score;
        private int salesNum;

        public long getId() {
            return id;
        }

        public long getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreMobile() {
            return storeMobile;
        }

        public double getPrice() {
            return price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getIndate() {
            return indate;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public double getDistance() {
            return distance;
        }

        public float getScore() {
            return score;
        }

        public int getSalesNum() {
            return salesNum;
        }

        /**
         * The same goods when the ids are: the list adapters skip goods they already show.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof GoodsModel && ((GoodsModel) o).id == id;
        }

        /**
         * Matches Long.hashCode(id): for example, id 5 gives 5 ^ 0 = 5. Equal ids always give
         * equal hashes, as equals requires.
         */
        @Override
        public int hashCode() {
            return (int) (id ^ (id >>> 32));
        }
    }
}
