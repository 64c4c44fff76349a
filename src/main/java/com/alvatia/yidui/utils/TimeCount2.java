/*
 * Runs a CountDownTimer that shows the remaining time as minutes:seconds in a TextView, disabled
 * while counting and reset to "00:00" and re-enabled at the end, and/or forwards ticks and the
 * finish to a TimeCallBack. Unlike TimeCount, the callback can also be set through setTimeCallBack
 * after constructing with a TextView, so both outputs can run together, with the callback invoked
 * before the view is updated.
 */
package com.alvatia.yidui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCount2 extends CountDownTimer {
    TextView tv;
    private TimeCallBack timeCallBack;
	public void setTimeCallBack(TimeCallBack timeCallBack) {
		this.timeCallBack = timeCallBack;
	}

	public TimeCount2(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }
    public TimeCount2(long millisInFuture, long countDownInterval, TimeCallBack timeCallBack) {
        super(millisInFuture, countDownInterval);
       this.timeCallBack = timeCallBack;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if(timeCallBack!=null){
            timeCallBack.onFinish();
        }
        if(tv!=null){
            tv.setText("00:00");
            tv.setEnabled(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        if(timeCallBack!=null){
            timeCallBack.onTick(millisUntilFinished);
        }
        if(tv!=null){
            tv.setEnabled(false);
            String[] time = getLeftTimeFormatedStrings(millisUntilFinished);
            // Only minute and second are shown, so hours are dropped: 3,723,045 ms left (1 h 2 min
            // 3 s) shows "02:03".
            tv.setText(time[2]+":"+time[3]);
        }

    }

	/**
	 * Splits a millisecond duration into {day, hour, minute, second, millisecond} strings, with
	 * day, hour, minute and second padded to at least two digits and millisecond to three. For
	 * 3,723,045 it returns {"00", "01", "02", "03", "045"}; zero or negative input returns
	 * all-zero strings. Days are not capped, so 100 days or more gives three or more digits.
	 */
	public static String[] getLeftTimeFormatedStrings(long leftEndTime) {
		String day = null;
        String hour = null;
        String minute = null;
        String second = null;
        String milliSecond = null;
        if (leftEndTime > 0) {
            //毫秒显示3位
            long ms = leftEndTime % 1000;
            // Padding by hand: 45 becomes "045" and 5 becomes "005".
            if (ms >= 100) {
                milliSecond = String.valueOf(ms);
            } else if ( ms >= 10 && ms < 100) {
                milliSecond = String.valueOf("0"+ms);
            } else {
                milliSecond = String.valueOf("00" + ms);
            }

            //秒数显示 小于10显示0
            long s = (leftEndTime / 1000) % 60;
            if (s < 10) {
                second = String.valueOf("0" + s);
            } else {
                second = String.valueOf(s);
            }
            //分钟显示 小于10显示0
            long m = ((leftEndTime / 1000) / 60) % 60;
            if (m < 10) {
                minute = String.valueOf("0" + m);
            } else {
                minute = String.valueOf(m);
            }
            //小时显示 小于10显示0
            long h = ((leftEndTime / 1000) / 60) / 60 % 24;
            if (h < 10) {
                hour = String.valueOf("0" + h);
            } else {
                hour = String.valueOf(h);
            }
            //天数显示 小于10显示0
            long d = ((leftEndTime / 1000) / 60) / 60 / 24;
            if (d < 10) {
                day = String.valueOf("0" + d);
            } else {
                day = String.valueOf(d);
            }
        }  else {
            second = "00";
            minute = "00";
            hour = "00";
            day = "00";
            milliSecond="000";
        }
        return new String[] { day, hour, minute, second,milliSecond };
    }
    public interface TimeCallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * 时间比较
     */
    public static boolean compareTime(String DATE1, String DATE2) {
        // Same rule as TimeCount.compareTime: false when DATE2 is under 30 minutes after DATE1 or
        // not after it, true otherwise or when parsing fails; the split into days, hours, minutes
        // and seconds is also printed to standard output.
        boolean result = true;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            long diff =dt2.getTime() - dt1.getTime();
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff/ (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (diff/1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            System.out.println(day+"天"+hour+"小时"+min+"分"+s + "秒");
            if (day <= 0 && hour <= 0 && min < 30) {
                result = false;
            }

        } catch (Exception exception) {

        }
        return result;
    }
}
