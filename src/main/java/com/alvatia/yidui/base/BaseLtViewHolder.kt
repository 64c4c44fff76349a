/*
 * A plain RecyclerView holder that only wraps the inflated row view.
 */
package com.alvatia.yidui.base

import android.support.v7.widget.RecyclerView
import android.view.View

class BaseLtViewHolder(view: View) : RecyclerView.ViewHolder(view)
