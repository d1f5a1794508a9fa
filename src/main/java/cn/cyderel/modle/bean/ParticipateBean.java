/*
 * Lists the welfare rights on offer as code, msg and ResultBean entries, each with a time, an
 * amount and a count.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the welfare rights the member can join.
 */
public class ParticipateBean {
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
        private long addTime;
        private double diviMoney;
        /**
         * diviNum is an int and diviMoney a double; both default to zero when missing.
         */
        private int diviNum;

        public long getAddTime() {
            return addTime;
        }

        public double getDiviMoney() {
            return diviMoney;
        }

        public int getDiviNum() {
            return diviNum;
        }
    }
}
