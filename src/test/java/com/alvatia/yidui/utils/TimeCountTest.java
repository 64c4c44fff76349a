package com.alvatia.yidui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The SMS-code button's countdown: disabled while it counts, enabled again with its retry text. */
@RunWith(RobolectricTestRunner.class)
public class TimeCountTest {

    @Test
    public void codeButtonCountsDownThenOffersRetry() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new TimeCount(3000, 1000, button).start();
        // Advancing the main looper by 1100 ms goes past the first one-second tick but stays short
        // of the 3000 ms total, so the button is still counting down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("已发送("));
        // This makes 4100 ms in all, past the 3000 ms total, so the countdown has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    // Rule: two times a day or more apart are at least thirty minutes apart.
    @Test
    public void compareTimeCountsWholeDays() {
        assertFalse(TimeCount.compareTime("2026-01-01 10:00", "2026-01-01 10:20"));
        // These are a day and ten minutes apart, so the result is true, even though the clock
        // times differ by only ten minutes.
        assertTrue(TimeCount.compareTime("2026-01-01 10:00", "2026-01-02 10:10"));
        assertTrue(TimeCount2.compareTime("2026-01-01 10:00", "2026-01-02 10:10"));
    }
}
