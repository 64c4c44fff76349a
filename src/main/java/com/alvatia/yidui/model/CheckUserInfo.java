package com.alvatia.yidui.model;

/**
 * The user's encounter status (encounter_match/check_user, get_userinfo, change_userinfo,
 * user_calling, use_encounter). report_state 1 allows matching; is_arrears 1 means no call time
 * left; user_minutes is the call time left in minutes (negative once overdrawn).
 */
public class CheckUserInfo {

    public int report_state;
    public int is_arrears;
    /**
     * May be negative. For example, -3 means three minutes overdrawn.
     */
    public int user_minutes;
    public int user_state;
}
