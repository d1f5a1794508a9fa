package cn.cyderel.modle.bean;

/**
 * Response of the member's own information.
 */
public class SelfInfoBean {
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
     * lineOfCrade is the credit line.
     */
    public static class ResultBean {
        private double lineOfCrade;

        public double getLineOfCrade() {
            return lineOfCrade;
        }
    }
}
