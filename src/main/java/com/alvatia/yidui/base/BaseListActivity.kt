/*
 * A generic paged list screen. initData sets up the title bar, picks an adapter based on isUp(),
 * and configures the LTRecyclerView as a vertical grid using lineNum() and an empty-state text
 * chosen by getType(). It then shows the wait dialog and calls getData4Http(), where subclasses
 * send the request using the shared page field. Results come back through onhttpSuccess, which
 * parses a JSON array into getClazz() objects and either replaces mList on page 1 or appends to
 * it. down() resets page to 1 and refetches, while up() moves to the next page; responses whose
 * requestCode differs from getHttpType() go only to the inherited handlers.
 */
package com.alvatia.yidui.base

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alvatia.yidui.R
import com.alvatia.yidui.utils.LogUtil
import com.lt.ltviews.lt_listener.OnUpAndDownListener
import com.lt.ltviews.lt_recyclerview.LTRecyclerView
import com.lt.ltviews.lt_recyclerview.LtAdapter
import com.lt.ltviews.lt_recyclerview.LtrvOrientation
import com.umeng.analytics.MobclickAgent

/**
 * Desc:列表activity
 */
abstract class BaseListActivity<T> : BaseActivity(), OnUpAndDownListener {
    lateinit var recycleView: LTRecyclerView
    var adapter: LtAdapter? = null
    val mList = ArrayList<T>()
    /**
     * A 1-based page index read by getData4Http(). up() increments it, down() resets it to 1, and
     * a failed or unparseable later page steps it back by one.
     */
    var page = 1
    /**
     * The expected page size. Example: after two full pages mList holds 20 items, 20 % 10 == 0, so
     * up() requests page 3.
     */
    var MAX = 10
    var iv: ImageView? = null
    /**
     * Assigned only in initData, and both HTTP callbacks read it, so a response arriving before
     * initData would hit an uninitialised lateinit.
     */
    lateinit var srl: SwipeRefreshLayout

    abstract fun getClazz(): Class<T>

    abstract fun setData(v: View, b: T, i: Int)

    open fun getNoItemView(): View? {
        return null
    }

    open fun isDown(): Boolean {
        return true
    }

    open fun isUp(): Boolean {
        return true
    }

