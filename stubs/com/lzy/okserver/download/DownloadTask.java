// Replacement for OkServer's DownloadTask (not served by Maven Central): downloads the request's url
// into a folder on a background thread over OkHttp, telling the listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class DownloadTask implements Runnable {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    // Tasks are kept in memory only.
    public DownloadTask save() {
        return this;
    }

    public synchronized DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public synchronized void start() {
        if (progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            post(new Call() {
                public void on(DownloadListener l) {
                    l.onFinish(new File(progress.filePath), progress);
                }
            });
            return;
        }
        // This stub always downloads again from byte 0 and overwrites the file, unlike OkServer,
        // which resumes from the saved size with a Range request.
        progress.status = Progress.LOADING;
        progress.fraction = 0;
        progress.currentSize = 0;
        progress.exception = null;
        post(new Call() {
            public void on(DownloadListener l) {
                l.onStart(progress);
            }
        });
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("response code is " + response.code());
            }
            File dir = new File(progress.folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            progress.fileName = fileName(response);
            File file = new File(dir, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = response.body().contentLength();
            byte[] buf = new byte[8192];
            long lastPost = 0;
            try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    progress.currentSize += len;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 100) {
                        lastPost = now;
                        postProgress();
                    }
                }
            }
            progress.fraction = 1;
            postProgress();
            progress.status = Progress.FINISH;
            post(new Call() {
                public void on(DownloadListener l) {
                    l.onFinish(new File(progress.filePath), progress);
                }
            });
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(new Call() {
                public void on(DownloadListener l) {
                    l.onError(progress);
                }
            });
        }
    }

    private void postProgress() {
        post(new Call() {
            public void on(DownloadListener l) {
                l.onProgress(progress);
            }
        });
    }

    // The name the server gives in Content-Disposition, else the last segment of the url.
    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        HttpUrl url = response.request().url();
        List<String> segments = url.pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }

    private interface Call {
        void on(DownloadListener l);
    }

    private void post(final Call call) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (DownloadTask.this) {
                    copy = new ArrayList<>(listeners.values());
                }
                for (DownloadListener l : copy) {
                    call.on(l);
                }
            }
        });
    }
}
