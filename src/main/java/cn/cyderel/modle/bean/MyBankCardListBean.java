/*
 * Carries the member's bound cards under code and msg. Each card bundles what a card row needs to
 * draw itself, together with its id.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the bank card list: the member's bound cards.
 */
public class MyBankCardListBean {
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
     * One bound card. bankColor is a colour string such as "#d81e06"; bankCard is the full card number.
     */
    public static class ResultBean {
        /**
         * id is a long, separate from the card number held in bankCard.
         */
        private long id;
        private String bankColor;
        private String bankPic;
        private String bankName;
        private String bankSub;
        /**
         * The number is held as a String, so leading zeros survive. Any shortening belongs to
         * display code, not to this field.
         */
        private String bankCard;

        public long getId() {
            return id;
        }

        public String getBankColor() {
            return bankColor;
        }

        public String getBankPic() {
            return bankPic;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankSub() {
            return bankSub;
        }

        public String getBankCard() {
            return bankCard;
        }
    }
}
