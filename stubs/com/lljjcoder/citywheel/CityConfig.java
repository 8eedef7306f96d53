// Stand-in for the city picker library com.lljjcoder (not served here): how the picker opens.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO_CITY_DIS
    }

    public String title;
    public String province;
    public String city;
    public String district;
    public boolean provinceCyclic;
    public boolean cityCyclic;
    public boolean districtCyclic;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        /**
         * The type is ignored, as are the arguments of visibleItemsCount and setLineHeigh below;
         * the library's builder stores each of them for the picker to use.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
