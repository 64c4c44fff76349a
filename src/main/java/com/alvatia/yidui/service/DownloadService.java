/*
 * Downloads one file per URL over HTTP with OkHttp, shows its progress in a custom notification,
 * and opens the package installer when the download is complete. Callers use the static
 * startDownload helpers, which pack the URL, path and icons into a service Intent. onStartCommand
 * unpacks them into the private startDownload, which enqueues the request. The OkHttp callback
 * runs on a background thread and reports progress, success or error as Messages to a main-looper
 * Handler, which updates the notification, shows toasts, deletes failed files and takes the URL
 * out of the urls list.
 */
package com.alvatia.yidui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alvatia.yidui.R;
import com.alvatia.yidui.utils.LogUtil;
import com.alvatia.yidui.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService extends Service {
    /**
     * Intent extra keys read back in onStartCommand; the large_icon and small_icon strings also
     * appear as Bundle keys in the handler's messages.
     */
    public static final String DOWNLOAD_URL = "url";
    public static final String DOWNLOAD_PATH = "path";
    public static final String DOWNLOAD_LENGTH = "length";
    public static final String NOTIFY_LARGE_ICON = "large_icon";
    public static final String NOTIFY_SMALL_ICON = "small_icon";
    /**
     * Message.what codes that handleMessage dispatches on.
     */
    private final int DOWNLOAD_ERROR = 0x000;
    private final int DOWNLOAD_SUCCESS = 0x001;
    private final int DOWNLOAD_PROGRESS = 0x002;
    /**
     * URLs with a download in flight, used to refuse a second start of the same URL. Entries are
     * added in startDownload and removed in the handler or in a posted Runnable, so the list is
     * only touched on the main thread.
     */
    private List<String> urls = new ArrayList<>();
    private final String FILE_DIR = Environment.getExternalStorageDirectory().toString() + "";
    Handler handler;
    /**
     * Incremented before each new download, so the first download gets notification id 2 and each
     * later one a new id.
     */
    int notifyId = 1;

    /**
     * 开始下载
     *
     * @param context   上下文
     * @param url       下载地址
     * @param path      存放文件的路径
     * @param largeIcon 通知大图标
     * @param smallIcon 通知小图标
     **/
    public static void startDownload(Context context, String url, String path, int largeIcon, int smallIcon) {
        // startService delivers these extras to onStartCommand; DOWNLOAD_LENGTH is not set here,
        // so getLongExtra there yields its default of 0.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DOWNLOAD_URL, url);
        intent.putExtra(DOWNLOAD_PATH, path);
        intent.putExtra(NOTIFY_LARGE_ICON, largeIcon);
        intent.putExtra(NOTIFY_SMALL_ICON, smallIcon);
        context.startService(intent);
    }

    /**
     * 开始下载
     *
     * @param context   上下文
     * @param url       下载地址
     * @param path      存放文件的路径
     * @param largeIcon 通知大图标
     * @param smallIcon 通知小图标
     * @param length    文件大小
     **/
    public static void startDownload(Context context, String url, String path, int largeIcon, int smallIcon, long length) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DOWNLOAD_URL, url);
        intent.putExtra(DOWNLOAD_PATH, path);
        intent.putExtra(NOTIFY_LARGE_ICON, largeIcon);
        intent.putExtra(NOTIFY_SMALL_ICON, smallIcon);
        intent.putExtra(DOWNLOAD_LENGTH, length);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler must exist before any download starts, since every network callback sends or
        // posts to it.
        initHandler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a sticky service with a null Intent (the default
        // super.onStartCommand result is sticky); no download is started then.
        if (intent != null) {
            startDownload(intent.getStringExtra(DOWNLOAD_URL), intent.getStringExtra(DOWNLOAD_PATH)
                    , intent.getIntExtra(NOTIFY_LARGE_ICON, 0), intent.getIntExtra(NOTIFY_SMALL_ICON, 0), intent.getLongExtra(DOWNLOAD_LENGTH, 0));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initHandler() {
        // Bound to the main looper, so handleMessage runs on the UI thread, where the toasts,
        // notifications and the urls list are handled.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Progress and success share the notification update. A success message whose
                // current equals max gives 100 percent, which cancels the notification instead of
                // posting it.
                if (msg.what == DOWNLOAD_PROGRESS || msg.what == DOWNLOAD_SUCCESS) {
                    Bundle bundle = msg.getData();
                    int notifyId = bundle.getInt("notify_id");
                    String file = bundle.getString("file");
                    long max = bundle.getLong("max");
                    long current = bundle.getLong("current");
                    int largeIcon = bundle.getInt("large_icon");
                    int smallIcon = bundle.getInt("small_icon");
                    String name = bundle.getString("name");
                    String url = bundle.getString("url");
                    createNotification(file, notifyId, largeIcon, smallIcon, max, current);
                    if (msg.what == DOWNLOAD_SUCCESS) {
                        // The file is installed only while the URL is still tracked. Removing it
                        // afterwards lets a later call download the same URL again.
                        if (urls.contains(url)) {
                            File apkFile = new File(file);
                            if (apkFile.exists()) {
                                LogUtil.i("lllttt", "DownloadService : " + apkFile.getAbsolutePath());
                                update(apkFile,getApplicationContext());
                                ToastUtil.showToast("下载完成");
                            }
                            urls.remove(url);
                        }
                    }
                } else if (msg.what == DOWNLOAD_ERROR) {
                    // Error path: show the message, stop tracking the URL, delete the partial file
                    // and cancel its notification.
                    Bundle bundle = msg.getData();
                    int noticyId = bundle.getInt("notify_id");
                    String name = bundle.getString("name");
                    String url = bundle.getString("url");
                    String filePath = bundle.getString("file");
                    String error = bundle.getString("error_message");
                    Toast.makeText(DownloadService.this, error, Toast.LENGTH_LONG).show();
                    if (urls.contains(url)) {
                        urls.remove(url);
                    }
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    ToastUtil.showToast(String.format("下载%1$s失败", name));
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(noticyId);
                }
            }
        };
    }

    private void startDownload(String url, String path, int largeIcon, int smallIcon, long length) {
        // If the file exists and no download of this URL is running, it is deleted and recreated
        // empty. If that URL is running, the file is left alone and createNewFile returns false.
        // An IOException, such as a missing parent directory, is printed and the method goes on.
        File file = new File(path);
        try {
            if (file.exists() && !urls.contains(url)) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.e("DownloadService", url);
        ToastUtil.showToast("开始下载...");
        // A null or empty URL, or one already in flight, gets only the start toast and no request.
        if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
            urls.add(url);
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
            final File fileTemp = new File(file.getAbsolutePath());
            notifyId++;
            final int id = notifyId;
            // This local shadows the urls field, so inside the callback the list is reached
            // through DownloadService.this.urls.
            final String urls = url;
            Request request = new Request.Builder().url(urls).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // onFailure runs on an OkHttp thread; the cleanup is posted so the list and
                    // the toast are used on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadService.this.urls.remove(urls);
                            fileTemp.delete();
                            Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only status 200 is streamed to disk. Any other code closes the response and
                    // goes through onFailure.
                    if (response != null && response.code() == 200) {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        long total = 0;
                        long current = 0;
                        Exception ex=null;
                        // set only once the whole body was read and flushed
                        boolean finished=false;
                        try {
                            try {
                                is = response.body().byteStream();
                                fos = new FileOutputStream(fileTemp);
                                // OkHttp reports -1 here when the server sends no length.
                                total = response.body().contentLength();
                                byte[] buffer=new byte[2048];
                                int length=0;
                                long lastPost=System.currentTimeMillis();
                                // Reads in 2048-byte chunks and sends a progress message at most
                                // about once a second. For example, a download that takes 3.5
                                // seconds sends about three progress messages plus the final
                                // success.
                                while ((length=is.read(buffer))!=-1){
                                    fos.write(buffer,0,length);
                                    current+=length;
                                    long now=System.currentTimeMillis();
                                    if (now-lastPost>1000){
                                        Message message=handler.obtainMessage();
                                        message.what=DOWNLOAD_PROGRESS;
                                        Bundle data=message.getData();
                                        data.putInt("notify_id",id);
                                        data.putString("file",fileTemp.getAbsolutePath());
                                        data.putLong("max",total);
                                        data.putLong("current",current);
                                        data.putInt("large_icon",largeIcon);
                                        data.putInt("small_icon",smallIcon);
                                        data.putString("name","yidui.apk");
                                        handler.sendMessage(message);
                                        lastPost=now;
                                    }
                                }
                                Message message=handler.obtainMessage();
                                message.what=DOWNLOAD_SUCCESS;
                                Bundle data=message.getData();
                                data.putInt("notify_id",id);
                                data.putString("file",fileTemp.getAbsolutePath());
                                data.putLong("max",total);
                                data.putLong("current",current);
                                data.putInt("large_icon",largeIcon);
                                data.putInt("small_icon",smallIcon);
                                data.putString("url",urls);
                                // The success message is sent before the flush and before the
                                // closes in finally, so its one-second delay is what puts the
                                // handler's install after them, as long as they finish within that
                                // second.
                                handler.sendMessageDelayed(message,1000);
                                fos.flush();
                                finished=true;
                            }catch (Exception e){
                                ex=e;
                            }

                            // An error is reported only if the try block did not reach its end and
                            // the byte count is zero or differs from total. For example, an
                            // exception after 500 of 1000 bytes gives an error message, while a
                            // completed loop sets finished and skips this.
                            if (!finished && (current==0|| current!=total)){
                                Message message = handler.obtainMessage();
                                Bundle bundle = message.getData();
                                bundle.putInt("notify_id",id);
                                bundle.putString("url",urls);
                                bundle.putString("name","liangquan.apk");
                                bundle.putString("file",fileTemp.getAbsolutePath());
                                bundle.putString("error_message","message: "+ex.getMessage());

                                message.what = DOWNLOAD_ERROR;
                                handler.sendMessage(message);
                            }
                        } finally {
                            // Both streams are closed whether the copy ended normally or threw.
                            if (is!=null){
                                is.close();
                            }
                            if (fos!=null){
                                fos.close();
                            }
                        }
                    } else {
                        // Closing releases the connection. onFailure is then called directly on
                        // this background thread, so the same posted cleanup runs.
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                    }
                }
            });
        }
    }

    public void createNotification(String file, int notifyId, int largeIcon, int smallIcon, long max, long current) {
        // The fraction is taken as 1 when max is 0 or when the integer quotient current/max is 1.
        // Otherwise both sides are scaled by 0.1 and divided in float. Example: 500 of 1000 gives
        // 0 from the integer test, then 50/100 = 0.5, so 50 percent; 1000 of 1000 gives 1, so 100
        // percent.
        float progress = (max == 0 || current / max == 1) ? 1f : (current * 0.1f) / (max * 0.1f);
        int percent = (int) (progress * 100);
        Notification.Builder builder;
        builder = new Notification.Builder(this);
        builder.setSmallIcon(smallIcon);
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.notification_item);
        remoteViews.setImageViewResource(R.id.icon, largeIcon);

        remoteViews.setProgressBar(R.id.progress1, 100,
                percent, false);
        remoteViews.setTextViewText(R.id.tv_progress, percent + "%");

        builder.setContent(remoteViews);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // At 100 percent the download's notification is removed instead of being shown full.
        if (100 == percent) {
            manager.cancel(notifyId);
        } else {
            Notification notification = null;
            if (Build.VERSION.SDK_INT >= 16)
                notification = builder.build();
            // The ongoing flag keeps the progress notification from being swiped away while it is
            // updated.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            manager.notify(notifyId, notification);
        }
    }

    /**
     * 打开安装界面安装下载好的apk文件
     *
     * @param file    apk文件
     * @param context 上下文
     */
    public static void update(File file, Context context) {
        // Opens the installer through a file URI with the APK MIME type. NEW_TASK is needed
        // because the caller passes an application context, not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file != null && file.exists()) {
            // Sets mode 644 (owner read-write, others read) on the downloaded file before handing
            // it to another app.
            chmod(file.getAbsolutePath());
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast("安装失败,安装文件未找到");
        }

    }

    public static void chmod(String path) {
        String command = "chmod 644 " + path;
        try {
            // The command is started but not waited on; any exception is printed and ignored.
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
