/*
 * Runs a certification form for the signed-in user, with name, post, company, short name, phone,
 * address, WeChat, description, a card image and a head image. initView lays out the rows and
 * takes a first guess at certified state from the cached user's au flag. initData then asks the
 * server for the stored record, and onhttpSuccess uses that reply to fill the form and correct the
 * flag and isnoUpdate. Tapping the card or photo sets isWhereImg before the picker opens, and
 * onActivityResult uses it to route the picked file into cropPath or headPath. Submit validates
 * the fields and sends the update, and the reply decides between finishing and showing the success
 * dialog.
 */
package com.alvatia.yidui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alvatia.yidui.R;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.app.User;
import com.alvatia.yidui.app.UserInfoCache;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.model.MyInfoBean;
import com.alvatia.yidui.model.PersonMSBean;
import com.alvatia.yidui.utils.AppManager;
import com.alvatia.yidui.utils.Constant;
import com.alvatia.yidui.utils.DialogUtil;
import com.alvatia.yidui.utils.ImageUtils;
import com.alvatia.yidui.utils.MiPictureHelper;
import com.alvatia.yidui.utils.NumberUtil;
import com.alvatia.yidui.utils.PicturePicker;
import com.alvatia.yidui.view.ItemPersenMessage;
import com.alvatia.yidui.view.MeItemCircleView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;

/**
 * The back bar, card image, submit text and photo row all use this activity as their listener, and
 * onClick tells them apart by view id.
 */
