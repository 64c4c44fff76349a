// Replacement for Umeng U-Share's SHARE_MEDIA (not served by Maven Central): share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
