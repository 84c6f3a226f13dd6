/*
 * Describes send-fee rules. A Details object holds one list of distance bands, each with a start
 * distance, end distance and base price, and one list of order-money bands, each with a start
 * amount, end amount and discount. The outer bean adds an id, a version number and a valid flag.
 * No method here picks a band or computes a fee, so choosing the band for a given distance or
 * order amount, and applying it, is left to callers.
 */
package com.obridor.fish.order.bean;

import java.util.List;

public class SendFeeInfoBean {

    /**
     * details stays null until set, so callers must check it before reading either list.
     */
    private Details details;
    private int version;
    /**
     * version, valid and id are primitives, so when unset they read as 0, false and 0; a missing
     * valid flag therefore looks the same as an explicit false.
     */
    private boolean valid;
    private int id;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class Details {
        /**
         * Both lists are stored and returned by reference and may be null or empty; this class
         * does not sort them or check that bands do not overlap or leave gaps.
         */
        private List<DiscountInfos> discount_infos;
        private List<DistanceInfos> distance_infos;

        public List<DiscountInfos> getDiscount_infos() {
            return discount_infos;
        }

        public void setDiscount_infos(List<DiscountInfos> discount_infos) {
            this.discount_infos = discount_infos;
        }

        public List<DistanceInfos> getDistance_infos() {
            return distance_infos;
        }

        public void setDistance_infos(List<DistanceInfos> distance_infos) {
            this.distance_infos = distance_infos;
        }

        public static class DistanceInfos {

            /**
             * The base price and both distances are ints, so fractional distances or prices cannot
             * be held, and whether end_distance is inclusive is not decided here.
             */
            private int base_price;
            private int end_distance;
            private int start_distance;

            public int getBase_price() {
                return base_price;
            }

            public void setBase_price(int base_price) {
                this.base_price = base_price;
            }

            public int getEnd_distance() {
                return end_distance;
            }

            public void setEnd_distance(int end_distance) {
                this.end_distance = end_distance;
            }

            public int getStart_distance() {
                return start_distance;
            }

            public void setStart_distance(int start_distance) {
                this.start_distance = start_distance;
            }
        }

        public static class DiscountInfos {

            /**
             * discount is a double but the money bounds are ints, so the caller must compare an
             * order total with cents against these whole-number bounds.
             */
            private double discount;
            private int order_end_money;
            private int order_start_money;

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public int getOrder_end_money() {
                return order_end_money;
            }

            public void setOrder_end_money(int order_end_money) {
                this.order_end_money = order_end_money;
            }

            public int getOrder_start_money() {
                return order_start_money;
            }

            public void setOrder_start_money(int order_start_money) {
                this.order_start_money = order_start_money;
            }
        }

        /**
         * SendFeeInfo carries the fields of one DistanceInfos and one DiscountInfos in a single
         * object, but Details has no field of this type. Filling a Details therefore never creates
         * one, and any code that wants it must copy the values across itself.
         */
        public static class SendFeeInfo {

            private int base_price;
            private int end_distance;
            private int start_distance;
            private double discount;
            private int order_end_money;
            private int order_start_money;

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public int getOrder_end_money() {
                return order_end_money;
            }

            public void setOrder_end_money(int order_end_money) {
                this.order_end_money = order_end_money;
            }

            public int getOrder_start_money() {
                return order_start_money;
            }

            public void setOrder_start_money(int order_start_money) {
                this.order_start_money = order_start_money;
            }

            public int getBase_price() {
                return base_price;
            }

            public void setBase_price(int base_price) {
                this.base_price = base_price;
            }

            public int getEnd_distance() {
                return end_distance;
            }

            public void setEnd_distance(int end_distance) {
                this.end_distance = end_distance;
            }

            public int getStart_distance() {
                return start_distance;
            }

            public void setStart_distance(int start_distance) {
                this.start_distance = start_distance;
            }
        }
    }


}
