/*
 * Holds a response code, a message and a result that wraps a list of income entries, each with a
 * timestamp as a long and a trade amount as a double. There are only getters, so the values stay
 * as received.
 */
package cn.cyderel.ui.main.myself.addmodule.bean;

import java.util.List;

/**
 * Response of the agent's income history.
 */
public class AgentHistoryBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Can be null if the response has no list, because nothing here gives it a default.
         */
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {
            private long addTime;
            private double tradeMoney;

            public long getAddTime() {
                return addTime;
            }

            public double getTradeMoney() {
                return tradeMoney;
            }
        }
    }
}
