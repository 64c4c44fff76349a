package com.alvatia.yidui.widget;

/**
 * "More" menu of a profile page; its entries call back through Go.
 */
public class MorePopWindow {

    /**
     * Callbacks for the profile menu's share and block entries.
     */
    public interface Go {
        void share();

        void block();
    }
}
