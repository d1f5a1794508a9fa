/*
 * Wraps the withdrawal page data as code, msg and one ResultBean that pairs a nested BankBean with
 * a double withdrawalMoney.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the withdrawal page: the card to pay out to and the amount that can be withdrawn.
 */
public class ToDrawCashBean {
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
         * Null when no card comes back, so check it before reading the card's fields.
         */
        private BankBean bank;
        /**
         * withdrawalMoney reads 0.0 when absent.
         */
        private double withdrawalMoney;

        public BankBean getBank() {
            return bank;
        }

        public double getWithdrawalMoney() {
            return withdrawalMoney;
        }

        public static class BankBean {
            /**
             * BankBean repeats a subset of the MyBankCardListBean card fields, without colour or
             * sub-name; its id is a long as well.
             */
            private long id;
            private String bankName;
            private String bankCard;
            private String bankPic;

            public long getId() {
                return id;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankCard() {
                return bankCard;
            }

            public String getBankPic() {
                return bankPic;
            }
        }
    }
}
