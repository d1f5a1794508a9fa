/*
 * Lists sales-entry records as code, msg and ResultBean entries, which compare equal by id alone.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the sales-entry records.
 */
public class SellerBenefitsBean {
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
     * tradeStatus is a number sent as a string.
     */
    public static class ResultBean {
        /**
         * id has no getter; only equals and hashCode use it.
         */
        private long id;
        private long addTime;
        private double benefitMoney;
        private String tradeStatus;

        public long getAddTime() {
            return addTime;
        }

        public double getBenefitMoney() {
            return benefitMoney;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        @Override
        public boolean equals(Object o) {
            // Two records with the same id are equal even if their money or status differ, so a
            // HashSet keeps only the first. instanceof also admits subclasses.
            return o instanceof ResultBean && ((ResultBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Folds the high 32 bits into the low ones. For example, id 4294967297 gives
            // 4294967297 ^ 1 = 4294967296, which casts to 0.
            return (int) (id ^ (id >>> 32));
        }
    }
}
