/*
 * Holds the response to the paged lookup that PersonalAgentActivityPresenter requests through
 * findNextAgentBean. At the top are a status code and a message; below them is a ResultBean with a
 * total count, an agent type and a list of AgentListBean store records. The presenter reads only
 * getCode and compares it with 200. On a match it hands the whole object to the view, which reads
 * the nested result. Every field is a private field whose getter returns the stored reference and
 * whose setter overwrites it, with no checks, so nothing here validates or fills in data beyond
 * Java's own field defaults.
 */
package cn.cyderel.ui.main.myself.addmodule.bean;

import java.util.List;

public class FindNextAgentBean {

    /**
     * Stays 0 until set; since the presenter accepts only 200, a response that never fills this is
     * treated as an error and its msg is shown instead.
     */
    private int code;
    /**
     * Null until set, and the success path passes the bean on without looking inside, so readers
     * of getResult must handle null themselves.
     */
    private ResultBean result;
    /**
     * Text the presenter shows through showError whenever code is anything but 200, for example
     * code 500 with a message; on 200 the presenter does not read it.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload nested in the response; being a static nested class, it needs no enclosing
     * FindNextAgentBean and can be built on its own.
     */
    public static class ResultBean {

        /**
         * Count of records as reported in the response, stored apart from agentList; nothing here
         * ties the two together, so callers should not assume it equals agentList.size().
         */
        private int totalCount;
        /**
         * Free text with no check on its value, so any comparison against expected agent types is
         * up to the reader.
         */
        private String agentType;
        /**
         * Records carried by this result; null until set, and the getter returns the same list
         * object, so changes made through it change this bean.
         */
        private List<AgentListBean> agentList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getAgentType() {
            return agentType;
        }

        public void setAgentType(String agentType) {
            this.agentType = agentType;
        }

        public List<AgentListBean> getAgentList() {
            return agentList;
        }

        public void setAgentList(List<AgentListBean> agentList) {
            this.agentList = agentList;
        }

        /**
         * One store row of agentList; only storeName, sellerName and sellerMobile are typed String
         * and the two sales totals double, while every other field is Object.
         */
        public static class AgentListBean {

            /**
             * These three String fields may be null when never set, so a view binding them to text
             * must allow for that.
             */
            private String storeName;
            private String sellerName;
            private String sellerMobile;
            /**
             * Object fields such as this one keep whatever value the setter received with no
             * declared type, so a reader must test with instanceof before casting, or a wrong cast
             * throws ClassCastException.
             */
            private Object sellerEmail;
            /**
             * Being Object, id needs equals on whatever runtime type it holds when two rows are
             * compared, not ==.
             */
            private Object id;
            private Object storeNum;
            private Object provinceId;
            private Object cityId;
            private Object areaId;
            private Object storeCitys;
            private Object addressDetail;
            private Object storeLogoUrl;
            private Object storeBanner;
            private Object storeKeywords;
            private Object storeDescription;
            private Object storeCreditScore;
            private Object storeDesccreditScore;
            private Object storeServiceCreditScore;
            private Object storeDeliveryCreditScore;
            /**
             * A primitive double, so an unset value reads 0.0 rather than null and cannot be told
             * apart from a real zero total.
             */
            private double storeSaleTotalMoney;
            /**
             * Same 0.0 default as the total above when never set.
             */
            private double storeMonthSaleTotalMoney;
            private Object storeBefCustomer;
            private Object storeAftCustomer;
            private Object storeWorkingTime;
            private Object storeFreePrice;
            private Object storeIsOwnShop;
            private Object storeRealIncomeRatio;
            private Object storeRealGiftRatio;
            private Object storePro;
            private Object storeType;
            private Object storeStatus;
            private Object payMchId;
            private Object payKey;
            /**
             * Also Object, so sorting rows by it first needs an instanceof Number check and then
             * Number.doubleValue().
             */
            private Object distance;

            public Object getId() {
                return id;
            }

