package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.adapter.SelectImageAdapter;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.ScreenPxdpUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Feedback: a text, an optional contact phone and up to 4 pictures.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout leftLL;
    private TextView tvTitle;
    private EditText etContent;
    private RecyclerView rcImage;
    private EditText etPhone;
    private TextView tvSubmit;

    /**
     * Also the grid's column count and the picker's limit, so every picture fits in one row.
     */
    private static final int MAX_IMAGES = 4;
    private static final int PHOTO_CODE = 201;

    private List<String> images = new ArrayList<>();
    private SelectImageAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        leftLL = findViewById(R.id.left_LL);
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_feedback_content);
        rcImage = findViewById(R.id.rc_feedback_image);
        etPhone = findViewById(R.id.et_feedback_phone);
        tvSubmit = findViewById(R.id.tv_feedback_submit);
        // The picture tiles are sized from these statics.
        ScreenPxdpUtils.getInstance(this);
        tvTitle.setText("意见反馈");
        leftLL.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        adapter = new SelectImageAdapter(this, images, MAX_IMAGES);
        adapter.setOnClick(new SelectImageAdapter.OnClick() {
            @Override
            public void onClick(int type, int position) {
                // Type 1 opens the picker for the free slots only; with 1 picture chosen it allows
                // 3 more.
                if (type == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(MAX_IMAGES - images.size())
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start(FeedbackActivity.this, PHOTO_CODE);
                } else if (type == 2 && position < images.size()) {
                    images.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rcImage.setLayoutManager(new GridLayoutManager(this, MAX_IMAGES));
        rcImage.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.tv_feedback_submit:
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入反馈内容");
                    return;
                }
                showWaitDialog();
                // The phone may be empty; the pictures go as the local paths returned by the
                // picker.
                HttpMethod.getFeedback(this, this, content, etPhone.getText().toString().trim(), images);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or no data leaves the pictures unchanged.
        if (requestCode != PHOTO_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) return;
        for (String photo : photos) {
            // Extra photos past MAX_IMAGES are dropped, so the list never grows beyond 4.
            if (images.size() < MAX_IMAGES) images.add(photo);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        if (requestCode == HttpMethod.HTTP_FEED_BACK) {
            toast("提交成功，感谢您的反馈");
            finish();
        }
    }
}
