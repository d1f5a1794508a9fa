/*
 * Holds one ResultBean of money figures under code and msg. Both kinds of figures share this one
 * class, and any figure a reply leaves out reads as 0.0, the same as a real zero.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the wallet summary (personal or business figures, by type).
 */
public class MyWalletBean {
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
         * All figures are doubles. A value such as 0.1 has no exact binary form, so format them to
         * a fixed number of decimals for display.
         */
        private double dividendsTotalMoney;
        private double balanceMoney;
        private double consumptionMoney;
        private double benefitYesterdayMoney;
        /**
         * canParticipate is a double like the money fields, not a boolean flag.
         */
        private double canParticipate;
        private double saleTotalMoney;
        private double cumulativeMoney;
        private double dividendsRewardMoney;
        private double recomRewardMoney;
        private double indiRewardMoney;
        /**
         * canMoney is separate from balanceMoney; nothing here relates the two.
         */
        private double canMoney;

        public double getDividendsTotalMoney() {
            return dividendsTotalMoney;
        }

        public double getBalanceMoney() {
            return balanceMoney;
        }

        public double getConsumptionMoney() {
            return consumptionMoney;
        }

        public double getBenefitYesterdayMoney() {
            return benefitYesterdayMoney;
        }

        public double getCanParticipate() {
            return canParticipate;
        }

        public double getSaleTotalMoney() {
            return saleTotalMoney;
        }

        public double getCumulativeMoney() {
            return cumulativeMoney;
        }

        public double getDividendsRewardMoney() {
            return dividendsRewardMoney;
        }

        public double getRecomRewardMoney() {
            return recomRewardMoney;
        }

        public double getIndiRewardMoney() {
            return indiRewardMoney;
        }

        public double getCanMoney() {
            return canMoney;
        }
    }
}
