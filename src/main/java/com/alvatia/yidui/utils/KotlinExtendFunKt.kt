/*
 * Extension helpers for Android views and bundles: inflating layouts, loading images through Glide
 * with optional crop, circle and error settings, setting TextView text, and writing typed values
 * into a Bundle.
 */
package com.alvatia.yidui.utils

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.alvatia.yidui.view.GlideCircleTransform
import com.zhy.autolayout.utils.AutoUtils
import java.io.Serializable

/**
 * Passes this as parent so the layout params resolve, but attachToRoot is false, so the caller
 * must add the view itself.
 */
fun ViewGroup.inflate(id: Int): View = LayoutInflater.from(context).inflate(id, this, false)

fun ViewGroup.autoInflate(id: Int): View = LayoutInflater.from(context).inflate(id, this, false).apply {
    // Rescales the freshly inflated tree before it is returned.
    AutoUtils.autoSize(this)
}

fun ImageView.loadUrl(url: String?, isCenter:Boolean = false, isYuan:Boolean = false, errorImgId:Int = 0) {
    val request = Glide.with(context).load(url)
    if(isCenter){
        request.centerCrop()
    }
    if(isYuan){
        request.transform(GlideCircleTransform(context))
    }
    // Zero means no error image is set.
    if(errorImgId != 0){
        request.error(errorImgId)
    }
    // Options mutate the same request, and dontAnimate turns off the fade-in.
    request.dontAnimate().into(this)
}

fun ImageView.loadId(id: Int, isCenter:Boolean = false, isYuan:Boolean = false) {
    val request = Glide.with(context).load(id)
    if(isCenter){
        request.centerCrop()
    }
    if(isYuan){
        request.transform(GlideCircleTransform(context))
    }
    request.dontAnimate().into(this)
}

fun TextView.st(s: String?) {
    text = s
}

fun TextView.st(id: Int) {
    st(context.getString(id))
}

fun <T> Bundle.put(key: String, t: T): Bundle = this.apply {
    // Order matters: String and boxed numbers are also Serializable, so they must match earlier
    // branches. Any other type is skipped without error.
    when (t) {
        is String -> putString(key, t)
        is Boolean -> putBoolean(key, t)
        is Int -> putInt(key, t)
        is Long -> putLong(key, t)
        is Float -> putFloat(key, t)
        is Double -> putDouble(key, t)
        is Parcelable -> putParcelable(key, t)
        is Serializable -> putSerializable(key, t)
    }
}
