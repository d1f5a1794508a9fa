/*
 * Two-level classification: each result entry pairs one parent column, which has just a name, with
 * its list of sub columns, each with an id and a name.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the goods classification: each first-level column with its sub columns.
 */
public class FirstClassificationBean {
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
         * With no SerializedName, these fields bind by their exact names, the spellings colunm and
         * subColunm included.
         */
        private ColunmBean colunm;
        private List<SubColunmBean> subColunm;

        public ColunmBean getColunm() {
            return colunm;
        }

        public List<SubColunmBean> getSubColunm() {
            return subColunm;
        }

        public static class ColunmBean {
            private String names;

            public String getNames() {
                return names;
            }
        }

        /**
         * Only sub columns carry an id, so a selection is identified at this level; the parent has
         * a name only.
         */
        public static class SubColunmBean {
            private int id;
            private String names;

            public int getId() {
                return id;
            }

            public String getNames() {
                return names;
            }
        }
    }
}
