/*
 * Describes the merchant's store as code, msg and one ResultBean. The location is split into a
 * free-text detail plus three nested objects for province, city and area, each holding just its
 * name, so a full address takes four reads.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the merchant's own store.
 */
public class MyStoreBean {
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
         * This id is an int, while other ids in these beans, such as the store id in
         * HotGoodsParams, are long.
         */
        private int id;
        private String storeName;
        private String storeBanner;
        private String storeDescription;
        private String sellerMobile;
        /**
         * storeStatus is text, not a number or enum, so compare it as a string.
         */
        private String storeStatus;
        private String addressDetail;
        /**
         * Each of the three nested objects may be null when absent, independently of the others,
         * so check each one before reading its name.
         */
        private ProvinceIdBean provinceId;
        private CityIdBean cityId;
        private AreaIdBean areaId;

        public int getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreBanner() {
            return storeBanner;
        }

        public String getStoreDescription() {
            return storeDescription;
        }

        public String getSellerMobile() {
            return sellerMobile;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public ProvinceIdBean getProvinceId() {
            return provinceId;
        }

        public CityIdBean getCityId() {
            return cityId;
        }

        public AreaIdBean getAreaId() {
            return areaId;
        }

        public static class ProvinceIdBean {
            private String province;

            public String getProvince() {
                return province;
            }
        }

        public static class CityIdBean {
            private String city;

            public String getCity() {
                return city;
            }
        }

        public static class AreaIdBean {
            private String area;

            public String getArea() {
                return area;
            }
        }
    }
}
