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
    }
}
