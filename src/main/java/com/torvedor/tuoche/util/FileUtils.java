package com.torvedor.tuoche.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;

import com.torvedor.tuoche.MyApplication;
import com.pgyer.pgyersdk.PgyerSDKManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class FileUtils {
    /**
     * Returns <external root>/tuoche and creates it if missing. Returns null when external storage
     * is not mounted. The result of mkdirs is not checked.
     */
    public static String getPath() {
        String sdpath = null;
        boolean isSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File dir = null;
        if (isSD) {
            dir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (dir != null) {

            sdpath = dir.getAbsolutePath() + "/tuoche";
            File file = new File(sdpath);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            return sdpath;
        } else {
            return null;
        }
    }




    /**
     * 获取相册中jpeg/png图片所在的目录路径（按date_modified查询），只保留可读写的目录，
     * 图片信息需要时再通过mediaStore读取
     * @param context
     * @return 返回图片目录路径
     */
    public static List<String> getImageFolders(Context context) {
        // Keeps first-seen order. The contains check keeps each directory once, at linear cost per
        // lookup.
        List<String> picturePaths = new ArrayList<String>();
        ContentResolver mContentResolver = context.getApplicationContext().getContentResolver();
        Cursor cursor = null;
        //扫描图片
        try {
            // The sort column has no direction, so it is ascending. A folder's place in the list
            // follows its oldest-modified jpeg or png.
            cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Images.Media.MIME_TYPE + "= ? or " + MediaStore.Images.Media.MIME_TYPE + "= ?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                File parentFile = new File(path).getParentFile();
                // Only directories the app can both read and write are kept.
                if(parentFile!=null&&parentFile.canWrite()&&parentFile.canRead()){
                String fullAbsolutePath = parentFile.getAbsolutePath();
                if (!picturePaths.contains(fullAbsolutePath)) {
                    picturePaths.add(fullAbsolutePath);
                }
            }}
        } catch (Exception e) {
            // A null cursor or any read error is reported here, and the folders collected so far
            // are still returned.
            PgyerSDKManager.reportException(new Exception("获取相册目录异常:" + e.toString()));
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return picturePaths;
    }




    /**
     * Same rules as getPath, but for the feimaPdf directory.
     */
    public static String getPdfPath() {
        String sdpath = null;
        boolean isSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File dir = null;
        if (isSD) {
            dir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (dir != null) {
            sdpath = dir.getAbsolutePath() + "/feimaPdf";
            File file = new File(sdpath);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            return sdpath;
        } else {
            return null;
        }
    }

    /**
     * 生成文件路径：/年/月/日/md5(ywlx)_xmmc全拼.jpg
     * @param ywlx
     * @param xmmc
     */
    public static String createFileName(String ywlx,String xmmc){
        Time time = new Time();
        time.setToNow();
        String fileName="";
        int year=time.year;
        // Time.month counts from 0, so March (2) becomes 3. No part is zero-padded, giving e.g.
        // /<year>/3/5/.
        int month=time.month+1;
        int monthDay=time.monthDay;
        // The result is relative and starts with "/", so the caller must prepend a base directory.
        fileName=fileName+"/"+year+"/"+month+"/"+monthDay+"/";
        fileName=fileName+MD5Utils.Md5(ywlx);
        fileName=fileName+"_"+ Utils.getFullSpell(xmmc)+".jpg";
        Log.e("路径","我储存的图片的路径是： "+fileName);
        return fileName;
    }


    /**
     * 下载图片到相册
     * @param url
     */
    public static void downloadFile(String url){
        RequestParams requestParams = new RequestParams(url);
        // The file is named by the MD5 of the URL, so downloading the same URL again targets the
        // same file in DCIM.
        requestParams.setSaveFilePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/"+MD5Utils.Md5(url)+".jpg");
        x.http().get(requestParams,new Callback.CommonCallback<File>(){
            @Override
            public void onSuccess(File result) {
                ToastUtil.show("文件下载成功:"+result.getPath());
                try {
                    // The media-scan broadcast makes the file appear in the gallery. If it fails,
                    // the error is only logged after the success toast.
                    Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result));
                    MyApplication.getInstance().sendBroadcast(intent);
                }catch (Exception e) {
                    Log.e("下载","通知相册异常:"+e.toString() );
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtil.show("文件下载失败:"+throwable.getMessage());
                Log.e("下载","下载失败："+throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
