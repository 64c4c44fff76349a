package com.alvatia.yidui.activity;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatia.yidui.R;
import com.alvatia.yidui.adapter.OneLabelAdapter;
import com.alvatia.yidui.base.BaseActivity;
import com.alvatia.yidui.http.HttpMethod;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.Util;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * New one-minute road show: record up to 60 seconds of voice, listen to it, give a title, a type
 * and a label, then publish it with the recording.
 */
public class NewSpeechActivity extends BaseActivity {

    @BindView(R.id.tv_title_back)
    TextView tvTitleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tv_title_info_up)
    TextView tvTitleInfoUp;
    @BindView(R.id.tv_title_info_down)
    TextView tvTitleInfoDown;
    @BindView(R.id.ll_title_info)
    LinearLayout llTitleInfo;
    @BindView(R.id.tv_title_report)
    TextView tvTitleReport;
    @BindView(R.id.iv_title_report)
    TextView ivTitleReport;
    @BindView(R.id.btn_speech_begin)
    TextView btnSpeechBegin;
    @BindView(R.id.et_speech_title)
    EditText etSpeechTitle;
    @BindView(R.id.btn_new_issiue)
    Button btnNewIssiue;
    @BindView(R.id.rb_new_speech_zi)
    RadioButton rbNewSpeechZi;
    @BindView(R.id.rb_new_speech_xiang)
    RadioButton rbNewSpeechXiang;
    @BindView(R.id.rg_new_speech)
    RadioGroup rgNewSpeech;
    @BindView(R.id.rb_new_speech_chat)
    RadioButton rbNewSpeechChat;
    @BindView(R.id.tv_remade)
    TextView tvRemade;
    @BindView(R.id.parent)
    View parent;

    private static final int MAX_SECONDS = 60;

    private MediaRecorder recorder;
    private File voiceFile;
    private boolean isRecording = false;
    private boolean isPlaying = false;
    /**
     * Seconds recorded so far; the length of the finished recording once stopped.
     */
    private int seconds = 0;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvRemade.setText("正在录音 " + Util.setTime(seconds));
            if (seconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private OneLabelAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_speech);
        tvTitleCenter.setText("新建路演");
        tvRemade.setText("点击开始录音，最长" + MAX_SECONDS + "秒");
        voiceFile = new File(getCacheDir(), "speech.aac");

        adapter = new OneLabelAdapter();
        rc.setLayoutManager(new GridLayoutManager(this, 3));
        rc.setAdapter(adapter);

        btnSpeechBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
    }

    @Override
    protected void initData() {
        HttpMethod.getTag(this, this);
    }

    private void startRecord() {
        if (!Util.getWrite(this, Manifest.permission.RECORD_AUDIO)) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.RECORD_AUDIO);
            Util.checkAndRequestPermissions(this, permissions);
            toast("请允许录音权限");
            return;
        }
        stopPlay();
        if (voiceFile.exists()) voiceFile.delete();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.e("speech", "record : " + e.getMessage());
            releaseRecorder();
            toast("录音失败");
            return;
        }
        isRecording = true;
        seconds = 0;
        btnSpeechBegin.setText("停止录音");
        tvRemade.setText("正在录音 " + Util.setTime(0));
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        if (!isRecording) return;
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (Exception e) {
            LogUtil.e("speech", "stop : " + e.getMessage());
        }
        releaseRecorder();
        isRecording = false;
        btnSpeechBegin.setText("开始录音");
        tvRemade.setText("已录制 " + Util.setTime(seconds));
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void stopPlay() {
        if (isPlaying) {
            isPlaying = false;
            RxAudioPlayer.getInstance().stopPlay();
        }
    }

    private void play() {
        if (isRecording || seconds == 0) {
            toast("请先录音");
            return;
        }
        if (isPlaying) {
            stopPlay();
            return;
        }
        isPlaying = true;
        RxAudioPlayer.getInstance().play(PlayConfig.file(voiceFile).looping(false).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tvRemade.setText("试听中 " + Util.setTime(seconds));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        isPlaying = false;
                        tvRemade.setText("播放异常");
                    }

                    @Override
                    public void onComplete() {
                        isPlaying = false;
                        tvRemade.setText("已录制 " + Util.setTime(seconds));
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.btn_speech_again:
                // Drops the current recording and starts a new one.
                if (isRecording) {
                    handler.removeCallbacks(tick);
                    try {
                        recorder.stop();
                    } catch (Exception e) {
                        LogUtil.e("speech", "stop : " + e.getMessage());
                    }
                    releaseRecorder();
                    isRecording = false;
                }
                seconds = 0;
                startRecord();
                break;
            case R.id.btn_speech_test:
                play();
                break;
            case R.id.btn_new_issiue:
                String title = etSpeechTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    toast("请输入路演标题");
                    return;
                }
                if (isRecording) stopRecord();
                if (seconds == 0) {
                    toast("请先录音");
                    return;
                }
                stopPlay();
                String labelId = adapter.getSelectedId();
                showWaitDialog();
                // Published free of charge: num "0", pay_type "0".
                HttpMethod.addOneMinute(this, this, title, labelId, typeId(), voiceFile.getAbsolutePath(),
                        seconds + "", "0", "0");
                break;
        }
    }

    /**
     * 1 资源, 2 项目, 3 交流
     */
    private String typeId() {
        int checked = rgNewSpeech.getCheckedRadioButtonId();
        if (checked == R.id.rb_new_speech_xiang) return "2";
        if (checked == R.id.rb_new_speech_chat) return "3";
        return "1";
    }

    @Override
    public void onhttpSuccess(String result, int requestCode) {
        super.onhttpSuccess(result, requestCode);
        switch (requestCode) {
            case HttpMethod.HTTP_GET_TAG:
                adapter.setLabels(result);
                break;
            case HttpMethod.HTTTP_ADD_ONE_MINUTE:
                toast("发布成功");
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRecord();
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releaseRecorder();
        RxAudioPlayer.getInstance().stopPlay();
        super.onDestroy();
    }
}
