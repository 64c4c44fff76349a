package com.alvatia.yidui.widget.cardswipelayout;

import com.alvatia.yidui.widget.cardswipelayout.utils.ReItemTouchHelper;

/**
 * Look and behaviour of the card stack: how many cards show, how the cards underneath shrink and
 * shift, which way a card may leave, and who hears about swipes. Cards are not looped: a swiped
 * card leaves the deck.
 */
public class CardSetting {
    private OnSwipeCardListener listener;

    public CardSetting() {
    }

    public void setSwipeListener(OnSwipeCardListener listener) {
        this.listener = listener;
    }

    public OnSwipeCardListener getListener() {
        return listener;
    }

    /** Cards drawn at once, the top one included. */
    public int getShowCount() {
        // Also the deepest level used: with 3 cards the bottom one is level 2.
        return 3;
    }

    /** How much smaller each card underneath is than the one above it. */
    public float getCardScale() {
        // Each level shrinks by this much. showCount times this value must stay below 1, or deep
        // cards reach zero or negative scale.
        return 0.1f;
    }

    /** How far, in dp, each card underneath sits below the one above it. */
    public int getCardTranslateDistance() {
        return 14;
    }

    /** Rotation of the top card, in degrees, when dragged one card width sideways. */
    public float getCardRotateDegree() {
        return 15f;
    }

    /** Directions the top card may be dragged and thrown out. */
    public int getSwipeDirection() {
        return ReItemTouchHelper.LEFT | ReItemTouchHelper.RIGHT;
    }

    /** Fraction of the card width a drag must pass to throw the card out when released. */
    public float getSwipeThreshold() {
        // At 0.3, a card 1080px wide must be dragged past 324px.
        return 0.3f;
    }

    public int getSwipeOutAnimDuration() {
        return 400;
    }
}
