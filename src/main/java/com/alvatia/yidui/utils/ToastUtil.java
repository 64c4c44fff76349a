/*
 * Reuses one static Toast so that a new message replaces the text already showing instead of
 * queuing another toast.
 */
package com.alvatia.yidui.utils;

import android.content.Context;
import android.widget.Toast;

import com.alvatia.yidui.app.App;

public class ToastUtil {
	private static Toast toast;

	 public static void showToast(String str){
	        if (null == toast){
	            // The Toast is built once from the application context; later calls here keep its
	            // current duration, which may be one set by the three-argument overload.
	            toast = Toast.makeText(App.getInstance().getApplicationContext(),str, Toast.LENGTH_SHORT);
	        }
	        toast.setText(str);
	        toast.show();
	    }
	public static void showToast(Context context, CharSequence text, int duration) {
	      if (toast == null) {
	          toast = Toast.makeText(context, text, duration);
	      } else {
	          toast.setText(text);
	          toast.setDuration(duration);
	      }
	      toast.show();
	}
}
