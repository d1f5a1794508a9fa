/*
 * Edit-form data: the product, exposing only its column, plus the list of first-level columns to
 * choose from.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of a goods item to edit: the product with its column and all first-level columns.
 */
public class GetToUpdateInfo {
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
        private ProductBean product;
        private List<ColumnBean> column;

        public ProductBean getProduct() {
            return product;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        /**
         * The product is reduced to its column; no other product field is mapped here.
         */
        public static class ProductBean {
            private ColumnIdBean columnId;

            public ColumnIdBean getColumnId() {
                return columnId;
            }

            /**
             * The product's column holds id, names and an int father, all read-only.
             */
            public static class ColumnIdBean {
                private int id;
                private String names;
                private int father;

                public int getId() {
                    return id;
                }

                public String getNames() {
                    return names;
                }

                public int getFather() {
                    return father;
                }
            }
        }

        /**
         * Each list entry wraps its data in a colunm object, so a name is read as
         * getColunm().getNames().
         */
        public static class ColumnBean {
            private ColunmBean colunm;

            public ColunmBean getColunm() {
                return colunm;
            }

            /**
             * Same id and names pair as FirstClassificationBean's sub columns, in a separate type.
             */
            public static class ColunmBean {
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
}
