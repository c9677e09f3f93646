package com.torvedor.chatMessage.fragment.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.util.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 聊天的扩展界面 (pager page 1): send a picture from the gallery or the current position.
 * Either one is posted as a MessageInfo on EventBus (imageUrl = local file path, or addressBean),
 * which the chat screens send in onEventMainThread(MessageInfo).
 */
public class ChatFunctionFragment extends Fragment {

    private static final int REQUEST_PICK_IMAGE = 701;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 16);
        root.setPadding(pad, pad, pad, pad);
        root.addView(functionButton(context, "图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        }));
        root.addView(functionButton(context, "位置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        }));
        return root;
    }

    private TextView functionButton(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(14);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 64), dp(context, 64));
        params.rightMargin = dp(context, 20);
        button.setLayoutParams(params);
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            Utils.showToast(getActivity(), "没有可用的相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        final Context context = getActivity().getApplicationContext();
        // The screens upload the picture from a file path, so a content Uri is copied to a file
        // first, off the main thread.
        new Thread() {
            @Override
            public void run() {
                String path = copyToFile(context, uri);
                if (TextUtils.isEmpty(path)) {
                    Log.e("消息", "读取图片失败:" + uri);
                    return;
                }
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setImageUrl(path);
                EventBus.getDefault().post(messageInfo);
            }
        }.start();
    }

    private String copyToFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "chat_image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("消息", "复制图片失败:" + e.toString());
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * One location fix; its position and address go out as a location message.
     */
    private void sendLocation() {
        Utils.showToast(getActivity(), "正在定位...");
        try {
            Utils.startGaoDeLocation(getActivity().getApplicationContext(), new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                        Log.e("消息", "定位失败:" + (aMapLocation == null ? "" : aMapLocation.getErrorCode() + aMapLocation.getErrorInfo()));
                        if (getActivity() != null) {
                            Utils.showToast(getActivity(), "定位失败,请检查定位权限");
                        }
                        return;
                    }
                    AddressBean addressBean = new AddressBean();
                    addressBean.setLatitude(aMapLocation.getLatitude());
                    addressBean.setLongitude(aMapLocation.getLongitude());
                    addressBean.setProvinceName(aMapLocation.getProvince());
                    addressBean.setCityName(aMapLocation.getCity());
                    addressBean.setAdName(aMapLocation.getDistrict());
                    addressBean.setText(aMapLocation.getAddress());
                    addressBean.setTitle(TextUtils.isEmpty(aMapLocation.getPoiName()) ? aMapLocation.getAoiName() : aMapLocation.getPoiName());
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setAddressBean(addressBean);
                    EventBus.getDefault().post(messageInfo);
                }
            });
        } catch (Exception e) {
            Log.e("消息", "定位失败:" + e.toString());
            Utils.showToast(getActivity(), "定位失败");
        }
    }
}
