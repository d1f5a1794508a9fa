/*
 * List of withdrawal records whose rows compare by id, so the same record from repeated loads
 * counts as equal.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the withdrawal history.
 */
public class DrawHistoryBean {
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
         * id has no getter and is read only by equals and hashCode.
         */
        private long id;
        private long addTime;
        private String tradeStatus;
        private double applyMoney;

        public long getAddTime() {
            return addTime;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public double getApplyMoney() {
            return applyMoney;
        }

        /**
         * Two rows are equal when their ids match, whatever their status or amount.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ResultBean && ((ResultBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Long.hashCode of id, consistent with equals.
            return (int) (id ^ (id >>> 32));
        }
    }
}
