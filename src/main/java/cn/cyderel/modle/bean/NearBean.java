/*
 * Parses the nearby columns as code, msg and a list of NearModel. Each column nests its own
 * sub-column list, and that list is the part passed on elsewhere.
 */
package cn.cyderel.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the "nearby" columns, each with its sub-columns.
 */
public class NearBean {
    private int code;
    private String msg;
    private List<NearModel> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<NearModel> getResult() {
        return result;
    }

    /**
     * NearModel is not Serializable, so only the sub-column lists, not whole columns, can travel
     * through Java serialization.
     */
    public static class NearModel {
        private String columnName;
        private List<SubNearModel> subColumn;

        public String getColumnName() {
            return columnName;
        }

        public List<SubNearModel> getSubColumn() {
            return subColumn;
        }
    }

    /**
     * A sub-column. Serializable because the list is handed to the child fragment in its arguments.
     */
    public static class SubNearModel implements Serializable {
        /**
         * Both fields, a long and a String, are serializable, so an entry serializes completely.
         */
        private long id;
        private String names;

        public long getId() {
            return id;
        }

        public String getNames() {
            return names;
        }
    }
}