    open fun lineNum(): Int {
        return 1
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ltrecyclerview)
        iv = findViewById<ImageView>(R.id.empty_iv)

    }

    abstract fun getActivityTitle(): String

    abstract fun getLayoutId(): Int
    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = getActivityTitle()
        findViewById<LinearLayout>(R.id.left_LL).setOnClickListener {
            this@BaseListActivity.finish()
        }
        recycleView = findViewById<LTRecyclerView>(R.id.rv)
        // When isUp() is true the HaveDown adapter is used and later fed setRefresh; otherwise the
        // NoDown adapter only receives notifyDataSetChanged in onhttpSuccess.
        adapter = if (isUp())
            object : BaseLtAdapterOneTypeHaveDown<T>(this, mList, getLayoutId()) {
                override fun setData(v: View, b: T, i: Int) {
                    this@BaseListActivity.setData(v, b, i)

                }
            }
        else object : BaseLtAdapterOneTypeNoDown<T>(this, mList, getLayoutId()) {
            override fun setData(v: View, b: T, i: Int) {
                this@BaseListActivity.setData(v, b, i)
            }
        }
        // getType() only chooses the empty-list hint text. Codes 1 to 4 each have their own text
        // and any other value falls back to the generic one, and every branch keeps the
        // SwipeRefreshLayout returned by the recycler view.
        if (getType() == 1) {
            srl =
                    findViewById<LTRecyclerView>(R.id.rv).setRVOrientation(this, LtrvOrientation.VERTICAL_GRIDVIEW, lineNum())
                            .setNoItemText("可在“VIP中心”，开通VIP服务").setOnUpAndDownListener(this).swipeRefreshLayout
        } else if (getType() == 2) {
            srl =
                    findViewById<LTRecyclerView>(R.id.rv).setRVOrientation(this, LtrvOrientation.VERTICAL_GRIDVIEW, lineNum())
                            .setNoItemText("主人，您在首页右滑的卡片信息在此处展示哦").setOnUpAndDownListener(this).swipeRefreshLayout
        } else if (getType() == 3) {
            srl =
                    findViewById<LTRecyclerView>(R.id.rv).setRVOrientation(this, LtrvOrientation.VERTICAL_GRIDVIEW, lineNum())
                            .setNoItemText("点首页右下角“+”，发布业务需求").setOnUpAndDownListener(this).swipeRefreshLayout
        } else if (getType() == 4) {
            srl =
                    findViewById<LTRecyclerView>(R.id.rv).setRVOrientation(this, LtrvOrientation.VERTICAL_GRIDVIEW, lineNum())
                            .setNoItemText("首页“+”处，发布优质项目，更多人会订阅您").setOnUpAndDownListener(this).swipeRefreshLayout
        } else srl =
                findViewById<LTRecyclerView>(R.id.rv).setRVOrientation(this, LtrvOrientation.VERTICAL_GRIDVIEW, lineNum())
                        .setNoItemText("暂无数据").setOnUpAndDownListener(this).swipeRefreshLayout
        // If isDown() is false, the swipe refresh layout is disabled.
        if (!isDown())
            srl.isEnabled = false

        var noItemView = getNoItemView()

        // A view from getNoItemView() is applied only when it is non-null; otherwise the hint text
        // set above stays in place.
        if (noItemView != null) findViewById<LTRecyclerView>(R.id.rv).setNoItemView(noItemView)
        findViewById<LTRecyclerView>(R.id.rv).setAdapter(adapter)
        // page is still 1 at this point, so the first response clears mList and fills it.
        showWaitDialog()
        getData4Http()
    }


    override fun onhttpSuccess(data: String?, requestCode: Int) {
        super.onhttpSuccess(data, requestCode)
        // Responses for other request codes skip the list handling, and the refresh indicator is
        // not stopped for them.
        if (requestCode == getHttpType()) {
            srl.isRefreshing = false;
            var objList: List<T>? = null
            try {
                objList = JSONObject.parseArray(data, getClazz())
            } catch (e: Exception) {
                if (!TextUtils.isEmpty(data)) {
                    LogUtil.e("lllttt", "onhttpFailed : " + e.message)
                }
                // Unparseable data leaves the list untouched, undoes the page++ from up() and ends
                // the load-more so the next scroll retries; only non-empty data is logged.
                if (page != 1) {
                    page--
                    adapter?.setRefresh(true)
                }
                return
            }

            // Page 1 (the first load or a pull-down) replaces the contents, and later pages
            // append. A null parse result on page 1 therefore leaves the list empty.
            if (page == 1) mList.clear()
            if (objList != null) mList.addAll(objList)
            // Runs after every accepted response, for page 1 and later pages alike, with mList
            // already updated.
            addHeadView()
            if (isUp()) {
                // Load-more stays enabled only when a full page arrived. With MAX at 10, 10 items
                // pass true and 7 pass false.
                adapter?.setRefresh(objList != null && objList.size == MAX)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun onhttpFailed(message: String?, requestCode: Int, code: String?) {
        super.onhttpFailed(message, requestCode, code)
        if (requestCode == getHttpType()) {
            // Undoes the page++ from up() so the next attempt requests the same page. Unlike
            // success, the refresh indicator below is stopped whatever the requestCode.
            if (page != 1) page--
        }
        srl.isRefreshing = false;
    }

    /**
     * 若需要添加头部等其他itemview，则可重写此方法
     */
    open fun addHeadView() {


    }

    abstract fun getType(): Int

    abstract fun getHttpType(): Int
    abstract fun getData4Http()
    override fun up() {
        if (!isUp()) return
        // Paging assumes pages of MAX (10) items: a list size that is not a multiple of MAX means the
        // last page was short, so no further page is requested.
        if (mList.size % MAX != 0) return
        page++
        getData4Http()
    }

    override fun down() {
        // Because page is 1, onhttpSuccess clears mList before adding the fresh results.
        page = 1
        getData4Http()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later callbacks reach the adapter only through the null-safe ?. calls, so they do
        // nothing once it is cleared here.
        adapter = null

    }

    override fun onResume() {
        super.onResume()
        // Reports the page's resume and pause to the MobclickAgent analytics SDK; the calls in
        // onResume and onPause form a pair.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
