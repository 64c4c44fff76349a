package com.alvatia.yidui.model;

/**
 * The whole user/user_label response body, for the switches in its "head".
 */
public class SelectLabelTopBean {

    /**
     * Null when the body has no head object.
     */
    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public static class HeadBean {

        /**
         * Both switches are ints, so a missing key reads as 0.
         */
        private int is_expand;
        private int is_contact;

        public int getIs_expand() {
            return is_expand;
        }

        public void setIs_expand(int is_expand) {
            this.is_expand = is_expand;
        }

        public int getIs_contact() {
            return is_contact;
        }

        public void setIs_contact(int is_contact) {
            this.is_contact = is_contact;
        }
    }
}
