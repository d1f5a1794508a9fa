/*
 * List of delivery addresses. Each entry nests its province, city and area as objects with their
 * own ids, and only isDefault can change after parsing.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the user's delivery addresses.
 */
public class GetMyAddressBean {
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

    public static class ResultBean {
        private long id;
        private String consigneeName;
        private String mobile;
        /**
         * The default flag is a String, not a boolean, so it is compared by string value.
         */
        private String isDefault;
        private String addressDetail;
        /**
         * Region fields are nested objects, not ids, so a province name is read through
         * getProviceId().getProvince().
         */
        private ProviceIdBean proviceId;
        private CityIdBean cityId;
        private AreaIdBean areaId;
        private MemberIdBean memberId;

        public long getId() {
            return id;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * The only setter in the file, so the default mark can be changed on the parsed copy.
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public ProviceIdBean getProviceId() {
            return proviceId;
        }

        public CityIdBean getCityId() {
            return cityId;
        }

        public AreaIdBean getAreaId() {
            return areaId;
        }

        public MemberIdBean getMemberId() {
            return memberId;
        }

        /**
         * Holds both id and provinceId as longs; the two are separate values.
         */
        public static class ProviceIdBean {
            private long id;
            private String province;
            private long provinceId;

            public long getId() {
                return id;
            }

            public String getProvince() {
                return province;
            }

            public long getProvinceId() {
                return provinceId;
            }
        }

        /**
         * Same shape as the province type: an id, the name and a separate cityId.
         */
        public static class CityIdBean {
            private long id;
            private String city;
            private long cityId;

            public long getId() {
                return id;
            }

            public String getCity() {
                return city;
            }

            public long getCityId() {
                return cityId;
            }
        }

        /**
         * Area has only id and name, with no third id field like province and city.
         */
        public static class AreaIdBean {
            private long id;
            private String area;

            public long getId() {
                return id;
            }

            public String getArea() {
                return area;
            }
        }

        /**
         * Only the member's mobile is mapped from the nested member object.
         */
        public static class MemberIdBean {
            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }
    }
}
