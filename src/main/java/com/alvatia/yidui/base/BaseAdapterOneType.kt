/*
 * A RecyclerView adapter over one nullable list and one item layout, whose item count comes from
 * ListUtil.getSize and whose bind step passes the row view, element and position to the abstract
 * setData.
 */
package com.alvatia.yidui.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alvatia.yidui.utils.ListUtil

abstract class BaseAdapterOneType<T>(val context: Context, val list: ArrayList<T>?, val itemLayoutId: Int) :
        RecyclerView.Adapter<BaseLtViewHolder>() {

    final override fun onBindViewHolder(holder: BaseLtViewHolder?, position: Int) {
        // The holder and list are forced non-null, so binding while list is null throws instead of
        // skipping the row.
        setData(holder!!.itemView, list!![position], position)
    }

    override fun getItemCount(): Int {
        return ListUtil.getSize(list)
    }

    abstract fun setData(v: View, b: T, i: Int)
}
