/*
 * Shared constants for the app: storage path fragments, payment type codes, unread-message event
 * codes, and chat-room API keys and endpoints; as interface fields they are implicitly public
 * static final.
 */
package com.alvatia.yidui.utils;

public interface Constant {
	String FILE_NAME_ROOT = "/yidui/";
	String FILE_NAME_ERROR = "/yidui/error/";
	String PHOTO_FILE_NAME = "icon.jpg";
	String DOWNLOAD_FILE = "/download/";
	/**
	 * The two payment codes must stay distinct values.
	 */
	int WEIXIN_TYPE = 1;// 微信支付方式
	int ALIPAY_TYPE = 2;// 支付宝支付方式
	/**
	 * Event codes run consecutively from 10000 to 10003; a new event needs an unused code.
	 */
	int EVENT_XIAODUI_READE_HIDE = 10000;// 消息未读红点隐藏事件.
	int EVENT_XIAODUI_READE_SHOW = 10001;//消息未读红点显示事件.
	int EVENT_XIAODUI_GET_READ_NUM = 10002;//重新获取未读消息数事件.
	int EVENT_JISUBANGBANG_SHOW = 10003;//极速榜单按钮事件
	
	String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	String WEIXIN_PAY_ACTION = "COM_HKZR_YIDUI_WEIXIN_PAY";// 微信支付广播过滤标示

	String AppKey="YOUR_RONGCLOUD_APP_KEY";//融云SDK接口调用 key
	String  AppSecret ="YOUR_RONGCLOUD_APP_SECRET";//融云SDK接口调用 secret

    String CREATE ="https://api-cn.ronghub.com/chatroom/create.json";//调用聊天室创建接口
    String BLOCKADD ="https://api-cn.ronghub.com/chatroom/user/block/add.json";//禁言用户
}
