/*
 * Picks a storage root once, when the class loads, and builds the video directory path under it.
 */
package com.alvatia.yidui.utils;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SDCardUtils;

public class Tools {
    public static String ZIZI_VIDEO_PATH=getPath()+"/zizi/video";//视频文件存放目录


    private static String getPath(){
        String storePath;
        // External storage is used when the SD card is reported enabled; otherwise the app's
        // internal files directory is used.
        if(SDCardUtils.isSDCardEnableByEnvironment()){
            storePath = PathUtils.getExternalStoragePath();
        }else {
            storePath = PathUtils.getInternalAppFilesPath();
        }
        return storePath;
    }
}
