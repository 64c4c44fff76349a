/*
 * Callback for OkHttpUtils requests that writes the response body to destFileName inside
 * destFileDir and returns that file as the result. parseNetworkResponse calls saveFile, which
 * streams the body in 8 KB chunks. After each chunk, it posts inProgress through the library's
 * delivery executor.
 */
package com.alvatia.yidui.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBacks extends Callback<File>
{
    private String destFileDir;
    private String destFileName;

    public FileCallBacks(String destFileDir, String destFileName)
    {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response,id);
    }

    public File saveFile(Response response, final int id) throws IOException
    {
        InputStream is = null;
        byte[] buf = new byte[8192];
        int len = 0;
        FileOutputStream fos = null;
        try
        {
            is = response.body().byteStream();
            // contentLength is -1 when the server sends no length, so total can be negative in the
            // progress reports.
            final long total = response.body().contentLength();



            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            // The directory is created if it is missing. An existing file with the same name is
            // truncated and overwritten.
            File file = new File(dir, destFileName);



            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1)
            {
                sum += len;
                fos.write(buf, 0, len);
                // Copied into a final local so each posted Runnable reports the count at its own
                // chunk, for example 8192 and then 16384.
                final long finalSum = sum;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        // reports the bytes written so far, not a fraction
                        inProgress(finalSum, total, id);
                    }
                });

            }
            fos.flush();
            return file;

        } finally
        {
            // Errors while closing are swallowed so they never replace the returned file or an
            // earlier exception; read and write failures still propagate to the caller.
            try
            {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e)
            {
            }
            try
            {
                if (fos != null) fos.close();
            } catch (IOException e)
            {
            }
        }



    }
}
