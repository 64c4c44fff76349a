package com.alvatia.yidui.model;

import java.io.Serializable;

/**
 * A call-minute recharge rule (recharge/get_rechargerules): id is sent back as rule_id, money is
 * the price and minute the call time it buys.
 */
public class ChangeInfo implements Serializable {

    public int id;
    /**
     * Kept as text. The picker shows it and passes it on unchanged.
     */
    public String money;
    public int minute;
}
