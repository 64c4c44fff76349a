/*
 * Runs a CountDownTimer that either drives a TextView, disabling it and showing the seconds left,
 * then re-enabling it with a retry label at the end, or forwards each tick and the finish to a
 * TimeCallBack. Each constructor sets only one of the two, so only one kind of output is produced;
 * start() is inherited from CountDownTimer.
 */
package com.alvatia.yidui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCount extends CountDownTimer {
    TextView tv;
    private TimeCallBack timeCallBack;

    public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }
    public TimeCount(long millisInFuture, long countDownInterval, TimeCallBack timeCallBack) {
        super(millisInFuture, countDownInterval);
       this.timeCallBack = timeCallBack;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if(timeCallBack!=null){
            timeCallBack.onFinish();
        }
        if(tv!=null) {
            tv.setText("重新获取");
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
            // Integer division floors the remaining time to whole seconds: 59,500 ms shows 59.
            tv.setText("已发送("+millisUntilFinished / 1000 + ")");
        }

    }

    public interface TimeCallBack {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * 时间比较
     */
    public static boolean compareTime(String DATE1, String DATE2) {
        // Returns false when DATE2 is less than 30 minutes after DATE1, including when it is equal
        // or earlier, and true otherwise; a parse failure is swallowed and also yields true. For
        // example 10:00 to 10:45 on the same day gives min 45 and returns true.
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