public class PersionMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.left_LL)
    LinearLayout leftLL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_LL)
    LinearLayout rightLL;
    @BindView(R.id.photo)
    MeItemCircleView phot;
    @BindView(R.id.nick)
    ItemPersenMessage nick;
    @BindView(R.id.duty)
    ItemPersenMessage duty;
    @BindView(R.id.company)
    ItemPersenMessage company;
    @BindView(R.id.logo)
    ItemPersenMessage logo;
    @BindView(R.id.phone)
    ItemPersenMessage phone;
    @BindView(R.id.address)
    ItemPersenMessage address;
    @BindView(R.id.wei_chat)
    ItemPersenMessage weiChat;
    @BindView(R.id.card_img)
    ImageView cardImg;
    @BindView(R.id.ed_jianjie)
    EditText ed_jianjie;


    /**
     * File that the camera capture (request REQUEST_CAMERA) is read from. The path is rebuilt on
     * each result and never deleted here.
     */
    private File tempFile;
    /**
     * On the update reply, true means finish after a toast, while false means switch to certified
     * and show the success dialog. The server reply can overwrite the value set in initView.
     */
    private boolean isnoUpdate = false;//是否已认证,已认证时提交为修改信息
    /**
     * Stays empty until a card is picked, and becomes null if a gallery URI cannot be resolved.
     * Submit treats both as no new card.
     */
    private String cropPath = "";//名片图片路径
    private String headPath = "";//头像图片路径
    /**
     * Read only by the back button and set only in initView, so the server reply does not change
     * where back goes.
     */
    private int qubie;//1: 已认证,返回时直接关闭页面
    /**
     * Stays null until request HTTP_AUTHENTICATION succeeds. Until then the card and head checks
     * count no image as on the server.
     */
    PersonMSBean personMSBean;


    /**
     * Field lengths are capped by LengthFilter at 8 for name, 10 for post, 15 for company and
     * short name, 11 for phone and 25 for address. Phone and WeChat get no required marker, and
     * submit does not require them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_persion_message);
        leftLL.setOnClickListener(this);
        cardImg.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Comparing from the literal side keeps a null au from throwing, so a null au counts as
        // not certified.
        if ("1".equals(UserInfoCache.init().getUser().getAu())) {
            tvTitle.setText("上传认证信息");
            tvRight.setText("提交审核");
            qubie = 1;
            isnoUpdate = true;
        } else {
            tvTitle.setText(R.string.xinxirenzheng);
            tvRight.setText(R.string.querenshangchuan);
            qubie = 0;
            tvRight.setBackgroundResource(R.drawable.bg_login_dark_bt);
            isnoUpdate = false;
        }

        phot.setTitleText("头像（限本人照片/公司LOGO）");
        phot.setOnClickListener(this);
        phot.getMustDian().setVisibility(View.VISIBLE);

        nick.setTitleText(getResources().getString(R.string.name));
        nick.setHintDetailMessage(getResources().getString(R.string.place_name));
        // setFilters replaces the EditText's whole filter array, so a filter set by the custom row
        // itself would be dropped here.
        nick.getDetailMessage().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        nick.getMustDian().setVisibility(View.VISIBLE);

        duty.setTitleText(getResources().getString(R.string.job));
        duty.getDetailMessage().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        duty.setHintDetailMessage(getResources().getString(R.string.place_job));
        duty.getMustDian().setVisibility(View.VISIBLE);

        company.setTitleText(getResources().getString(R.string.company_allcall));
        company.setHintDetailMessage(getResources().getString(R.string.place_company));
        company.getDetailMessage().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        company.getMustDian().setVisibility(View.VISIBLE);

        logo.setTitleText(getResources().getString(R.string.logo));
        logo.setHintDetailMessage(getResources().getString(R.string.place_logo));
        logo.getDetailMessage().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        logo.getMustDian().setVisibility(View.VISIBLE);

        phone.setTitleText(getResources().getString(R.string.phone_state));
        // The phone row gets a phone keypad, but the number's format is checked only on submit
        // through NumberUtil.isMobileNO.
        phone.getDetailMessage().setInputType(InputType.TYPE_CLASS_PHONE);
        phone.getDetailMessage().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phone.setHintDetailMessage(getResources().getString(R.string.place_phone));

        address.setTitleText(getResources().getString(R.string.address));
        address.setHintDetailMessage(getResources().getString(R.string.place_address));
        address.getDetailMessage().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        address.getMustDian().setVisibility(View.VISIBLE);

        weiChat.setTitleText(getResources().getString(R.string.weixin_num));
        weiChat.setHintDetailMessage(getResources().getString(R.string.place_weixin));

    }

    @Override
    protected void initData() {
        // The reply arrives as request code HTTP_AUTHENTICATION in onhttpSuccess. That reply fills
        // the form and may reset the certified flag.
        HttpMethod.getAuthentication(this, this, mUser.getUserId() + "");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // When qubie is 1, back just closes the page. Otherwise it opens WelcomeActivity first and
        // then closes this page.
        if (i == R.id.left_LL) {
            if (qubie == 1) {
                finish();
            } else {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }

        } else if (i == R.id.card_img) {
            // isWhereImg has to be set before the picker opens, because onActivityResult reads it
            // later to decide whether the result is the card (0) or the head (1).
            isWhereImg = 0;
            // The permission request does not block, so the pick dialog opens right away whether
            // or not the permissions are granted.
            getPermission();
            PicturePicker.init(this).showPickDialog(this, true, false);
        } else if (i == R.id.photo) {
            isWhereImg = 1;
            getPermission();
            PicturePicker.init(this).showPickDialog(this, true, true);
        } else if (i == R.id.tv_right) {
            // The checks run in order: card, head, name, company, short name, post, address, then
            // phone format, and the first failure toasts and returns. An image passes if either
            // the server record has one or a new one was picked. For example, a null personMSBean
            // with an empty cropPath fails here.
            if ((personMSBean == null || TextUtils.isEmpty(personMSBean.getCard())) && TextUtils.isEmpty(cropPath)) {
                toast(R.string.mingpian_must);
                return;
            }
            if ((personMSBean == null || TextUtils.isEmpty(personMSBean.getImg())) && TextUtils.isEmpty(headPath)) {
                toast("请上传头像");
                return;
            }
            if (TextUtils.isEmpty(nick.getEditDetailMessage())) {
                toast(R.string.name_must);
                return;
            }
            if (TextUtils.isEmpty(company.getEditDetailMessage())) {
                toast(R.string.company_must);
                return;
            }
            if (TextUtils.isEmpty(logo.getEditDetailMessage())) {
                toast(R.string.logo_must);
                return;
            }
            if (TextUtils.isEmpty(duty.getEditDetailMessage())) {
                toast("请填写职务");
                return;
            }
            if (TextUtils.isEmpty(address.getEditDetailMessage())) {
                toast(R.string.address_must);
                return;
            }
            // Phone is optional, so an empty field skips the check and a non-empty one must pass
            // isMobileNO.
            if (!TextUtils.isEmpty(phone.getEditDetailMessage())) {
                if (!NumberUtil.isMobileNO(phone.getDetailMessageText())) {
                    toast(R.string.mobile_no);
                    return;
                }

            }

            // Empty cropPath or headPath is sent when no new image was picked this session.
            // Success comes back as request HTTP_UPDATE_MESSAGE.
            HttpMethod.getUpdateMessage(this, this, mUser.getUserId() + "", nick.getEditDetailMessage(),
                    duty.getEditDetailMessage(), company.getEditDetailMessage(), logo.getEditDetailMessage(),
                    phone.getEditDetailMessage(), address.getEditDetailMessage(), weiChat.getEditDetailMessage(),
                    ed_jianjie.getText().toString().trim(), cropPath, headPath);
        }

    }

    /**
     * If any of the listed permission checks fails, this requests all four permissions together
     * under request code 1.
     */
    private void getPermission() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 1);
        }
    }

    /**
     * 0 selects the card and 1 the head image. The value defaults to 0 until a tap sets it.
     */
    private int isWhereImg;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_GALLERY is a gallery pick, REQUEST_CAMERA a camera capture, and REQUEST_CROP the
        // result of a crop. The card image is used uncropped. The head image is sent to cropping
        // first, and headPath is shown only after REQUEST_CROP returns.
        if (requestCode == PicturePicker.REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (isWhereImg == 0) {//名片
                    // A document URI has to be resolved to a file path through its provider. Any
                    // other document authority, or a download id that is not a number, leaves
                    // cropPath unchanged.
                    if (DocumentsContract.isDocumentUri(this, uri)) {//文件
                        String docId = DocumentsContract.getDocumentId(uri);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // A media document id has the form type:number. For example,
                            // "image:123" gives the selection "_id=123" against the external
                            // images table.
                            String id = docId.split(":")[1];
                            String selection = MediaStore.Images.Media._ID + "=" + id;
                            cropPath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && TextUtils.isDigitsOnly(docId)) {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(docId));
                            cropPath = getImagePath(contentUri, null);
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        cropPath = getImagePath(uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        cropPath = uri.getPath();
                    }
                    // If getImagePath returned null, the isEmpty check also catches it, so nothing
                    // is loaded.
                    if (!TextUtils.isEmpty(cropPath))
                        Glide.with(this)
                                .load(new File(cropPath))
                                .centerCrop().dontAnimate()
                                .into(cardImg);
                } else {
                    // headPath takes whatever cropHeadImg returns as soon as the crop starts, so
                    // submit can see a non-empty headPath even if the crop is later cancelled.
                    headPath = MiPictureHelper.cropHeadImg(this, uri);
                }
            }
        } else if (requestCode == PicturePicker.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The capture is read back by rebuilding the fixed path under external storage. With
            // no SD card, nothing is assigned and only a toast shows.
            if (MiPictureHelper.hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(), Constant.PHOTO_FILE_NAME);
                if (isWhereImg == 0) {//名片
                    cropPath = tempFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(cropPath))
                        Glide.with(this)
                                .load(new File(cropPath))
                                .centerCrop().dontAnimate()
                                .into(cardImg);
                } else {
                    // A camera head shot goes through the same crop call as a gallery pick,
                    // starting from the file URI.
                    Uri uri = Uri.fromFile(tempFile);
                    headPath = MiPictureHelper.cropHeadImg(this, uri);
                }
            } else {
                toast("无图片");
            }
        } else if (requestCode == MiPictureHelper.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // This redraws whichever image isWhereImg selects, using the path stored when the pick
            // or capture came back.
            if (isWhereImg == 0) {//名片
                if (!TextUtils.isEmpty(cropPath))
                    Glide.with(this)
                            .load(new File(cropPath))
                            .centerCrop().dontAnimate()
                            .into(cardImg);
            } else {
                if (!TextUtils.isEmpty(headPath))
                    ImageUtils.loadFilletImgs(this, headPath, phot.getCircleImageView());
            }
        }

        // super is called after local handling, so BaseActivity still receives every result,
        // including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the DATA column of the first matching row and closes the cursor. It returns null when
     * the query yields no cursor or no rows.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    public void onhttpSuccess(String value, int requestCode) {
        // The base class handles the reply before the request code is checked.
        super.onhttpSuccess(value, requestCode);
        if (requestCode == HttpMethod.HTTP_AUTHENTICATION) {
            personMSBean = JSONObject.parseObject(value, PersonMSBean.class);
            // State 2 resets the page and the cached user to uncertified and leaves the form
            // empty. Any other state counts as certified.
            if (personMSBean.getState() == 2) {//未认证
                tvTitle.setText(R.string.xinxirenzheng);
                tvRight.setText(R.string.querenshangchuan);
                tvRight.setBackgroundResource(R.drawable.bg_login_dark_bt);
                isnoUpdate = false;
                // The cached user is fetched, changed and stored again so that other screens
                // reading mUser see the new au flag.
                User use = mUser.getUser();
                use.setAu("0");
                mUser.setUser(use);
            } else {
                isnoUpdate = true;
                User use = mUser.getUser();
                use.setAu("1");
                use.setImg(personMSBean.getImg());
                use.setName(personMSBean.getName());
                mUser.setUser(use);
                tvTitle.setText("上传认证信息");
                tvRight.setText("提交审核");
                // Each text field is overwritten only when the server value is non-empty, so the
                // hints stay visible for blank values.
                if (!personMSBean.getName().equals("")) {
                    nick.setDetailMessage(personMSBean.getName());
                }
                if (!personMSBean.getPost().equals("")) {
                    duty.setDetailMessage(personMSBean.getPost());
                }

                if (!personMSBean.getCompany().equals("")) {
                    company.setDetailMessage(personMSBean.getCompany());
                }

                if (!personMSBean.getAbbreviation().equals("")) {
                    logo.setDetailMessage(personMSBean.getAbbreviation());
                }

                if (!personMSBean.getPhone().equals("")) {
                    phone.setDetailMessage(personMSBean.getPhone());
                }
                if (!personMSBean.getResidence().equals("")) {
                    address.setDetailMessage(personMSBean.getResidence());
                }
                if (!personMSBean.getWei().equals("")) {
                    weiChat.setDetailMessage(personMSBean.getWei());
                }
                // The description is set unconditionally, unlike the rows above.
                ed_jianjie.setText(personMSBean.getDesc());
                // The card is loaded from the server value with the application context rather
                // than the activity.
                Glide.with(getApplicationContext()).load(personMSBean.getCard()).dontAnimate().into(cardImg);
                ImageUtils.loadFilletImgs(this, personMSBean.getImg(), phot.getCircleImageView());

            }


        } else if (requestCode == HttpMethod.HTTP_UPDATE_MESSAGE) {
            // The reply's name and head image are copied onto the cached user, and RESULT_OK tells
            // the caller that the profile changed.
            MyInfoBean myInfoBean = JSONObject.parseObject(value, MyInfoBean.class);
            User user = mUser.getUser();
            user.setName(myInfoBean.getName());
            user.setImg(myInfoBean.getImg());
            setResult(Activity.RESULT_OK);
            if (isnoUpdate) {
                toast("修改完成");
                finish();
            } else {
                // On a first certification the page stays open behind the dialog, and the dialog's
                // dismiss listener closes it.
                isnoUpdate = true;
                user.setAu("1");
                authenticationDialogShow();
                toast("认证成功");
            }
            // The modified user is stored only after refreshUserInfo is called.
            App.getInstance().refreshUserInfo();
            mUser.setUser(user);
        }
    }

    /**
     * Shows the certification-success dialog. Any dismissal finishes this activity through the
     * listener set below.
     */
    public void authenticationDialogShow() {
        View inflate = View.inflate(this, R.layout.dialog_authentication, null);
        AutoUtils.autoSize(inflate);

        Dialog authentication = DialogUtil.showIosDialog(this, "", "主人，太棒啦！您已认证成功，\n快去发布业务需求或者去人脉广场\n找资友聊起来吧！", "去发布",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before jumping to AddInfoActivity, this closes every activity except
                        // MainActivity.
                        AppManager.getAppManager().finishOthersActivity(MainActivity.class);
                        jump(AddInfoActivity.class);
                    }
                }, "去人脉广场", new View.OnClickListener() {
                    // The second button has no action of its own, so the only effect of pressing
                    // it is whatever dismissal the dialog does.
                    @Override
                    public void onClick(View v) {
                    }
                }, true, true, 0, 0, true, 1);
        authentication.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PersionMessageActivity.this.finish();
            }
        });
        authentication.show();
    }
}
