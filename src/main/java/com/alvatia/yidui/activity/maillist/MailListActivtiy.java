package com.alvatia.yidui.activity.maillist;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvatia.yidui.R;
import com.alvatia.yidui.adapter.BaseTabAdapter;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.Util;
import com.alvatia.yidui.widget.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.List;

/**
 * Address book: reads the phone's contacts, uploads them, then shows two tabs, the contacts grouped
 * by letter and the invitation dynamics. Without the contacts permission the empty layout asks for
 * it.
 */
public class MailListActivtiy extends BaseActivity {

    @BindView(R.id.tv_title_back)
    TextView tvTitleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.new_stl_ranklist)
    SlidingTabLayout2 tabLayout;
    @BindView(R.id.no_data_layout)
    RelativeLayout no_data_layout;
    @BindView(R.id.btn)
    TextView btn;

    private static final int REQUEST_CONTACTS = 302;

    private BaseTabAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MyContactsFragment contactsFragment;
    private ContactsDynamicFragment dynamicFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mail_list);
        tvTitleCenter.setText("通讯录");
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContacts();
            }
        });

        contactsFragment = new MyContactsFragment();
        dynamicFragment = new ContactsDynamicFragment();
        titles.add(0, "我的通讯录");
        titles.add(1, "通讯录动态");
        fragments.add(0, contactsFragment);
        fragments.add(1, dynamicFragment);
        adapter = new BaseTabAdapter(getSupportFragmentManager());
        adapter.getData(fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void initData() {
        if (Util.getWrite(this, Manifest.permission.READ_CONTACTS)) {
            uploadContacts();
        } else {
            // The button asks for the permission.
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

    private void requestContacts() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CONTACTS) return;
        if (Util.getWrite(this, Manifest.permission.READ_CONTACTS)) {
            uploadContacts();
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            toast("请允许读取通讯录");
        }
    }

    /**
     * Sends the phone's contacts as a JSON array of {user_name, mobile}.
     */
    private void uploadContacts() {
        JSONArray book = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) continue;
                JSONObject contact = new JSONObject();
                contact.put("user_name", cursor.getString(0) == null ? "" : cursor.getString(0));
                contact.put("mobile", number.replaceAll("[^0-9]", "").replaceFirst("^(00)?86(?=1\\d{10}$)", ""));
                book.add(contact);
            }
        } catch (Exception e) {
            LogUtil.e("maillist", "read contacts : " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        if (book.isEmpty()) {
            no_data_layout.setVisibility(View.VISIBLE);
            btn.setText("通讯录为空，重新读取");
            return;
        }
        no_data_layout.setVisibility(View.GONE);
        showWaitDialog();
        HttpMethod.updateUserPhoneList(this, book.toJSONString(), this);
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_UPDATE_USER_PHONELIST:
                contactsFragment.onRefresh();
                dynamicFragment.onRefresh();
                HttpMethod.getMsgShare(this, this);
                break;
            case HttpMethod.HTTP_USER_MSG_SHARE:
                JSONObject state = null;
                try {
                    state = JSONObject.parseObject(result);
                } catch (Exception e) {
                    LogUtil.e("maillist", "share state : " + e.getMessage());
                }
                if (state == null) return;
                // Contacts count on the first tab, registered contacts on the second.
                tabLayout.setCount(state.getIntValue("contact_num"), 0);
                tabLayout.setCount2(1, state.getIntValue("register_num"));
                tabLayout.notifyDataSetChanged(1);
                break;
        }
    }
}
