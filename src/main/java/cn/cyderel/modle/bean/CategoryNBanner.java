/*
 * Home-page response whose ResultBean splits into two lists: indexAd for banner ads and
 * indexColumn for columns. Each list has its own read-only item type.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the home page: banner ads and top-level columns together.
 */
public class CategoryNBanner {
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
     * Nested result object; both lists come from the same response, so ads and columns load
     * together.
     */
    public static class ResultBean {
        private List<IndexAdBean> indexAd;
        private List<IndexColumnBean> indexColumn;

        public List<IndexAdBean> getIndexAd() {
            return indexAd;
        }

        public List<IndexColumnBean> getIndexColumn() {
            return indexColumn;
        }

        /**
         * Ad item with a long id, photo and address, matching the id, photo and address that
         * BannerInfoBean holds.
         */
        public static class IndexAdBean {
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
         * Column item with an int id, unlike the long ad id, plus names, pic2 and linkUrl.
         */
        public static class IndexColumnBean {
            private int id;
            private String names;
            private String pic2;
            private String linkUrl;

            public int getId() {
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
