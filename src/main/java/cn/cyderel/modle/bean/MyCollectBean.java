/*
 * Lists favourites as code, msg and ResultBean entries. One entry type serves both kinds, so which
 * of storeName and goodName carries text depends on collectType.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the favourites list (shops or goods, by collectType).
 */
public class MyCollectBean {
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
     * One favourite. id is the shop or goods id, colId the id of the favourite record itself.
     */
    public static class ResultBean {
        private long id;
        private String storeName;
        private String img;
        private String goodName;
        /**
         * addTime is a long timestamp whose unit is not fixed here.
         */
        private long addTime;
        private long colId;

        public long getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getImg() {
            return img;
        }

        public String getGoodName() {
            return goodName;
        }

        public long getAddTime() {
            return addTime;
        }

        public long getColId() {
            return colId;
        }
    }
}
