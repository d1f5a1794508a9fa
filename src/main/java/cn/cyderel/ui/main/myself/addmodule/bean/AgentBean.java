/*
 * Holds a response code, a message and a result with four money totals stored as doubles. There
 * are only getters, so nothing in this class sets the values; they are read as they arrived from
 * the response.
 */
package cn.cyderel.ui.main.myself.addmodule.bean;

/**
 * Response of the agent dashboard figures.
 */
public class AgentBean {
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
     * Nested and static so it can exist without an outer AgentBean instance.
     */
    public static class ResultBean {
        private double agentTotalMoney;
        private double agentMoney;
        private double noStoreTotalBenefit;
        private double storeTotalBenefit;

        public double getAgentTotalMoney() {
            return agentTotalMoney;
        }

        public double getAgentMoney() {
            return agentMoney;
        }

        public double getNoStoreTotalBenefit() {
            return noStoreTotalBenefit;
        }

        public double getStoreTotalBenefit() {
            return storeTotalBenefit;
        }
    }
}
