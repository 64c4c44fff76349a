/*
 * Builds coloured text for TextViews from three consecutive string parts, and strips unwanted
 * characters from strings. The colouring methods concatenate the parts, attach one
 * ForegroundColorSpan per part by character offsets, and set the result on the view.
 */
package com.alvatia.yidui.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class TextUtil {
	/**
	 * The outer parts get color1 and the middle part color2; each colour must be a string
	 * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException before
	 * the view is touched.
	 */
	public static void textViewShowTwoColor(TextView tv,String st1,String st2,String st3,String color1,String color2){
		String text = st1+st2+st3;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text.toString());
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor(color1));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor(color2));
        spannableString.setSpan(span1, 0, st1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets follow the part lengths: with st1 "ab", st2 "cd" and st3 "e", the spans cover
        // [0,2), [2,4) and [4,5).
        spannableString.setSpan(span2, st1.length(), st1.length()+st2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // a span object can only be attached once, so the third part needs its own
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color1)), st1.length()+st2.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
	}
	
	public static void textViewShowTwoColor(TextView tv,String st1,String st2,String st3,String color1,String color2,String color3){
		String text = st1+st2+st3;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text.toString());
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor(color1));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor(color2));
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor(color3));
        spannableString.setSpan(span1, 0, st1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, st1.length(), st1.length()+st2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span3, st1.length()+st2.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
	}
	
	 /**
	  * Removes every character except ASCII letters, digits, hyphens and CJK ideographs in U+4E00
	  * to U+9FA5, then trims; for example "a b-中!" becomes "ab-中".
	  */
	 public static String stringFilter(String str) throws PatternSyntaxException {

	        String regEx = "[^a-zA-Z0-9\\-\u4E00-\u9FA5]";
	        Pattern p = Pattern.compile(regEx);
	        Matcher m = p.matcher(str);
	        return m.replaceAll("").trim();

	    }
}
