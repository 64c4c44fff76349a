/*
 * Shows a matching-settings screen with two on/off switches and a list of label groups whose chips
 * can be picked while edit mode is on. initView computes one shared left margin and sets up the
 * RecyclerView. initData starts two requests: the label list, which comes back through
 * onhttpSuccess, and the switch states, which come back through a separate OkHttp call. Chip taps
 * keep each label bean's state and the name-to-id map in step, and onViewClicked joins the map
 * into an id string and uploads it when edit mode is turned off. Switch taps flip a 0/1 flag and
 * send it at once through HttpMethod.getPiPei.
 */
package com.alvatia.yidui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.AnsynHttpRequest;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.SelectLabelBean;
import com.alvatia.yidui.model.SelectLabelTopBean;
import com.alvatia.yidui.utils.ScreenPxdpUtils;
import com.alvatia.yidui.utils.ToastUtil;
import com.alvatia.yidui.view.MyFlowLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Answers come back through onhttpSuccess and are told apart by apiCode.
 */
public class MatchingSettingActivity extends BaseActivity implements View.OnClickListener,AnsynHttpRequest.ObserverCallBack {


    ImageView ivLeft;
    TextView tvLeft;
    LinearLayout leftLL;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvRight;
    LinearLayout rightLL;
    CheckBox cbSwitchNight;
    CheckBox cbAll;
    TextView tvSave;
    RecyclerView rc;
    TextView tv_shenfen;
    TextView lefttv;
    TextView tv_adad;
    TextView tv_ad;
    TextView tv12;
    List<SelectLabelBean> list;
    BaseQuickAdapter adapter;
    /**
     * Selected labels, keyed by name and mapped to id; a name is present only while its chip is
     * selected. Two labels with the same name share one entry, and the later one's id replaces the
     * earlier.
     */
    Map<String, Integer> map = new HashMap<>();
    /**
     * Edit mode: chip taps are ignored while this is false, and onViewClicked flips it.
     */
    boolean isUpdata = false;
    /**
     * Each flag holds 0 or 1; it is first set from the server in getLableTop and then flipped
     * locally by onClick.
     */
    private int expand_open = 0;    //夜晚打招呼
    private int contact_open = 0;  //  屏蔽所有但可联系的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Left margin in pixels, shared by the four header text views and every row title.
     */
    private int width;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_matching_setting);
         // Half of the width left after a 348dp block: on a 1080px-wide screen with density 3,
         // (1080 - 1044) / 2 = 18px.
         width = (int) ((ScreenPxdpUtils.getScreenWidth(this)
                - 348 * ScreenPxdpUtils.density) / 2);
        Log.e("wi", width + "");
        tvTitle.setText(R.string.matching_setting);
        leftLL.setOnClickListener(this);
        cbSwitchNight.setOnClickListener(this);
        cbAll.setOnClickListener(this);
        tv_shenfen.setText(mUser.getUser().getType());
        initRecyleView();

        // The four header views get the same margin as the row titles set in convert, so they line
        // up.
        RelativeLayout.LayoutParams paramss = (RelativeLayout.LayoutParams) lefttv.getLayoutParams();
        paramss.leftMargin = width;
        lefttv.setLayoutParams(paramss);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_adad.getLayoutParams();
        params.leftMargin = width;
        tv_adad.setLayoutParams(params);
        RelativeLayout.LayoutParams param1s = (RelativeLayout.LayoutParams) tv_ad.getLayoutParams();
        param1s.leftMargin =width;
        tv_ad.setLayoutParams(param1s);
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) tv12.getLayoutParams();
        param1.leftMargin =width;
        tv12.setLayoutParams(param1);

    }

    @Override
    protected void initData() {
        showWaitDialog();
        // Two requests run at once. The label list comes back through onhttpSuccess
        // (HTTP_USER_LABEL). The switch states come back through a separate OkHttp call.
        HttpMethod.getUserLabel(this, this);
        getLableTop();

    }

    private void initRecyleView() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // Each row shows a group name and that group's child labels as chips in a MyFlowLayout;
        // setNewData in onhttpSuccess swaps in the parsed groups.
        adapter = new BaseQuickAdapter<SelectLabelBean, BaseViewHolder>(list, R.layout.item_label_flowlayoutthree) {


            @Override
            protected void convert(BaseViewHolder holder, SelectLabelBean item) {
                holder.setText(R.id.tv, item.getName());
                MyFlowLayout view = holder.getView(R.id.flowlayout);
                // The flow layout is cleared first, so a recycled row shows only this item's chips.
                view.removeAllViews();
                // One chip per child label; addView also adds the label to the map or removes it,
                // according to the label's state.
                for (SelectLabelBean.ErBean erBean : item.getEr()) {
                    view.addView(addView(erBean));
                }
                TextView viewById = holder.getView(R.id.tv);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
                params.leftMargin = width;
                viewById.setLayoutParams(params);

            }
        };
        rc.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            // Only the local flag is flipped and sent with type 1; the checkbox's own checked
            // state is never read here.
            case R.id.cb_switch_night:
                if (expand_open == 0) {
                    expand_open = 1;
                } else {
                    expand_open = 0;
                }
                HttpMethod.getPiPei(this, this, 1, expand_open);
                break;
            // Same as the night switch, but sent with type 2.
            case R.id.cb_all:
                if (contact_open == 0) {
                    contact_open = 1;
                } else {
                    contact_open = 0;
                }
                HttpMethod.getPiPei(this, this, 2, contact_open);
                break;
        }
    }

    /**
     * Builds one chip for a child label. The tap listener captures this bean, so a state written
     * by a tap is still there when the row is bound again.
     */
    private View addView(final SelectLabelBean.ErBean bean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_label, null);
        AutoUtils.autoSize(inflate);
        final TextView tv = inflate.findViewById(R.id.tv);
        final ImageView iv = inflate.findViewById(R.id.iv);
        // Binding a chip syncs the map from the label's state, which the taps below keep up to
        // date, so a re-bound label keeps its unsaved edit.
        if (bean.getState() == 1) {
            map.put(bean.getName(), bean.getId());
            tv.setSelected(true);
            iv.setVisibility(View.VISIBLE);
        } else {
            map.remove(bean.getName());
            tv.setSelected(false);
            iv.setVisibility(View.INVISIBLE);
        }
        tv.setText(bean.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode a tap changes nothing.
                if (isUpdata) {
                    if (map.containsKey(bean.getName())) {
                        map.remove(bean.getName());
                        bean.setState(0);
                        tv.setSelected(false);
                        iv.setVisibility(View.INVISIBLE);
                    } else {
                        // An add is refused once 9 names are already in the map, while a removal
                        // always goes through.
                        if (map.size() >= 9) {
                            ToastUtil.showToast("最多选9个");
                            return;
                        }
                        map.put(bean.getName(), bean.getId());
                        bean.setState(1);
                        tv.setSelected(true);
                        iv.setVisibility(View.VISIBLE);

                    }

                }
            }
        });

        return inflate;
    }

