/*
 * Publishes a comment (点评) about another person. The form takes a name, phone, company and text,
 * needs the agreement checkbox, and allows up to four pictures: photo, card, agreement and chat
 * log. Each picture slot starts PhotoPicker with its own request code. onActivityResult previews
 * the pick and records its path and label in files and fileNames. The publish button checks the
 * fields, shows a wait dialog and sends everything through HttpMethod.addComment. The
 * HTTTP_COMMENT_ADD success response shows a toast and finishes the activity.
 */
package com.alvatia.yidui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.ScreenPxdpUtils;
import com.alvatia.yidui.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Description:点评发布
 */
public class NewRemarkActivity extends BaseActivity {

    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.et_new_username)
    EditText etNewUsername;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_new_company)
    EditText etNewCompany;
    @BindView(R.id.et_new_content)
    EditText etNewContent;
    @BindView(R.id.iv_remark_card)
    ImageView ivRemarkCard;
    @BindView(R.id.iv_remark_agreement)
    ImageView ivRemarkAgreement;
    @BindView(R.id.iv_remark_photo)
    ImageView ivRemarkPhoto;
    @BindView(R.id.iv_remark_chat)
    ImageView ivRemarkChat;
    @BindView(R.id.btn_new_issue)
    TextView btnNewIssue;
    @BindView(R.id.ll_remark_chat)
    LinearLayout llRemarkChat;
    @BindView(R.id.ll_remark_agreement)
    LinearLayout llRemarkAgreement;
    @BindView(R.id.ll_remark_card)
    LinearLayout llRemarkCard;
    @BindView(R.id.ll_remark_photo)
    LinearLayout llRemarkPhoto;
    @BindView(R.id.img_layout1)
    RelativeLayout img_layout1;
    @BindView(R.id.img_layout2)
    RelativeLayout img_layout2;
    @BindView(R.id.img_layout3)
    RelativeLayout img_layout3;
    @BindView(R.id.img_layout4)
    RelativeLayout img_layout4;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_back)
    TextView tvTitleBack;
    @BindView(R.id.rb_remark)
    CheckBox rb_remark;

    /**
     * Request codes for the four pickers. onActivityResult maps 1001 to photo, 1002 to card, 1003
     * to agreement and 1004 to chat, and each label goes into fileNames.
     */
    public static int PHOTO_CODE = 1001;
    public static int CARD_CODE = 1002;
    public static int AGREEMENT_CODE = 1003;
    public static int CHAT_CODE = 1004;

    /**
     * Paths of the picked images; fileNames holds the matching labels. Both are created empty in
     * initData and hold at most one entry per label.
     */
    private List<String> files;
    private List<String> fileNames;
    /**
     * These four values are set from the trimmed inputs only when publish is tapped.
     */
    private String user_name;
    private String user_mobile;
    private String user_company;
    private String content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_remark);
        tvTitleCenter.setText("新建点评");
        // The agreement line is drawn in two colours: "同意" in the first colour and "《点评协议》" in the
        // second, both read from string resources.
        TextUtil.textViewShowTwoColor(tvXieyi, "同意", "《点评协议》", "", getResources().getString(R.string.ECF0F1),
                getResources().getString(R.string.B69E4F));
        setViews();
    }

    /*
    * 设置图片宽高
    * */
    public void setViews() {
        // Each of the four slots gets a square side equal to a quarter of the screen width less
        // 75dp. For a 1080px screen at density 3 that is 1080 - 225 = 855, and 855 / 4 = 213 after
        // integer division.
        float screenWidth = (int) (ScreenPxdpUtils.getScreenWidth(this) - 75 * ScreenPxdpUtils.density);
        int a = (int) screenWidth / 4;
        // The cast means each image slot's parent must be a LinearLayout; any other parent type
        // would throw here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_layout1.getLayoutParams();
        layoutParams.width = a;
        layoutParams.height = a;
        img_layout1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) img_layout2.getLayoutParams();
        layoutParams1.width = a;
        layoutParams1.height = a;
        img_layout2.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) img_layout3.getLayoutParams();
        layoutParams2.width = a;
        layoutParams2.height = a;
        img_layout3.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) img_layout4.getLayoutParams();
        layoutParams3.width = a;
        layoutParams3.height = a;
        img_layout4.setLayoutParams(layoutParams3);
    }

    @Override
    protected void initData() {
        files = new ArrayList<>();
        fileNames = new ArrayList<>();
    }

    @Override
    public void onhttpSuccess(String json, int type) {
        // The base class handles the response first, then this screen acts on its own request
        // type.
        super.onhttpSuccess(json, type);
        switch (type) {
            // HTTTP_COMMENT_ADD is the response type of addComment. A success closes the screen, and
            // the wait dialog opened before sending is left to the base class.
            case HttpMethod.HTTTP_COMMENT_ADD:
                //点评发布
                ToastUtils.showShort("发布成功");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs once super.onCreate has returned, and it attaches both the @BindView fields
        // and the @OnClick handler below.
        ButterKnife.bind(this);
    }

    /*
    * 界面控件点击事件
    * */
    @OnClick({R.id.tv_title_back, R.id.tv_xieyi, R.id.ll_remark_chat, R.id.ll_remark_agreement, R.id.ll_remark_card, R.id.ll_remark_photo, R.id.btn_new_issue})
    public void onViewClicked(View view) {
        // Only the agreement case builds an intent; the other cases never read it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_title_back:
                //返回
                finish();
                break;
            case R.id.tv_xieyi:
                //点评协议
                intent = new Intent(this, WebViewActivity.class);
                // The agreement page opens in WebViewActivity, which gets the page address and
                // title as extras.
                intent.putExtra("url", "http://api.app.example/html/comments.html");
                intent.putExtra("title", "软件许可以及服务协议");
                startActivity(intent);
                break;
            // All four picker cases are the same except for the request code. Each picks one image
            // with camera and GIFs allowed and no preview, and the result comes back to
            // onActivityResult under that code.
            case R.id.ll_remark_photo:
                //选择图片
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(NewRemarkActivity.this, PHOTO_CODE);
                break;
            case R.id.ll_remark_card:
                //选择名片
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(NewRemarkActivity.this, CARD_CODE);
                break;
            case R.id.ll_remark_agreement:
                //选择协议
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(NewRemarkActivity.this, AGREEMENT_CODE);
                break;
            case R.id.ll_remark_chat:
                //选择聊天记录
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(NewRemarkActivity.this, CHAT_CODE);
                break;
            case R.id.btn_new_issue:
                //发布
                user_name = etNewUsername.getText().toString().trim();
                user_mobile = etNewPhone.getText().toString().trim();
                user_company = etNewCompany.getText().toString().trim();
                content = etNewContent.getText().toString().trim();

                // The checks run in this order: company not empty, content not empty, agreement
                // checked, then content length. The first failing check shows a toast and stops.
                // Name and phone are never checked and may be sent empty.
                if (TextUtils.isEmpty(user_company)) {
                    ToastUtils.showShort("请输入对方所在公司");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入点评内容");
                    return;
                }
                if (!rb_remark.isChecked()) {
                    ToastUtils.showShort("请先同意点评协议");
                    return;
                }
                // Length counts chars after trimming: 9 is rejected, 10 through 1000 are accepted,
                // and 1001 is rejected.
                if (content.length() < 10) {
                    ToastUtils.showShort("点评内容不能少于10个字");
                    return;
                }
                if (content.length() > 1000) {
                    ToastUtils.showShort("点评内容不能超过1000个字");
                    return;
                }
                // The wait dialog opens before the request starts.
                showWaitDialog();
                // Whatever images have been picked are sent with it; with no picks, both lists go
                // out empty.
                HttpMethod.addComment(this, this, user_name, user_mobile, user_company, content, files, fileNames);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, the method returns before touching either list.
        if (data == null) {
            return;
        }
        // Only the first path is used, since every picker is limited to one photo.
        ArrayList<String> photos =
                data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (resultCode == RESULT_OK && requestCode == PHOTO_CODE) {
            Glide.with(this).load(photos.get(0)).into(ivRemarkPhoto);
            // Each pick is appended; a pick for a slot that already has one replaces it below.
            // files and fileNames always change together and stay index-aligned.
            files.add(photos.get(0));
            fileNames.add("photo");
        } else if (resultCode == RESULT_OK && requestCode == CARD_CODE) {
            Glide.with(this).load(photos.get(0)).into(ivRemarkCard);
            files.add(photos.get(0));
            fileNames.add("card");
        } else if (resultCode == RESULT_OK && requestCode == AGREEMENT_CODE) {
            Glide.with(this).load(photos.get(0)).into(ivRemarkAgreement);
            files.add(photos.get(0));
            fileNames.add("agreement");
        } else if (resultCode == RESULT_OK && requestCode == CHAT_CODE) {
            Glide.with(this).load(photos.get(0)).into(ivRemarkChat);
            files.add(photos.get(0));
            fileNames.add("chat");
        }
        // A slot picked again keeps only its new image, so the replaced one is not sent.
        int last = fileNames.size() - 1;
        // indexOf finds the first entry with the same label. For example, with [photo, card] and
        // photo picked again, the list is [photo, card, photo], last is 2 and earlier is 0, so
        // index 0 is removed from both lists, leaving [card, photo]. With one entry or none, last
        // is 0 or less and nothing is removed.
        int earlier = last > 0 ? fileNames.indexOf(fileNames.get(last)) : -1;
        // If the result added nothing, the last label is still unique and earlier equals last, so
        // no entry is removed.
        if (earlier >= 0 && earlier < last) {
            files.remove(earlier);
            fileNames.remove(earlier);
        }
    }
}
