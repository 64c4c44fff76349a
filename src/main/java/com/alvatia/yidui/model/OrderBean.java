package com.alvatia.yidui.model;

/**
 * An order of user/my_order. An empty fenshu marks a membership order; pay 1 is WeChat.
 */
public class OrderBean {

    private String fenshu;
    /**
     * The amount is kept as the reply's text; parse it before doing arithmetic.
     */
    private String money;
    private String order_num;
    /**
     * A missing key reads as 0, which is not the WeChat code 1.
     */
    private int pay;
    private int is_pay;

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }
}
