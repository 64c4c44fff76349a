package com.alvatia.yidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.app.App;
import com.alvatia.yidui.model.VersionBean;
import com.alvatia.yidui.service.DownloadService;

import java.io.File;

/**
 * Update prompt: shows the new version and, on confirm, downloads the APK at url through
 * DownloadService, which reports progress in a notification and opens the installer. A forced
 * update (enforce != 0) cannot be cancelled and stays up while downloading.
 */
public class NoviceFragmentDialog extends DialogFragment {
    /**
     * Bundle keys. Any nonzero enforce counts as a forced update.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_ENFORCE = "enforce";
    /**
     * Fixed file name, so each download goes to the same path.
     */
    private static final String APK_NAME = "yidui.apk";

    private String url;
    private int enforce;

    public static NoviceFragmentDialog getInstnce(String url, int enforce) {
        NoviceFragmentDialog dialog = new NoviceFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_ENFORCE, enforce);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            enforce = getArguments().getInt(ARG_ENFORCE);
        }
        // A forced update blocks back and outside taps. Only enforce 0 can be dismissed.
        setCancelable(enforce == 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_novice_fragment, container, false);
        final TextView message = view.findViewById(R.id.tv_novice_message);
        final TextView cancel = view.findViewById(R.id.tv_novice_cancel);
        final TextView confirm = view.findViewById(R.id.tv_novice_confirm);

        VersionBean versionBean = App.getInstance().getVersionBean();
        // With no edition known, the message drops the version part.
        String edition = versionBean == null ? null : versionBean.getEdition();
        message.setText(edition == null ? "发现新版本，是否立即更新？" : "发现新版本 V" + edition + "，是否立即更新？");
        cancel.setVisibility(enforce == 0 ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        confirm.setOnClickListener(v -> {
            // getExternalFilesDir returns null when shared storage is unavailable. The internal
            // files dir is the fallback.
            File dir = getActivity().getExternalFilesDir(null);
            if (dir == null) {
                dir = getActivity().getFilesDir();
            }
            String path = new File(dir, APK_NAME).getAbsolutePath();
            DownloadService.startDownload(getActivity(), url, path, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            // A forced update keeps the dialog up and disables confirm so the download is not
            // started twice.
            if (enforce == 0) {
                dismissAllowingStateLoss();
            } else {
                message.setText("正在下载新版本，请稍候…");
                confirm.setEnabled(false);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
