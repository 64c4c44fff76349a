package com.alvatia.yidui.model;

/**
 * Per-tab status holder, one per page of a tab layout.
 */
public class HomeTabLayoutStatusInfo {
}
