package com.alvatia.yidui.activity;

import com.alvatia.yidui.model.MyInfoBean;

/**
 * 客服账号（user_message/get_server_info 的 data_list）：uid、name、img，与 MyInfoBean 相同
 */
public class UidBean extends MyInfoBean {
}
