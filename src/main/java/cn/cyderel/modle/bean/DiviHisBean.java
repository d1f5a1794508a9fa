/*
 * Read-only list of dividend entries, each an amount, a time and a type string.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the dividend history.
 */
public class DiviHisBean {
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
         * The amount is a double and addTime a long, both as sent; tradeType stays a raw string.
         */
        private double tradeMoney;
        private long addTime;
        private String tradeType;

        public double getTradeMoney() {
            return tradeMoney;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getTradeType() {
            return tradeType;
        }
    }
}
