/*
 * An LtAdapter built from the context over one list and one item layout. Each holder wraps a row
 * that autoInflate inflates from itemLayoutId, the count comes from ListUtil.getSize, and binding
 * passes the view, element and position to setData.
 */
package com.alvatia.yidui.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.alvatia.yidui.utils.autoInflate
import com.alvatia.yidui.utils.ListUtil
import com.lt.ltviews.lt_recyclerview.LtAdapter

abstract class BaseLtAdapterOneTypeHaveDown<T>(val context: Context, val list: ArrayList<T>?, val itemLayoutId: Int) : LtAdapter(context) {

    override fun onLtBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast holds because onLtCreateViewHolder always creates a BaseLtViewHolder; a null
        // list throws here.
        setData((holder as BaseLtViewHolder).itemView, list!![position], position)
    }

    override fun getLtItemCount(): Int {
        return ListUtil.getSize(list)
    }

    override fun onLtCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return BaseLtViewHolder(parent?.autoInflate(itemLayoutId)!!)
    }

    abstract fun setData(v: View, b: T, i: Int)
}
