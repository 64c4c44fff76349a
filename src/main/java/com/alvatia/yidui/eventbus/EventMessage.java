package com.alvatia.yidui.eventbus;

/**
 * EventBus 事件，code 见 Constant.EVENT_*
 */
public class EventMessage {

    /**
     * The only payload. Receivers act on code alone.
     */
    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
