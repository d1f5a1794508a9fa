/*
 * Order list whose rows hold store, order number, status strings, pay type, total and goods lines.
 * Rows compare by id, and only evaluationStatus can be updated.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the user's orders.
 */
public class GetOrderbean {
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
        /**
         * No getter; id serves only equals and hashCode.
         */
        private long id;
        private String storeName;
        private String orderSn;
        /**
         * orderStatus, evaluationStatus and payType are raw strings; nothing here maps them to
         * fixed values.
         */
        private String orderStatus;
        private String evaluationStatus;
        private String payType;
        private double goodsTotalAmount;
        private List<GoodsBean> goods;

        public String getStoreName() {
            return storeName;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getEvaluationStatus() {
            return evaluationStatus;
        }

        /**
         * Lets a row's evaluation status be changed in place on the parsed copy.
         */
        public void setEvaluationStatus(String evaluationStatus) {
            this.evaluationStatus = evaluationStatus;
        }

        public String getPayType() {
            return payType;
        }

        public double getGoodsTotalAmount() {
            return goodsTotalAmount;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Goods line with the product id, image, paid amount and quantity, all read-only.
         */
        public static class GoodsBean {
            private long goodsId;
            private String goodsImg;
            /**
             * The field keeps the spelling goodsPayAcmount, which is the name it binds by.
             */
            private double goodsPayAcmount;
            private int goodNum;

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public double getGoodsPayAcmount() {
                return goodsPayAcmount;
            }

            public int getGoodNum() {
                return goodNum;
            }
        }

        /**
         * Equal when ids match, so an order keeps one identity across status changes.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ResultBean && ((ResultBean) o).id == id;
        }

        @Override
        public int hashCode() {
            return (int) (id ^ (id >>> 32));
        }
    }
}
