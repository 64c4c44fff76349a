package com.alvatia.yidui.model;

/**
 * Reply of login/user_channel, read from the whole response body (key "data").
 */
public class EditAppBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reply's fields sit under "data", so they need this nested class.
     */
    public static class DataBean {

        private int day_increase_num;
        /**
         * A double, so fractional values from the reply are kept.
         */
        private double day_is_defeate;

        public int getDay_increase_num() {
            return day_increase_num;
        }

        public void setDay_increase_num(int day_increase_num) {
            this.day_increase_num = day_increase_num;
        }

        public double getDay_is_defeate() {
            return day_is_defeate;
        }

        public void setDay_is_defeate(double day_is_defeate) {
            this.day_is_defeate = day_is_defeate;
        }
    }
}
