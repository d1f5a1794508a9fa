/*
 * Holds a status code, a message and a list of purchase records, each with the buyer's nick name,
 * an amount and a time.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the purchase records of the welfare page.
 */
public class InterestsBean {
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
        private String nickName;
        /**
         * tradeMoney reads 0.0 when the value is absent.
         */
        private double tradeMoney;
        /**
         * addTime is a long. Nothing here fixes its unit.
         */
        private long addTime;

        public String getNickName() {
            return nickName;
        }

        public double getTradeMoney() {
            return tradeMoney;
        }

        public long getAddTime() {
            return addTime;
        }
    }
}
