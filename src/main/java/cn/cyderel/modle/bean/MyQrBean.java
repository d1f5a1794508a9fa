/*
 * Carries two image URLs under code and msg, the QR code picture and the head picture, both read
 * from result.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the member's promotion QR code.
 */
public class MyQrBean {
    private int code;
    private String msg;
    /**
     * Null when absent, so both image getters need a non-null result first.
     */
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
        private String imgAppQrUrl;
        private String imgHeadUrl;

        public String getImgAppQrUrl() {
            return imgAppQrUrl;
        }

        public String getImgHeadUrl() {
            return imgHeadUrl;
        }
    }
}
