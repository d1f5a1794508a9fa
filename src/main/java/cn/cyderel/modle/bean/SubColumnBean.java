/*
 * Wraps one column's data as code, msg and a ResultBean. The ResultBean holds the column id plus
 * two lists, sub-column cells and banner ads, which are read independently.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of a column's sub-columns and banner ads.
 */
public class SubColumnBean {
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
         * columnId is an int, while the nested ids are long.
         */
        private int columnId;
        /**
         * Either list is null rather than empty when absent, so check both before iterating.
         */
        private List<SubColumnsBean> subColumns;
        private List<SubAdsBean> subAds;

        public int getColumnId() {
            return columnId;
        }

        public List<SubColumnsBean> getSubColumns() {
            return subColumns;
        }

        public List<SubAdsBean> getSubAds() {
            return subAds;
        }

        public static class SubAdsBean {
            private long id;
            private String photo;
            private String address;

            public long getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * SubColumnsBean has the same names, pic2 and linkUrl fields as HomeGradViewInfoBean, plus
         * an id, so a grid cell can be built from these three values.
         */
        public static class SubColumnsBean {
            private long id;
            private String names;
            private String pic2;
            private String linkUrl;

            public long getId() {
                return id;
            }

            public String getNames() {
                return names;
            }

            public String getPic2() {
                return pic2;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
