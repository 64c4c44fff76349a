/*
 * The same one-layout LtAdapter as BaseLtAdapterOneTypeHaveDown, except that the LtAdapter
 * constructor receives a new View made from the context rather than the context itself.
 * BaseListActivity uses it when isUp() is false.
 */
package com.alvatia.yidui.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.alvatia.yidui.utils.autoInflate
import com.alvatia.yidui.utils.ListUtil
import com.lt.ltviews.lt_recyclerview.LtAdapter

abstract class BaseLtAdapterOneTypeNoDown<T>(val context: Context, val list: ArrayList<T>?, val itemLayoutId: Int) : LtAdapter(View(context)) {
    override fun onLtBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        setData((holder as BaseLtViewHolder).itemView, list!![position], position)
    }

    override fun getLtItemCount(): Int {
        return ListUtil.getSize(list)
    }

    override fun onLtCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent must be non-null, otherwise the !! throws before the holder is created.
        return BaseLtViewHolder(parent?.autoInflate(itemLayoutId)!!)
    }

    abstract fun setData(v: View, b: T, i: Int)
}
