/*
 * Paged credit top-up records: the list sits one level down in result.resultList, and rows compare
 * by id.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the paged credit top-up records.
 */
public class GoAllShouXin {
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

    /**
     * Wrapper object; the records are read through getResult().getResultList().
     */
    public static class ResultBean {
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {
            /**
             * id has no getter and only feeds equals and hashCode.
             */
            private long id;
            private long addTime;
            /**
             * applyMoney is a double and tradeStatus a raw string, both as sent.
             */
            private double applyMoney;
            private String tradeStatus;

            public long getAddTime() {
                return addTime;
            }

            public double getApplyMoney() {
                return applyMoney;
            }

            public String getTradeStatus() {
                return tradeStatus;
            }

            /**
             * Rows are equal when their ids match, regardless of amount or status.
             */
            @Override
            public boolean equals(Object o) {
                return o instanceof ResultListBean && ((ResultListBean) o).id == id;
            }

            @Override
            public int hashCode() {
                return (int) (id ^ (id >>> 32));
            }
        }
    }
}
