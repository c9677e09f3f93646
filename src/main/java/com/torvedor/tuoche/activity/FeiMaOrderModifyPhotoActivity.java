/*
 * Shows the four photo groups of the order passed in the intent and, when the user is neither the
 * order's owner nor in role 3, lets them add or replace photos and submit the result. Each group
 * has a grid, a list of entries that feeds the grid's adapter, and a matching list of paths to
 * save; initView fills both lists from the order's comma-separated strings. A tap on the add
 * placeholder or a long press on a photo opens the picture picker; the group goes into selectType
 * and, for a long press, the slot goes into that group's modify index. onActivityResult uploads
 * each compressed pick, and on success makeBitmap writes the uploaded address into both lists.
 * Confirm posts every non-empty path list, comma-joined, together with the order id.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.AddPhotoAdapter;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.PhotoInfo;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.MyGridView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.upyun.library.listener.UpCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class FeiMaOrderModifyPhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @Bind(R.id.tv_complete_oreder_title)
    TextView tvCompleteOrderTitle;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    /**
     * Each group has a header layout and a grid; initView makes them visible only when the order
     * has pictures for that group, otherwise they keep their layout visibility.
     */
    @Bind(R.id.tv_imgs_ksz)
    LinearLayout tv_imgs_ksz;
    @Bind(R.id.gv_modify_showKSZPics)
    MyGridView gv_modify_showKSZPics;
    @Bind(R.id.tv_imgs_wcz)
    LinearLayout tv_imgs_wcz;
    @Bind(R.id.gv_modify_showWCZPics)
    MyGridView gv_modify_showWCZPics;
    @Bind(R.id.tv_imgs_zyz)
    LinearLayout tv_imgs_zyz;
    @Bind(R.id.gv_modify_showZYZPics)
    MyGridView gv_modify_showZYZPics;
    @Bind(R.id.tv_imgs_xcz)
    LinearLayout tv_imgs_xcz;
    @Bind(R.id.gv_modify_showXCZPics)
    MyGridView gv_modify_showXCZPics;
    /**
     * Confirm and cancel, and the order title, are hidden by initUserView in view-only mode.
     */
    @Bind(R.id.btn_modify_confirm)
    Button btnModifyConfirm;
    @Bind(R.id.btn_modify_cancel)
    Button btnModifyCancel;

    private int kszModifyPhotoIndex = -1; //kszModifyPhotoIndex代表正在修改的图片
    private int xczModifyPhotoIndex = -1;
    private int zyzModifyPhotoIndex = -1;
    private int wczModifyPhotoIndex = -1;

    private int selectType = -1; //当前操作的图片类型 1到达现场 2拖车 3完成 4取消
    private boolean isModifyXcz = false;
    private boolean isModifyZyz = false;
    private boolean isModifyWcz = false;
    private boolean isModifyKsz = false;

    /**
     * Read from the "order" intent extra in onCreate; its picture strings seed the grids and its
     * id goes into the submit request.
     */
    private OrderBean orderBean;

    private AddPhotoAdapter kszAdapter;
    private AddPhotoAdapter wczAdapter;
    private AddPhotoAdapter zyzAdapter;
    private AddPhotoAdapter xczAdapter;
    /**
     * Entries shown by each grid, in grid order; in editable mode the last entry is the add
     * placeholder, which has no path. A list stays null when the order has no pictures for that
     * group.
     */
    private ArrayList<ImageInfo> kszUpLoadArray;
    private ArrayList<ImageInfo> wczUpLoadArray;
    private ArrayList<ImageInfo> zyzUpLoadArray;
    private ArrayList<ImageInfo> xczUpLoadArray;
    /**
     * Paths to submit for each group, one per real photo and in the same order as the entries
     * before the placeholder, so an entry's index is also its path's index.
     */
    private List<String> kszSavePathsList;
    private List<String> wczSavePathsList;
    private List<String> zyzSavePathsList;
    private List<String> xczSavePathsList;
    private String completeOrderNum;
    private CustomProgressDialog submitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fei_ma_order_modify_photo);
        ButterKnife.bind(this);

        // The extra must be present: getOrderNo is called on the result right away, so a missing
        // order throws in onCreate.
        orderBean = (OrderBean) getIntent().getSerializableExtra("order");
        completeOrderNum = orderBean.getOrderNo();

        initData();
    }

    /**
     * Back and cancel both just finish, so nothing is posted and the order's saved paths stay as
     * they were; only confirm submits.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.btn_modify_confirm, R.id.btn_modify_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back: //标题栏返回
            case R.id.btn_modify_cancel: //取消
                Log.e("返回", "点击返回");
                this.finish();
                break;
            case R.id.btn_modify_confirm: //确认
                submitImgPath();
                break;
            default:
                break;
        }

    }

    /**
     * Picks the tapped grid's group from its id. It then either opens the picker to add a photo or
     * opens the viewer for an existing one. selectType is set here so that the upload started by
     * onActivityResult goes into this group.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ArrayList<ImageInfo> upLoadArray = null;
        List<String> savePathsList = null;

        switch (adapterView.getId()) {
            case R.id.gv_modify_showKSZPics: //取消照片
                upLoadArray = kszUpLoadArray;
                selectType = 4;
                savePathsList = kszSavePathsList;

                break;
            case R.id.gv_modify_showWCZPics: //完成照片
                upLoadArray = wczUpLoadArray;
                selectType = 3;
                savePathsList = wczSavePathsList;
                break;
            case R.id.gv_modify_showXCZPics: //到达现场照片
                upLoadArray = xczUpLoadArray;
                selectType = 1;
                savePathsList = xczSavePathsList;
                break;
            case R.id.gv_modify_showZYZPics: //拖车照片
                upLoadArray = zyzUpLoadArray;
                selectType = 2;
                savePathsList = zyzSavePathsList;
                break;

        }
        //判断点击的是否为添加照片的占位图
        if (upLoadArray.get(position) != null && upLoadArray.get(position).imageview != null
                && ("1".equals(upLoadArray.get(position).imageview.getTag()))) {
            // size counts the placeholder, so size - 1 is the number of real photos: with 8 photos
            // the list has 9 entries, 8 < 9, and the picker opens; with 9 photos it has 10 entries
            // and the toast is shown instead.
            if (upLoadArray.size() - 1 < 9) {
                // An add replaces nothing, whatever an earlier long press chose.
                kszModifyPhotoIndex = wczModifyPhotoIndex = xczModifyPhotoIndex = zyzModifyPhotoIndex = -1;
                // Request code CHOOSE_REQUEST is shared with the long-press picker. onActivityResult
                // matches on it.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .isCamera(true)
                        .compress(true)
                        .previewImage(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                ToastUtil.show("最多可传9张照片");
            }
        } else {
            //查看大图
            if(upLoadArray.get(position).upstate == 0){
                // Refuses to open an entry whose upstate is 0; initView and makeBitmap set 1 on
                // every photo entry they add.
                Toast.makeText(this, "您的照片还再上传中哦！请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, ViewPhotoActivity.class);
            // The viewer receives oldServerPath, the photo's address (a replaced or added one's
            // upload address, set by makeBitmap).
            intent.putExtra("data",upLoadArray.get(position).oldServerPath);
            startActivity(intent);
        }
    }

    /**
     * Marks the pressed slot of the pressed group for replacement and opens the picker, so
     * makeBitmap later overwrites that slot instead of appending. Returning true consumes the
     * press, so no item click fires as well.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        ArrayList<ImageInfo> upLoadArray = null;
        switch (adapterView.getId()) {
            case R.id.gv_modify_showKSZPics: //取消照片
                upLoadArray = kszUpLoadArray;
                selectType = 4;
                kszModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showWCZPics: //完成照片
                upLoadArray = wczUpLoadArray;
                selectType = 3;
                wczModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showXCZPics: //到达现场照片
                upLoadArray = xczUpLoadArray;
                selectType = 1;
                xczModifyPhotoIndex = position;
                break;
            case R.id.gv_modify_showZYZPics: //拖车照片
                upLoadArray = zyzUpLoadArray;
                selectType = 2;
                zyzModifyPhotoIndex = position;
                break;

        }
        // The last entry opens no picker; in editable mode that entry is the add placeholder.
        if(position != upLoadArray.size() -1){
            //长按选择修改图片
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(1)
                    .isCamera(true)
                    .compress(true)
                    .previewImage(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        return true;
    }

    //初始界面
    private void initData() {
        tvTitleBarTitle.setText("修改图片");

        // Types 1 to 4 match selectType and the cases in makeBitmap, and each is paired with one
        // picture string of the order; an empty string leaves that group's lists null.
        if (!TextUtils.isEmpty(orderBean.getArrivePics())) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setImgs(orderBean.getArrivePics());
            photoInfo.setImgType(1);
            initView(photoInfo);
        }

        if (!TextUtils.isEmpty(orderBean.getTrailPics())) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setImgs(orderBean.getTrailPics());
            photoInfo.setImgType(2);
            initView(photoInfo);
        }

        if (!TextUtils.isEmpty(orderBean.getCompletePics())) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setImgs(orderBean.getCompletePics());
            photoInfo.setImgType(3);
            initView(photoInfo);
        }

        if (!TextUtils.isEmpty(orderBean.getCancelPics())) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setImgs(orderBean.getCancelPics());
            photoInfo.setImgType(4);
            initView(photoInfo);
        }
        // Runs after the grids are built, so in view-only mode the title set above is replaced.
        initUserView();
    }

    private void initUserView() {
        // Returns early, keeping the edit controls, when the user is neither the order's owner nor
        // role 3. That is the same test initView uses to add the placeholder, so the edit controls
        // and the add slot appear together.
        if (!orderBean.getUserId().equals(userBean.getId()) && userBean.getRole() != 3) {
            return;
        }
        btnModifyCancel.setVisibility(View.GONE);
        btnModifyConfirm.setVisibility(View.GONE);
        tvCompleteOrderTitle.setVisibility(View.GONE);
        tvTitleBarTitle.setText("查看照片");
    }

    /**
     * Fills one group from a comma-separated string: "p1,p2" gives two entries with oldServerPath
     * p1 and p2 and upstate 1, and both strings are copied into the save list. Each call makes new
     * lists and a new adapter for its group.
     */
    private void initView(PhotoInfo photoInfo) {
        // split drops trailing empty strings, so a string made only of commas yields no paths, and
        // the group is neither shown nor given an adapter; empty items between commas are kept.
        String[] paths = photoInfo.getImgs().split(",");
        List<String> imgs = Arrays.asList(paths);

        Log.e("图片", "type=" + photoInfo.getImgType() + ";imgPaths==" + paths.length);

        LinearLayout lineLayout = null;
        MyGridView myGridView = null;
        ArrayList<ImageInfo> upLoadArray = null;
        List<String> savePathsList = null;
        AddPhotoAdapter addPhotoAdapter = null;
        switch (photoInfo.getImgType()) {
            case 1:
                lineLayout = tv_imgs_xcz;
                myGridView = gv_modify_showXCZPics;

                xczUpLoadArray = new ArrayList<ImageInfo>();
                xczSavePathsList = new ArrayList<String>();
                upLoadArray = xczUpLoadArray;
                savePathsList = xczSavePathsList;
                xczAdapter = new AddPhotoAdapter(this, upLoadArray, savePathsList);
                addPhotoAdapter = xczAdapter;
                break;
            case 2:
                lineLayout = tv_imgs_zyz;
                myGridView = gv_modify_showZYZPics;

                zyzUpLoadArray = new ArrayList<ImageInfo>();
                zyzSavePathsList = new ArrayList<String>();
                upLoadArray = zyzUpLoadArray;
                savePathsList = zyzSavePathsList;
                zyzAdapter = new AddPhotoAdapter(this, upLoadArray, savePathsList);
                addPhotoAdapter = zyzAdapter;
                break;
            case 3:
                lineLayout = tv_imgs_wcz;
                myGridView = gv_modify_showWCZPics;

                wczUpLoadArray = new ArrayList<ImageInfo>();
                wczSavePathsList = new ArrayList<String>();
                upLoadArray = wczUpLoadArray;
                savePathsList = wczSavePathsList;
                wczAdapter = new AddPhotoAdapter(this, upLoadArray, savePathsList);
                addPhotoAdapter = wczAdapter;
                break;
            case 4:
                lineLayout = tv_imgs_ksz;
                myGridView = gv_modify_showKSZPics;

                kszUpLoadArray = new ArrayList<ImageInfo>();
                kszSavePathsList = new ArrayList<String>();
                upLoadArray = kszUpLoadArray;
                savePathsList = kszSavePathsList;
                kszAdapter = new AddPhotoAdapter(this, upLoadArray, savePathsList);
                addPhotoAdapter = kszAdapter;
                break;
        }

        if (imgs.size() > 0) {
            lineLayout.setVisibility(View.VISIBLE);
            myGridView.setVisibility(View.VISIBLE);

            for (String s : imgs) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.oldServerPath = s;
                imageInfo.upstate = 1;

                upLoadArray.add(imageInfo);

                savePathsList.add(s);
                Log.e("图片", s);
            }
            //本人订单或角色3只能查看，其他情况显示添加照片按钮
            if (orderBean.getUserId().equals(userBean.getId()) || userBean.getRole() == 3) {

            } else {
                // The placeholder is an ImageView tagged "1" with no path; onItemClick recognises
                // it by that tag. It is added last so that makeBitmap can insert new photos just
                // before it.
                ImageView iv = new ImageView(this);
                iv.setImageResource(R.mipmap.gv_showpics);
                iv.setTag("1");

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.imageview = iv;
                upLoadArray.add(imageInfo);
            }

            // Listeners and the adapter are set only for groups that have photos, so a grid that
            // is empty at load has no items to tap.
            myGridView.setOnItemClickListener(this);
            myGridView.setOnItemLongClickListener(this);
            myGridView.setAdapter(addPhotoAdapter);
        }
    }

    /**
     * Records a finished upload in the group given by type. If the group's modify index is set, it
     * overwrites that slot in both lists; if it is -1, it appends the path and inserts a new
     * entry. The index is read when the upload finishes, not when the pick was made, so a grid
     * press in between changes which slot is written.
     */
    private void makeBitmap(File originFile, int type, String fileServerPath) {
        if (originFile == null) {
            return;
        }

        ArrayList<ImageInfo> upLoadArray = null;
        AddPhotoAdapter apadapter = null;
        int modifyPhotoIndex = -1;
        switch (type) {
            case 1:
                upLoadArray = xczUpLoadArray;
                modifyPhotoIndex = xczModifyPhotoIndex;
                isModifyXcz = true;
                apadapter = xczAdapter;

                if (xczModifyPhotoIndex != -1) {
                    // The old path is replaced in place, so the save list keeps the grid's order.
                    // For example, [a, b, c] with index 1 replaced becomes [a, new, c].
                    xczSavePathsList.set(xczModifyPhotoIndex, fileServerPath);
                } else {
                    xczSavePathsList.add(fileServerPath);
                }
                break;
            case 2:
                upLoadArray = zyzUpLoadArray;
                modifyPhotoIndex = zyzModifyPhotoIndex;
                isModifyZyz = true;
                apadapter = zyzAdapter;

                if (zyzModifyPhotoIndex != -1) {
                    zyzSavePathsList.set(zyzModifyPhotoIndex, fileServerPath);
                } else {
                    zyzSavePathsList.add(fileServerPath);
                }
                break;
            case 3:
                upLoadArray = wczUpLoadArray;
                modifyPhotoIndex = wczModifyPhotoIndex;
                isModifyWcz = true;
                apadapter = wczAdapter;

                if (wczModifyPhotoIndex != -1) {
                    wczSavePathsList.set(wczModifyPhotoIndex, fileServerPath);
                } else {
                    wczSavePathsList.add(fileServerPath);
                }
                break;
            case 4:
                upLoadArray = kszUpLoadArray;
                modifyPhotoIndex = kszModifyPhotoIndex;
                isModifyKsz = true;
                apadapter = kszAdapter;

                if (kszModifyPhotoIndex != -1) {
                    kszSavePathsList.set(kszModifyPhotoIndex, fileServerPath);
                } else {
                    kszSavePathsList.add(fileServerPath);
                }
                break;
        }

        if (upLoadArray != null) {
            if (modifyPhotoIndex != -1 && upLoadArray.get(modifyPhotoIndex) != null) {
                // The entry now shows and opens the new upload's address.
                upLoadArray.get(modifyPhotoIndex).oldServerPath = fileServerPath;
                upLoadArray.get(modifyPhotoIndex).pictureFile = originFile;
                upLoadArray.get(modifyPhotoIndex).uploadFile = originFile;
                upLoadArray.get(modifyPhotoIndex).upstate = 1;
            } else {
                // A new entry goes in at size - 1, just before the placeholder: [a, b, +] becomes
                // [a, b, new, +]. The path was appended to the save list above, so the two lists
                // stay in step.
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.pictureFile = originFile;
                imageInfo.uploadFile = originFile;
                imageInfo.oldServerPath = fileServerPath;
                imageInfo.upstate = 1;
                upLoadArray.add(upLoadArray.size() - 1, imageInfo);
            }

            // Redraws the grid from the updated entries.
            apadapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles picker results for CHOOSE_REQUEST only. It starts one upload per compressed file,
     * all into the group that selectType names at this moment; picks without a compressed copy are
     * skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias == null || medias.size() == 0) {
                    return;
                }

                for (final LocalMedia media : medias) {
                    if (media.isCompressed()) {
                        String path = media.getCompressPath();
                        File originFile = new File(path);
                        uploadFile(originFile, selectType);
                    }
                }
            }
        }
    }

    /**
     * type is captured when the upload starts, so a later tap on another grid does not move this
     * photo. On failure nothing is recorded and the picked photo is left out of every list.
     */
    private void uploadFile(final File file, final int type) {
        final String localPath = Utils.createFileName(file.getPath());
        UpLoadPicsUtils.upLoad(this, file, localPath, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (isSuccess) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.uploadFile = file;

                    // The server path is the image host plus the name generated above. This is
                    // what gets submitted for the group.
                    String filePath = Const.getImageURL() + localPath;
                    Log.e("图片", filePath);

                    makeBitmap(file, type, filePath);
                } else {
                    Utils.showToast(FeiMaOrderModifyPhotoActivity.this, "上传图片失败:" + result);
                }
            }
        });
    }

    /**
     * Posts the order id plus one comma-joined path string per group whose save list is non-empty;
     * a group with no list is left out of the body. The dialog is dismissed in onSuccess and
     * onError, while onCancelled and onFinished do nothing.
     */
    private void submitImgPath() {
        submitDialog = new CustomProgressDialog(this, "正在提交数据,请稍后...");
        // Cancelable: closing it with back does not cancel the request, and onSuccess or onError
        // dismisses it again.
        submitDialog.setCancelable(true);
        submitDialog.show();

        RequestParams requestParams = new RequestParams(Const.getURL()+"/api/app/order/update-pic");
        if (xczSavePathsList != null && xczSavePathsList.size() > 0) {
            requestParams.addBodyParameter("arrivePics", listToStr(xczSavePathsList));
        }
        if (zyzSavePathsList != null && zyzSavePathsList.size() > 0) {
            requestParams.addBodyParameter("trailPics", listToStr(zyzSavePathsList));
        }
        if (wczSavePathsList != null && wczSavePathsList.size() > 0) {
            requestParams.addBodyParameter("completePics", listToStr(wczSavePathsList));
        }
        if (kszSavePathsList != null && kszSavePathsList.size() > 0) {
            requestParams.addBodyParameter("cancelPics", listToStr(kszSavePathsList));
        }
        requestParams.addBodyParameter("id", orderBean.getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success it posts OrderOperation(4) on the default EventBus and finishes the
                // screen; on failure it shows the server message and keeps the screen open.
                RequstEnty bean = new Gson().fromJson(result, RequstEnty.class);
                if (bean.getSuccess()) {
                    Utils.showToast(FeiMaOrderModifyPhotoActivity.this,"修改成功");
                    EventBus.getDefault().post(new OrderOperation(4));
                    FeiMaOrderModifyPhotoActivity.this.finish();
                } else {
                    Utils.showToast(FeiMaOrderModifyPhotoActivity.this,"修改失败:" + bean.getMessage());
                    Log.e("图片", "修改图片失败11:" + bean.getMessage());
                }
                submitDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Posts the same OrderOperation(4) as success does, but leaves the screen open.
                Log.e("图片","修改图片失败:"+ex.toString());
                Utils.showToast(FeiMaOrderModifyPhotoActivity.this,"提交数据失败"+ex.toString());
                submitDialog.dismiss();
                EventBus.getDefault().post(new OrderOperation(4));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Joins with commas and no trailing comma: [a, b, c] gives "a,b,c"; a null or empty list gives
     * an empty string. The result has the same form that initView splits.
     */
    private String listToStr(List<String> strList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (strList != null) {
            for (String item : strList) {
                if (stringBuffer.length() == 0) {
                    stringBuffer.append(item);
                } else {
                    stringBuffer.append(",").append(item);
                }
            }
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }
}
