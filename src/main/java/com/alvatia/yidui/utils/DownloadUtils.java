/*
 * Starts file downloads through OkGo and OkDownload and relays their events to the caller's
 * OnDownloadListener. getInstance lazily creates one shared instance. start builds a GET carrying
 * a uid header from UserInfoCache, registers it as a task keyed by the url with
 * Tools.ZIZI_VIDEO_PATH as its folder, saves the task and starts it.
 */
package com.alvatia.yidui.utils;

import com.alvatia.yidui.app.UserInfoCache;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

public class DownloadUtils {
    private static DownloadUtils instance;

    private DownloadUtils() {
    }

    public static DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    public void start(final String url, final OnDownloadListener listener) {
        GetRequest<File> request = OkGo.<File>get(url).headers("uid", UserInfoCache.init().getUserId() + "");
        // The url is both the task tag and the listener tag, and save() stores the task record
        // before start() runs.
        OkDownload.request(url, request)
                .folder(Tools.ZIZI_VIDEO_PATH)
                .save()
                .register(new DownloadListener(url) {

                    @Override
                    public void onStart(Progress progress) {
                        if (listener != null) {
                            listener.start();
                        }
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        if (listener != null) {
                            // fraction is the completed share from 0 to 1, not a byte count.
                            listener.progress(progress.fraction);
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        if (listener != null) {
                            listener.error();
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        if (listener != null) {
                            listener.finish(file);
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }

    /**
     * Every relay checks for null, so a null listener silently drops all events.
     */
    public interface OnDownloadListener {
        void start();

        void progress(float progress);

        void error();

        void finish(File file);
    }

}