            /**
             * Setters store the argument as given with no check, so passing null simply clears the
             * field.
             */
            public void setId(Object id) {
                this.id = id;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public String getSellerMobile() {
                return sellerMobile;
            }

            public void setSellerMobile(String sellerMobile) {
                this.sellerMobile = sellerMobile;
            }

            public Object getSellerEmail() {
                return sellerEmail;
            }

            public void setSellerEmail(Object sellerEmail) {
                this.sellerEmail = sellerEmail;
            }

            public Object getStoreNum() {
                return storeNum;
            }

            public void setStoreNum(Object storeNum) {
                this.storeNum = storeNum;
            }

            public Object getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(Object provinceId) {
                this.provinceId = provinceId;
            }

            public Object getCityId() {
                return cityId;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public Object getAreaId() {
                return areaId;
            }

            public void setAreaId(Object areaId) {
                this.areaId = areaId;
            }

            public Object getStoreCitys() {
                return storeCitys;
            }

            public void setStoreCitys(Object storeCitys) {
                this.storeCitys = storeCitys;
            }

            public Object getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(Object addressDetail) {
                this.addressDetail = addressDetail;
            }

            public Object getStoreLogoUrl() {
                return storeLogoUrl;
            }

            public void setStoreLogoUrl(Object storeLogoUrl) {
                this.storeLogoUrl = storeLogoUrl;
            }

            public Object getStoreBanner() {
                return storeBanner;
            }

            public void setStoreBanner(Object storeBanner) {
                this.storeBanner = storeBanner;
            }

            public Object getStoreKeywords() {
                return storeKeywords;
            }

            public void setStoreKeywords(Object storeKeywords) {
                this.storeKeywords = storeKeywords;
            }

            public Object getStoreDescription() {
                return storeDescription;
            }

            public void setStoreDescription(Object storeDescription) {
                this.storeDescription = storeDescription;
            }

            public Object getStoreCreditScore() {
                return storeCreditScore;
            }

            public void setStoreCreditScore(Object storeCreditScore) {
                this.storeCreditScore = storeCreditScore;
            }

            public Object getStoreDesccreditScore() {
                return storeDesccreditScore;
            }

            public void setStoreDesccreditScore(Object storeDesccreditScore) {
                this.storeDesccreditScore = storeDesccreditScore;
            }

            public Object getStoreServiceCreditScore() {
                return storeServiceCreditScore;
            }

            public void setStoreServiceCreditScore(Object storeServiceCreditScore) {
                this.storeServiceCreditScore = storeServiceCreditScore;
            }

            public Object getStoreDeliveryCreditScore() {
                return storeDeliveryCreditScore;
            }

            public void setStoreDeliveryCreditScore(Object storeDeliveryCreditScore) {
                this.storeDeliveryCreditScore = storeDeliveryCreditScore;
            }

            /**
             * Returns the primitive directly, so unlike the Object getters there is no null case
             * here.
             */
            public double getStoreSaleTotalMoney() {
                return storeSaleTotalMoney;
            }

            public void setStoreSaleTotalMoney(double storeSaleTotalMoney) {
                this.storeSaleTotalMoney = storeSaleTotalMoney;
            }

            public double getStoreMonthSaleTotalMoney() {
                return storeMonthSaleTotalMoney;
            }

            public void setStoreMonthSaleTotalMoney(double storeMonthSaleTotalMoney) {
                this.storeMonthSaleTotalMoney = storeMonthSaleTotalMoney;
            }

            public Object getStoreBefCustomer() {
                return storeBefCustomer;
            }

            public void setStoreBefCustomer(Object storeBefCustomer) {
                this.storeBefCustomer = storeBefCustomer;
            }

            public Object getStoreAftCustomer() {
                return storeAftCustomer;
            }

            public void setStoreAftCustomer(Object storeAftCustomer) {
                this.storeAftCustomer = storeAftCustomer;
            }

            public Object getStoreWorkingTime() {
                return storeWorkingTime;
            }

            public void setStoreWorkingTime(Object storeWorkingTime) {
                this.storeWorkingTime = storeWorkingTime;
            }

            public Object getStoreFreePrice() {
                return storeFreePrice;
            }

            public void setStoreFreePrice(Object storeFreePrice) {
                this.storeFreePrice = storeFreePrice;
            }

            public Object getStoreIsOwnShop() {
                return storeIsOwnShop;
            }

            public void setStoreIsOwnShop(Object storeIsOwnShop) {
                this.storeIsOwnShop = storeIsOwnShop;
            }

            public Object getStoreRealIncomeRatio() {
                return storeRealIncomeRatio;
            }

            public void setStoreRealIncomeRatio(Object storeRealIncomeRatio) {
                this.storeRealIncomeRatio = storeRealIncomeRatio;
            }

            public Object getStoreRealGiftRatio() {
                return storeRealGiftRatio;
            }

            public void setStoreRealGiftRatio(Object storeRealGiftRatio) {
                this.storeRealGiftRatio = storeRealGiftRatio;
            }

            public Object getStorePro() {
                return storePro;
            }

            public void setStorePro(Object storePro) {
                this.storePro = storePro;
            }

            public Object getStoreType() {
                return storeType;
            }

            public void setStoreType(Object storeType) {
                this.storeType = storeType;
            }

            public Object getStoreStatus() {
                return storeStatus;
            }

            public void setStoreStatus(Object storeStatus) {
                this.storeStatus = storeStatus;
            }

            public Object getPayMchId() {
                return payMchId;
            }

            public void setPayMchId(Object payMchId) {
                this.payMchId = payMchId;
            }

            public Object getPayKey() {
                return payKey;
            }

            public void setPayKey(Object payKey) {
                this.payKey = payKey;
            }

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }
        }
    }
}
