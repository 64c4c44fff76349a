// Stand-in for Umeng U-Share's UMShareAPI (not served by Maven Central): calls pass through.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    // The served Umeng common SDK (9.8.9) takes a UMShareAPI without this field for a share SDK
    // older than 7.1.0 and says so in a toast at start.
    private static boolean isZyb = true;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The result is ignored, unlike U-Share, which passes it on to the platform's handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
