/*
 * A single bound card: result holds the card number string and a nested bank with a name and a
 * picture, all read-only.
 */
package cn.cyderel.modle.bean;

/**
 * Response of one bound bank card.
 */
public class GetMyBankbean {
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
         * id is a String here, while AllBankCardBean uses a long for its bank id.
         */
        private String id;
        private String bankCard;
        private BankIdBean bankId;

        public String getId() {
            return id;
        }

        public String getBankCard() {
            return bankCard;
        }

        public BankIdBean getBankId() {
            return bankId;
        }

        /**
         * Bank details come nested, so the name is read as getBankId().getBankName().
         */
        public static class BankIdBean {
            private String bankName;
            private String bankPic;

            public String getBankName() {
                return bankName;
            }

            public String getBankPic() {
                return bankPic;
            }
        }
    }
}
