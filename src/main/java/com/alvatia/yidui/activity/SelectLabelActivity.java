/*
 * Lets a newly registered user pick up to nine interest labels and then completes registration
 * with them. initData loads the label groups and the reply fills a RecyclerView. Each group row
 * then draws its labels into a flow layout, and that flow layout reads and updates the shared
 * selection map. Tapping right_LL joins the selected ids and sends the phone or WeChat
 * registration. Its success stores the user, configures push and analytics, closes every activity
 * and opens MainActivity.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.SelectLabelBean;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.view.MyFlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//注册时选择标签
public class SelectLabelActivity extends BaseActivity {

    /**
     * Selected labels keyed by name, each holding its id. Labels that share a name therefore share
     * one entry and one selected state.
     */
    Map<String, Integer> map = new HashMap<>();
    LinearLayout left_LL;
    TextView tvTitle;

    TextView tvRight;

    RecyclerView rc;
    List<SelectLabelBean> list;
    BaseQuickAdapter adapter;

    private String selectType;//当前身份

    /**
     * 2 means a WeChat sign-up. In that case openid and unionid are read from the intent and sent
     * with the registration.
     */
    public int type;
    public String openid;
    public String unionid;
    private int register_type;
    private String phone;
    private String code;

    /**
     * Reads the launch extras, with type and register_type defaulting to 1 when absent. left_LL is
     * hidden, so the back case in onViewClicked cannot be reached by tapping it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_label);
        left_LL.setVisibility(View.GONE);
        type = getIntent().getIntExtra("type", 1);
        register_type = getIntent().getIntExtra("register_type", 1);
        code = getIntent().getStringExtra("code");

        if (type == 2) {
            openid = getIntent().getStringExtra("openid");//微信id
            unionid = getIntent().getStringExtra("unionid");//微信id
        }

        selectType = getIntent().getStringExtra("selectThe");//当前身份
        phone = getIntent().getStringExtra("phone");//手机号



        initRecyleView();
    }

    //RecyleView初始化
    private void initRecyleView() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<SelectLabelBean>();
        // Each row is one label group: its name goes in tv, and its child labels are added to the
        // flow layout.
        adapter = new BaseQuickAdapter<SelectLabelBean, BaseViewHolder>(list, R.layout.item_label_flowlayout) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectLabelBean item) {
                helper.setText(R.id.tv, item.getName());
                MyFlowLayout f = helper.getView(R.id.flowlayout);
                // A reused row still holds the labels of its last bind.
                f.removeAllViews();


                for (final SelectLabelBean.ErBean bean : item.getEr()) {
                    View child = addView(bean);
                    f.addView(child);
                }
            }
        };
        rc.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The wait dialog is closed in the HTTP_REGISTER_USER_LABEL and HTTP_PHONE_WX_REGISTER
        // branches.
        showWaitDialog();
        HttpMethod.getRegisterUserLabel(this,this);

    }
    //添加
    private View addView(SelectLabelBean.ErBean bean) {
        View child = LayoutInflater.from(this).inflate(R.layout.item_label, null);
        AutoUtils.autoSize(child);
        TextView tv = child.findViewById(R.id.tv);
        ImageView iv = child.findViewById(R.id.iv);

        tv.setText(bean.getName());
        tv.setSelected(map.containsKey(bean.getName()));

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.containsKey(bean.getName())) {
                    map.remove(bean.getName());
                    tv.setSelected(false);
                } else {
                    // A tenth tap is refused with a toast. For example, with 9 entries, map.size()
                    // < 9 fails and nothing is added, while deselecting always works.
                    if (map.size() < 9) {
                        map.put(bean.getName(), bean.getId());
                        tv.setSelected(true);
                    } else {
                        Toast.makeText(SelectLabelActivity.this, "最多选择9个标签", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return child;
    }

    /**
     * Handles taps from the two views bound by SelectLabelActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.right_LL:
                if (map.size() > 0) {
                    Iterator iter = map.entrySet().iterator();
                    // Builds a comma-wrapped id list, for example ids 3 and 7 give ",3,7,". The
                    // order follows HashMap iteration, not tap order.
                    String ids = ",";
                    while (iter.hasNext()) {
                        Map.Entry<String, Integer> entry = (Map.Entry) iter.next();
                        Integer val = entry.getValue();
                        ids = ids + val + ",";
                    }
                    showWaitDialog();

                    // register_type is sent as text. unionid and openid are sent only when type is
                    // 2, and are empty strings otherwise.
                    HttpMethod.phoneWXRegister(this,code,phone,selectType,ids
                            ,register_type+"",type==2?unionid:"",type==2?openid:"",this);


                } else {
                    toast("至少选择一个标签");
                }
                break;
            default:
                break;
        }

    }



    @Override
    public void onhttpSuccess(String json, int tag) {
        super.onhttpSuccess(json, tag);
        // HTTP_REGISTER_USER_LABEL and HTTP_USER_LABEL both replace the list with a fresh parse;
        // only HTTP_REGISTER_USER_LABEL closes the wait dialog.
        switch (tag) {

            // Replaces the list reference and hands the new list to the adapter, and closes the
            // wait dialog opened in initData.
            case HttpMethod.HTTP_REGISTER_USER_LABEL://获取标签
                dismissWaitDialog();
                list = JSONArray.parseArray(json, SelectLabelBean.class);
                adapter.setNewData(list);

                break;

            case HttpMethod.HTTP_USER_LABEL://获取标签
                list = JSONArray.parseArray(json, SelectLabelBean.class);
                adapter.setNewData(list);

                break;
            // Goes to MainActivity with yici set to "0" and closes this screen.
            case HttpMethod.HTTP_UP_LABEL:
                Bundle yiciBundle = new Bundle();
                yiciBundle.putString("yici", "0");
                jump(MainActivity.class, yiciBundle);
                finish();
                break;


            // Closes the wait dialog opened before phoneWXRegister and stores the returned user.
            // It then repeats the push and analytics setup that RegiterActivity does after
            // registration.
            case HttpMethod.HTTP_PHONE_WX_REGISTER://注册
                dismissWaitDialog();

                User user = JSONObject.parseObject(json, User.class);
                mUser.setUser(user);
                mUser.setLogin(1);
                MobclickAgent.onProfileSignIn(mUser.getUserId() + "");
                mUser.setRongToken(user.getR_token());
                App.getInstance().isNeedConnect = true;
                JPushInterface.setAlias(SelectLabelActivity.this, 111, user.getId() + "");
                Set<String> set = new HashSet<>();
                set.add(mUser.getUser().getType());
                JPushInterface.setTags(SelectLabelActivity.this, 121, set);
                //跳转

                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("yici", "0");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }

    }
}