//编辑
    public void onViewClicked() {
        // Entering edit mode only changes the button text; leaving it builds the id string and
        // uploads it.
        isUpdata = !isUpdata;
        tvSave.setText(isUpdata ? "点击保存":"点击编辑");
        if (!isUpdata) {
            String s = "";
            // Each id is followed by a comma, after a leading comma, e.g. {A=5, B=7} gives ",5,7,"
            // in the map's iteration order.
            if (map.size() != 0) {
                         s = ",";
                for (Map.Entry<String, Integer> stringIntegerEntry : map.entrySet()) {
                    s+=stringIntegerEntry.getValue()+",";
                }
            }else {
                toast("至少选择一个标签");

            }

            showWaitDialog();
            HttpMethod.getUpLabel(this, this,s);
        }

    }

    @Override
    public void onhttpSuccess(String httpResult, int apiCode) {
        super.onhttpSuccess(httpResult, apiCode);
        switch (apiCode) {
            case HttpMethod.HTTP_USER_LABEL:
                // The groups are parsed from a JSON array, and the adapter rebinds its rows, which
                // updates the map for each label that gets bound.
                list = JSONArray.parseArray(httpResult, SelectLabelBean.class);
                adapter.setNewData(list);
                break;
            case HttpMethod.HTTP_UP_LABEL:
                toast("保存成功");
                break;
        }
    }

    /**
     * Posts uid and token, passed through AnsynHttpRequest.encryption, with OkHttp directly
     * instead of through HttpMethod. onError does nothing, so after a failure both flags stay 0
     * and the checkboxes keep their layout state.
     */
    private void getLableTop() {
        HashMap<String,String> params = new HashMap<>();
        params.put("uid", UserInfoCache.init().getUserId() + "");
        params.put("token", UserInfoCache.init().getUserToken());
        Map<String, String> encryption = AnsynHttpRequest.encryption(params);
        OkHttpUtils.post().url("https://api.matchapp.example/api1/user/user_label").params(encryption).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Each checkbox is shown checked when its flag is 0 and unchecked when it is 1.
                SelectLabelTopBean selectLabelTopBean = JSON.parseObject(response, SelectLabelTopBean.class);
                expand_open = selectLabelTopBean.getHead().getIs_expand();
                contact_open = selectLabelTopBean.getHead().getIs_contact();
                if (contact_open == 0) {
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
                if (expand_open == 0) {
                    cbSwitchNight.setChecked(true);
                } else {
                    cbSwitchNight.setChecked(false);
                }
            }
        });
    }
}
