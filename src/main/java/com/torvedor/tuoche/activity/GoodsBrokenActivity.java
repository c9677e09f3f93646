/*
 * Lets a user publish a damaged-goods help order. It fills sender name and phone from the stored
 * user, takes one location fix for the start address (or takes an address from a search screen),
 * and collects up to nine photos. Each photo is uploaded as soon as it is picked. Submit then
 * posts the form with the uploaded image URLs. upLoadArray is shared by the grid adapter, both
 * grid listeners, the upload callback and submit. Uploaded photos are inserted ahead of an
 * add-photo placeholder so the placeholder stays the last cell.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.AddPhotoAdapter;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.MyGridView;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class GoodsBrokenActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_goods_name)
    EditText etGoodsName;
    @Bind(R.id.et_goods_phone)
    EditText etGoodsPhone;
    @Bind(R.id.nmt_goods_addr)
    NewMarqueeTextView nmtGoodsAddr;
    @Bind(R.id.gv_goods_imgs)
    MyGridView gvGoodsImgs;
    @Bind(R.id.et_goods_remark)
    EditText etGoodsRemark;
    /**
     * Stays null until a location fix or a search result arrives; submit refuses to post while it
     * is null.
     */
    private AddressBean addressBean;
    public AMapLocationClient mLocationClient = null;
    /**
     * Uploaded photos followed by one placeholder entry whose ImageView is tagged "1"; the adapter
     * holds this same list.
     */
    private List<ImageInfo> upLoadArray;
    private AddPhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_broken);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void initView() {
        tvTitleBarTitle.setText("订单发布");
        // Stored in the inherited userBean field; submit later reads its id as userId.
        userBean = Utils.getUserInfo(this);
        etGoodsName.setText(userBean.getName());
        etGoodsPhone.setText(userBean.getTel());
        getMyLocation();
        initImg();

    }


    private void initImg() {
        upLoadArray = new ArrayList<>();
        // The tag "1" marks the add-photo cell. The click and long-click handlers test it to tell
        // the placeholder from uploaded photos, which carry no ImageView.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.gv_showpics);
        imageView.setTag("1");
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.imageview = imageView;
        upLoadArray.add(imageInfo);
        // The adapter is given the same list instance, so every add or remove on upLoadArray must
        // be followed by notifyDataSetChanged.
        photoAdapter = new AddPhotoAdapter(this, upLoadArray, null);
        gvGoodsImgs.setAdapter(photoAdapter);
        gvGoodsImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (upLoadArray.get(position) != null && upLoadArray.get(position).imageview != null && "1".equals(upLoadArray.get(position).imageview.getTag())) {
                    // size minus one leaves out the placeholder. With 8 photos the size is 9 and 8
                    // < 9 opens the picker; with 9 photos the size is 10 and 9 < 9 fails, so the
                    // limit toast shows.
                    if (upLoadArray.size() - 1 < 9) {
                        // The picked image comes back in onActivityResult under
                        // PictureConfig.CHOOSE_REQUEST.
                        PictureSelector.create(GoodsBrokenActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)// 单选模式
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)//是否压缩
                                .previewImage(true)// 是否可预览图片
                                .minimumCompressSize(100)// 小于100kb
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        ToastUtil.show("最多可传9张照片");
                    }
                } else {
                    // Photo cells with upstate 0 are refused. Others open a preview of their
                    // public URL, held in oldServerPath.
                    if (upLoadArray.get(position).upstate == 0) {
                        ToastUtil.show("您的照片还再上传中哦！请稍后再试");
                        return;
                    }
                    Intent intent = new Intent(GoodsBrokenActivity.this, ViewPhotoActivity.class);
                    intent.putExtra("data", upLoadArray.get(position).oldServerPath);
                    GoodsBrokenActivity.this.startActivity(intent);
                }
            }
        });
        gvGoodsImgs.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                        long id) {
                // Returning false for the placeholder leaves the long press unconsumed, so the
                // add-photo cell cannot be deleted.
                if (!(upLoadArray.get(position) == null || upLoadArray.get(position).imageview == null || !"1".equals(upLoadArray.get(position).imageview.getTag()))) {
                    return false;
                }
                // Guards the index before removing a photo; returning true consumes the long press
                // so no click follows it.
                if (!(upLoadArray == null || upLoadArray.size() <= position || photoAdapter == null)) {
                    upLoadArray.remove(position);
                    photoAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    private void getMyLocation() {
        //声明AMapLocationClient类对象
        try {
            // If the client cannot be created, no fix is requested and the address stays empty
            // until the user picks one through the search screen.
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only a result with error code 0 is used. Street plus street number becomes the
                // title, and the field shows city, then district, then that title.
                if (aMapLocation != null) {
                    //可在其中解析amapLocation获取相应内容。
                    if (aMapLocation.getErrorCode() == 0) {
                        // 定位成功
                        addressBean = new AddressBean(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getStreet() + aMapLocation.getStreetNum(), null, aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getDistrict());
                        nmtGoodsAddr.setText(addressBean.getCityName() + addressBean.getAdName() + addressBean.getTitle());
                        mLocationClient.stopLocation();
                    }
                }
            }
        };
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address lookup must be on, or the city, province and district read in the listener would
        // be empty.
        mLocationOption.setNeedAddress(true);
        // Asks for a single fix; the listener also stops the client once a good fix arrives.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }


    @OnClick({R.id.iv_title_bar_back, R.id.btn_goods_broken_location, R.id.btn_goods_broken_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_goods_broken_location:
                // The search screen gets "from" as "start" and, if present, the current address.
                // Its reply comes back under request code 1000 as the "start" extra.
                Intent intent = new Intent(this, SeachLocationActivity.class);
                intent.putExtra("from", "start");
                if (addressBean != null) {
                    intent.putExtra("addr", addressBean);
                }
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_goods_broken_submit:
                submit();
                break;
        }
    }

    /**
     * Checks name, then phone, then address; the first one missing shows a toast and nothing is
     * sent.
     */
    private void submit() {
        String senderName = etGoodsName.getText().toString();
        if (TextUtils.isEmpty(senderName)) {
            ToastUtil.show("请输入发单人姓名");
            return;
        }

        String senderPhone = etGoodsPhone.getText().toString();
        if (TextUtils.isEmpty(senderPhone)) {
            ToastUtil.show("请输入联系电话");
            return;
        }

        if (addressBean == null) {
            ToastUtil.show("请输入地址");
            return;
        }
        // Joins the non-empty oldServerPath values with commas; the placeholder gets no
        // oldServerPath when created, so it is skipped. Two photos give "url1,url2"; no photos
        // send an empty string.
        StringBuilder builder=new StringBuilder();
        for (ImageInfo uploadFile : upLoadArray) {
            if(!TextUtils.isEmpty(uploadFile.oldServerPath)){
                if(builder.length()==0){
                    builder.append(uploadFile.oldServerPath);
                }else{
                    builder.append(",");
                    builder.append(uploadFile.oldServerPath);
                }
            }
        }
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/app/order/add");
        requestParams.addBodyParameter("userId", userBean.getId());
        requestParams.addBodyParameter("startLng", addressBean.getLongitude() + "");
        requestParams.addBodyParameter("startLat", addressBean.getLatitude() + "");
        // Uses the title when present, else the address text. This matches what onActivityResult
        // displays for a searched address.
        requestParams.addBodyParameter("startAddr", TextUtils.isEmpty(addressBean.getTitle()) ? addressBean.getText() : addressBean.getTitle());
        requestParams.addBodyParameter("startProvince", addressBean.getProvinceName());
        requestParams.addBodyParameter("startCity", addressBean.getCityName());
        requestParams.addBodyParameter("startZone", addressBean.getAdName());
        requestParams.addBodyParameter("senderName", senderName);
        requestParams.addBodyParameter("senderTel", senderPhone);
        requestParams.addBodyParameter("imgs",builder.toString());
        requestParams.addBodyParameter("note", etGoodsRemark.getText().toString());
        requestParams.addBodyParameter("helpType", "物损");
        // The dialog is dismissed in onError and in onSuccess.
        final CustomProgressDialog subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                ToastUtil.show("访问服务器失败:" + arg0.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                // The body is parsed as a ResponseInfo. On success the order list opens and this
                // screen finishes; otherwise the server message is shown and the form stays
                // filled.
                ResponseInfo result = new Gson().fromJson(arg0, ResponseInfo.class);
                if (subMitDialog != null) {
                    subMitDialog.dismiss();
                }
                if (result.isSuccess()) {
                    ToastUtil.show("订单创建成功");
                    Intent intent = new Intent(GoodsBrokenActivity.this, OrderManagementActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show("创建失败:" + result.getMessage());
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled search or picker leaves the address and photos
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    //在返回函数中获取
                    addressBean = (AddressBean) data.getSerializableExtra("start");
                    nmtGoodsAddr.setText(addressBean.getCityName() + addressBean.getAdName() + (TextUtils.isEmpty(addressBean.getTitle()) ? addressBean.getText() : addressBean.getTitle()));
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    // Only compressed items are uploaded, from their compressed path; an item
                    // without compression is skipped with no message.
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            File file = new File(localMedia.getCompressPath());//压缩后的绝对路径
                            uploadFile(file);
                        }
                    }
                    break;
            }
        }
    }

    private void uploadFile(final File file) {
        // The generated name is both the upload key and the tail of the public URL built on
        // success.
        final String fileName = Utils.createFileName(file.getPath());
        UpLoadPicsUtils.upLoad(this, file, fileName, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isComplete, String result) {
                if (isComplete) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.uploadFile = file;
                    // Public URL is the image host plus the generated file name. It is stored as
                    // oldServerPath and sent in "imgs".
                    String local = Const.getImageURL() + fileName;
                    Log.e("图片", local);
                    // The photo joins the grid only after its upload completes, so every grid
                    // photo already has a server URL.
                    makeBitmap(file, local);
                } else {
                    ToastUtil.show("上传图片失败:" + result);
                }
            }
        });
    }

    private void makeBitmap(File file, String path) {
        if (upLoadArray != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.pictureFile = file;
            imageInfo.uploadFile = file;
            imageInfo.oldServerPath = path;
            imageInfo.upstate = 1;
            // Inserts at size minus one, just before the placeholder. From [placeholder] the photo
            // goes to index 0, giving [photo, placeholder]. upstate 1 above lets the preview click
            // through.
            upLoadArray.add(upLoadArray.size() - 1, imageInfo);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
