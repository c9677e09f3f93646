/*
 * Drives a photo-capture screen that collects the required pictures for one order step, then
 * geotags, watermarks, uploads and submits them. initView reads the order from the intent and
 * initGvPics builds an ordered list of photo slots for the current order status, with exactly one
 * slot checked. The camera callback, the gallery result and the work-order PDF event each write a
 * file path into the checked slot and move the check forward. submit validates the slots and
 * starts a location fix. MyLocationListener then watermarks and uploads every slot that has a
 * file, and getArriveOrder posts the URLs to the endpoint chosen by the order status. imgList and
 * the checked flag on its items are the shared state that all of these paths read and change.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvedor.chatMessage.widget.WrapContentLinearLayoutManager;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.TakePhotosAdapter;
import com.torvedor.tuoche.bus.BusPdfSig;
import com.torvedor.tuoche.decoration.WaterMarkOnSubscribe;
import com.torvedor.tuoche.decoration.YuPaiYunPathOnSubscribe;
import com.torvedor.tuoche.entity.ImgInfo;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderInfo;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.YuPaiYunBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.PdfUtils;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.Utils;
import com.ghnor.flora.Flora;
import com.ghnor.flora.callback.Callback;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class TakePhotoActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.camera_view)
    CameraView cameraView;
    @Bind(R.id.btn_next)
    TextView btnNext;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.rv_photos)
    RecyclerView rvPhotos;
    @Bind(R.id.photo_mask)
    ImageView photoMask;
    @Bind(R.id.cb_open_flash)
    CheckBox btnOpenFlash;
    @Bind(R.id.btn_photos)
    TextView btnPhotos;
    @Bind(R.id.btn_work_order)
    TextView btnWorkOrder;
    @Bind(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;

    /**
     * Display label for the current step, set in initGvPics. createWorkeOrder checks it for "完成"
     * or "空驶" to decide whether to pass the complete flag.
     */
    private String orderStatus;
    private TakePhotosAdapter takePhotosAdapter;
    private CustomProgressDialog submitDialog;
    private UserBean userBean;
    /**
     * Ordered photo slots shown in rvPhotos. Every path that fills a slot relies on the item whose
     * isCheck is true. A fixed slot is one whose photoDesc is set; "添加" is the add-more slot, and
     * "工单照" is the work-order slot.
     */
    private List<ImgInfo> imgList = Collections.synchronizedList(new ArrayList<ImgInfo>());
    private List<String> savePathsList = new ArrayList<>();
    /**
     * Static, so every instance shares the last directory chosen in initGvPics. savePhoto and the
     * watermark step write their files under it.
     */
    private static String imgRootPath;
    OrderBean orderBean;
    /**
     * Photo category code for the step, set per status in initGvPics.
     */
    private String imgType;
    /**
     * Time of the last accepted shutter press, in milliseconds; used together with TIME_INTERVAL
     * by takePhoto.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    /**
     * Set to 1 only in the completion branch of initGvPics. It is then subtracted from the gallery
     * selection limit and from the insert position of extra photos.
     */
    private int isGongDan = 0;


    /**
     * ButterKnife.bind must come before initView, because initView uses the bound views.
     * Registering with EventBus here pairs with the unregister in onDestroy and enables
     * onEventMainThread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        tvTitleBarTitle.setText("上传照片");
        tvTitleBarRight.setText("规范");
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM); // Pinch to zoom!
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER); // Tap to focus!

        // Assumes the launching intent carries a serializable "order" extra. Without it,
        // getOrderNo throws.
        orderBean = (OrderBean) getIntent().getSerializableExtra("order");
        orderNo = orderBean.getOrderNo();
        initGvPics();
        userBean = Utils.getUserInfo(TakePhotoActivity.this);

        // Sets up the location client shared through Utils and attaches the listener that submit
        // later relies on to receive a fix.
        Utils.initGaoDeLocation(this);
        if (Utils.mlocationClient != null) {
            Utils.mlocationClient.setLocationListener(new MyLocationListener());
        }


    }

    /**
     * Picks the slot set and labels from the order status, adds the add-more slot and, for
     * completion or cancel steps, the work-order slot. It then wires the adapter, the item clicks,
     * the storage directory and the flash toggle. In every status branch the first slot added is
     * pre-checked, so captures start filling from the left.
     */
    private void initGvPics() {
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] jpeg) {
                super.onPictureTaken(jpeg);
                Log.e("拍照", "拍照成功");
                savePhoto(jpeg);

            }
        });
        // "doing" gives five slots: plate, vehicle licence, frame number, dashboard and person
        // with car, in that order.
        if (orderBean.getOrderStatus().equals("doing")) {
            //到达现场，拍摄车牌、行驶证、车架号、仪表盘、人车合照
            imgType = "xcz";
            orderStatus = "到达现场";
            ImgInfo driverPlate = new ImgInfo();
            driverPlate.bitmapId = R.mipmap.img_car_plate;
            driverPlate.photoDesc = "车牌照";
            driverPlate.isCheck = true;
            imgList.add(driverPlate);

            ImgInfo vehiLicense = new ImgInfo();
            vehiLicense.bitmapId = R.mipmap.img_driver_license;
            vehiLicense.photoDesc = "行驶证";
            imgList.add(vehiLicense);

            ImgInfo bodyNum = new ImgInfo();
            bodyNum.bitmapId = R.mipmap.img_car_number;
            bodyNum.photoDesc = "车架号";
            imgList.add(bodyNum);

            ImgInfo meterPerson = new ImgInfo();
            meterPerson.bitmapId = R.mipmap.img_dadian_yibiao;
            meterPerson.photoDesc = "仪表盘照";
            imgList.add(meterPerson);

            ImgInfo personCar = new ImgInfo();
            personCar.bitmapId = R.mipmap.img_car_person;
            personCar.photoDesc = "人车合照";
            imgList.add(personCar);
        } else if (orderBean.getOrderStatus().equals("arrive") && orderBean.getTrail()) {
            //拖车上板
            imgType = "zyz";
            orderStatus = "拖车上板";
            ImgInfo driverPlate = new ImgInfo();
            driverPlate.bitmapId = R.mipmap.img_tuoche_right;
            driverPlate.photoDesc = "上板右";
            driverPlate.isCheck = true;
            imgList.add(driverPlate);
            ImgInfo left = new ImgInfo();
            left.bitmapId = R.mipmap.img_tuoche_left;
            left.photoDesc = "上板左";
            imgList.add(left);
        } else if ((orderBean.getOrderStatus().equals("upper"))
                || (orderBean.getOrderStatus().equals("arrive") && !orderBean.getTrail())) {
            //完成单
            imgType = "wcz";
            // "upper", or "arrive" without a trailer, is the completion step. The help type picks
            // jump-start, tyre-change or trailer-type-"1" slots, and otherwise a single "完成照"
            // slot.
            orderStatus = "完成照";
            isGongDan = 1;
            if ("接电服务".equals(orderBean.getHelpType())) {
                ImgInfo inWorkOrder = new ImgInfo();
                inWorkOrder.bitmapId = R.mipmap.img_dadian_yibiao;
                inWorkOrder.photoDesc = "仪表盘照";
                inWorkOrder.isCheck = true;
                imgList.add(inWorkOrder);

                ImgInfo changeTire = new ImgInfo();
                changeTire.bitmapId = R.mipmap.img_dadian_shou;
                changeTire.photoDesc = "手指电瓶";
                imgList.add(changeTire);

                ImgInfo changeTirePhotoOut = new ImgInfo();
                changeTirePhotoOut.bitmapId = R.mipmap.img_dadian_dianping;
                changeTirePhotoOut.photoDesc = "搭电照";
                imgList.add(changeTirePhotoOut);


            } else if ("更换轮胎".equals(orderBean.getHelpType())) {
                ImgInfo inWorkOrder = new ImgInfo();
                inWorkOrder.bitmapId = R.mipmap.img_huantai_error;
                inWorkOrder.photoDesc = "爆胎照";
                inWorkOrder.isCheck = true;
                imgList.add(inWorkOrder);

                ImgInfo changeTire = new ImgInfo();
                changeTire.bitmapId = R.mipmap.img_huantai_beitai;
                changeTire.photoDesc = "备近照";
                imgList.add(changeTire);

                ImgInfo changeTirePhotoOut = new ImgInfo();
                changeTirePhotoOut.bitmapId = R.mipmap.img_huantai_do;
                changeTirePhotoOut.photoDesc = "轮胎换下照";
                imgList.add(changeTirePhotoOut);

                ImgInfo changeTirePhotoIn = new ImgInfo();
                changeTirePhotoIn.bitmapId = R.mipmap.img_huantai_complete;
                changeTirePhotoIn.photoDesc = "轮胎换上照";
                imgList.add(changeTirePhotoIn);

            } else if ("1".equals(orderBean.getTrailType())) {
                ImgInfo back = new ImgInfo();
                back.bitmapId = R.mipmap.img_tuoche_complete_dor;
                back.photoDesc = "背车门牌";
                back.isCheck = true;
                imgList.add(back);

                ImgInfo carPhoto = new ImgInfo();
                carPhoto.bitmapId = R.mipmap.img_tuoche_complete;
                carPhoto.photoDesc = "卸车照";
                imgList.add(carPhoto);


            } else {
                ImgInfo carPhoto = new ImgInfo();
                carPhoto.bitmapId = R.mipmap.img_kongshi;
                carPhoto.photoDesc = "完成照";
                // The list is still empty at this point because the other sub-branches were not
                // taken, so this slot is always the checked one.
                if (imgList.size() == 0) {
                    carPhoto.isCheck = true;
                }
                imgList.add(carPhoto);
            }


        } else if (orderBean.getOrderStatus().equals("apply")) {
            //拍摄路牌照、车辆
            imgType = "ksz";
            // "apply" gives a road-sign photo plus two car slots with no photoDesc. submit skips
            // slots with an empty photoDesc, so those two are optional.
            ImgInfo laneAddr = new ImgInfo();
            laneAddr.bitmapId = R.mipmap.img_kongshi_lupai;
            laneAddr.photoDesc = "路牌照";
            laneAddr.isCheck = true;
            imgList.add(laneAddr);

            ImgInfo carPhoto = new ImgInfo();
            carPhoto.bitmapId = R.mipmap.img_kongshi;
            imgList.add(carPhoto);
            ImgInfo carPhoto2 = new ImgInfo();
            carPhoto2.bitmapId = R.mipmap.img_kongshi;
            imgList.add(carPhoto2);

            orderStatus = "空驶取消";

        }
        // Always added after the fixed slots. Captures or gallery picks made while this slot is
        // checked insert new slots in front of it.
        ImgInfo addImg = new ImgInfo();
        addImg.bitmapId = R.mipmap.img_take_photo_add;
        addImg.photoDesc = "添加";
        imgList.add(addImg);
        // Uses the same statuses as the completion and cancel branches. The work-order slot goes
        // last, after "添加", and the work-order button is shown.
        if (orderBean.getOrderStatus().equals("upper")
                || (orderBean.getOrderStatus().equals("arrive") && !orderBean.getTrail())
                || orderBean.getOrderStatus().equals("apply")) {
            ImgInfo gongZhuang = new ImgInfo();
            gongZhuang.bitmapId = R.mipmap.img_gongdan;
            gongZhuang.photoDesc = "工单照";
            btnWorkOrder.setVisibility(View.VISIBLE);
            imgList.add(gongZhuang);
        }
        tvTitleBarTitle.setText(orderStatus + "拍照");
        tvOrderStatus.setText(orderStatus);
        // The adapter is built on imgList itself, so every later change in the list needs
        // notifyDataSetChanged to appear.
        takePhotosAdapter = new TakePhotosAdapter(imgList);
        rvPhotos.setLayoutManager(new WrapContentLinearLayoutManager(TakePhotoActivity.this, LinearLayoutManager.HORIZONTAL,
                false));
        rvPhotos.setAdapter(takePhotosAdapter);
        // A tap moves the single check to the tapped slot. That slot becomes the target of the
        // next capture or gallery pick.
        takePhotosAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (ImgInfo imgInfo : imgList) {
                    imgInfo.isCheck = false;
                }
                ImgInfo imgInfo = imgList.get(position);
                imgInfo.isCheck = true;
                takePhotosAdapter.notifyDataSetChanged();

                // A slot that already has a file also opens a preview, but it stays checked, so
                // the next capture replaces its file.
                if (!TextUtils.isEmpty(imgInfo.filePath)) {
                    //查看照片
                    Intent intent = new Intent(TakePhotoActivity.this, PicturePreivewActivity.class);
                    intent.putExtra("imgPath", imgInfo.filePath);
                    startActivity(intent);
                }
                // The alignment overlay is shown only while the licence slot is selected and is
                // hidden for any other tap.
                if ("行驶证".equals(imgInfo.photoDesc)) {
                    photoMask.setVisibility(View.VISIBLE);
                    photoMask.setImageResource(R.mipmap.img_derver_mask);
                } else {
                    photoMask.setVisibility(View.GONE);
                }

            }
        });
        // Prefers FileUtils.getPath. If that is empty, uses the first folder returned by
        // getImageFolders. If neither gives a value, imgRootPath keeps its previous static value.
        if (TextUtils.isEmpty(FileUtils.getPath())) {
            List<String> imagePaths = FileUtils.getImageFolders(this);
            if (imagePaths.size() > 0) {
                imgRootPath = imagePaths.get(0);
            }
        } else {
            imgRootPath = FileUtils.getPath();
        }
        // Ignores isChecked and flips the camera's current flash mode between OFF and ON. Any
        // other mode, such as AUTO, switches to OFF.
        btnOpenFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cameraView != null) {
                    if (cameraView.getFlash() == Flash.OFF) {
                        cameraView.setFlash(Flash.ON);
                    } else {
                        cameraView.setFlash(Flash.OFF);
                    }
                }

            }
        });


    }

    /**
     * Single handler for every bound button; ButterKnife's generated binder forwards all of their
     * clicks here.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.bnt_swich_camer, R.id.btn_next,
            R.id.btn_take_photo, R.id.btn_photos, R.id.btn_work_order, R.id.tv_title_bar_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.bnt_swich_camer:
                if (cameraView != null) {
                    if (cameraView.getFacing() == Facing.BACK) {
                        cameraView.setFacing(Facing.FRONT);
                    } else {
                        cameraView.setFacing(Facing.BACK);
                    }
                }


                break;
            case R.id.btn_next:
                submit();

                break;
            case R.id.btn_photos:
                getPhotosFromLoacl();
                break;
            case R.id.btn_take_photo:
                takePhoto();
                break;
            case R.id.btn_work_order:
                // 进入工单
                createWorkeOrder();
                break;
            case R.id.tv_title_bar_right:
                takePhotoRule();
                break;
        }
    }

    /**
     * Merges the order fields into the saved work-order data for this order, saves the result
     * back, then opens the work-order form.
     */
    public void createWorkeOrder() {
        // Keyed per order as orderNo + "_pdf_data". Values saved on an earlier visit are loaded
        // first, and the fields put below overwrite the keys they share with them.
        String orderWorkPdfDatas = SharedPreferencesUtils.getInstance().getString(orderNo + "_pdf_data");
        Gson gson = new Gson();
        Map<String, String> pdfDatas = new HashMap<>();
        if (!TextUtils.isEmpty(orderWorkPdfDatas)) {
            Map<String, String> map = gson.fromJson(orderWorkPdfDatas, Map.class);
            pdfDatas.putAll(map);
        }

        Intent intent = new Intent(this, InputWorkOrderInfoActivity.class);
        // Falls back to the accept time when the order has no arrival time yet.
        pdfDatas.put("arrivalTime", TextUtils.isEmpty(orderBean.getArriveDt()) ? orderBean.getAcceptDt() : orderBean.getArriveDt());//到达时间
        pdfDatas.put("caseNo", orderBean.getOrderNo());  //工单号
        pdfDatas.put("carPlate", orderBean.getCarPlate()); //车牌号
        pdfDatas.put("carType", orderBean.getCarType());  //车型
        pdfDatas.put("startDragAddr", orderBean.getStartCity() + orderBean.getStartAddr()); //起拖地点
        pdfDatas.put("desAddr", orderBean.getEndCity() + orderBean.getEndAddr());  //目的地点
        pdfDatas.put("userphone", orderBean.getSenderTel());  //联系电话
        pdfDatas.put("orderTime", orderBean.getAcceptDt());  //下单时间
        String serviceItems;
        // Maps the three known help types to short codes; any other help type is stored unchanged.
        switch (orderBean.getHelpType()) {
            case "拖车牵引":
                serviceItems = "trailer";
                break;
            case "接电服务":
                serviceItems = "electric";
                break;
            case "更换轮胎":
                serviceItems = "tire";
                break;
            default:
                serviceItems = orderBean.getHelpType();
                break;

        }
        pdfDatas.put("serviceItems", serviceItems);
        pdfDatas.put("contactsName", orderBean.getSenderName());
        pdfDatas.put("phone", orderBean.getReceiverTel());
        pdfDatas.put("carNo", orderBean.getCarPlate());
        pdfDatas.put("name", orderBean.getSenderName());
        pdfDatas.put("phone", orderBean.getSenderTel());
        pdfDatas.put("orderNo", orderBean.getOrderNo());

        // Saved before the activity starts, so the work-order screen can read the same key.
        SharedPreferencesUtils.getInstance().putString(orderNo + "_pdf_data", gson.toJson(pdfDatas));

        intent.putExtra("orderNo", orderNo);
        // Example: "完成照" and "空驶取消" add complete=true, while "到达现场" and "拖车上板" do not.
        if (orderStatus.contains("完成") || orderStatus.contains("空驶")) {
            intent.putExtra("complete", true);
        }
        startActivity(intent);

    }

    /**
     * Accepts a press only if more than TIME_INTERVAL has passed since the last accepted one.
     * Example: presses at 5000 ms and 5600 ms are 600 ms apart, so only the first captures. The
     * photo arrives later through the CameraListener in initGvPics.
     */
    private void takePhoto() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            cameraView.capturePicture();
        }

    }

    /**
     * Compresses the JPEG bytes into imgRootPath, then writes the resulting path into the slot
     * that is checked when the callback runs.
     */
    private void savePhoto(byte[] bytes) {
        if (bytes != null) {
            Flora.with(this).diskDirectory(new File(imgRootPath)).load(bytes).compress(new Callback<String>() {
                @Override
                public void callback(String s) {
                    ImgInfo submitImg = getCheckImg();

                    int carPosition = getCheckImgIndex();
                    // When "添加" is checked, the new photo is inserted at its index. That pushes
                    // "添加" one place right, and it stays checked, so further captures keep
                    // appending before it.
                    if ("添加".equals(submitImg.photoDesc)) {
                        ImgInfo newSubmitImg = new ImgInfo();
                        newSubmitImg.filePath = s;
                        imgList.add(carPosition, newSubmitImg);
                    } else {
                        submitImg.filePath = s;
                        // For a fixed slot, the check moves to the next slot so the next capture
                        // fills it. The work-order slot keeps the check.
                        if (!"工单照".equals(submitImg.photoDesc)) {
                            if (carPosition + 1 < imgList.size()) {
                                ImgInfo nextImg = imgList.get(carPosition + 1);
                                submitImg.isCheck = false;
                                nextImg.isCheck = true;
                            }
                        }

                    }
                    takePhotosAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * EventBus delivers BusPdfSig events to this method on the main thread while the activity is
     * registered. It renders the signed PDF to a JPEG and attaches it to the first "工单照" slot.
     */
    public void onEventMainThread(BusPdfSig pdfSig) {
        Log.e("文档", "收到图片地址：" + pdfSig.pdfPath);
        try {
            String pdfPath = pdfSig.pdfPath;
            Log.e("文档", "开始将pdf转图片");
            // The name uses the current milliseconds, so each conversion writes a new file.
            String imgPath = FileUtils.getPath() + "/" + "new_" + System.currentTimeMillis() + ".jpg";
            PdfUtils.pdfTojpg(this, pdfPath, imgPath);
            Log.e("文档", "开始将pdf转图片完成");
            for (ImgInfo imgInfo : imgList) {
                if ("工单照".equals(imgInfo.photoDesc)) {
                    imgInfo.filePath = imgPath;
                    takePhotosAdapter.notifyDataSetChanged();
                    break;
                }
            }

        } catch (Exception ex) {


            Utils.showToast(this, "工单转换异常:" + ex.toString());
            Log.e("文档", "开始将pdf转图片失败:" + ex.toString());
        }

    }

    /**
     * 从相册获取图片
     */
    private void getPhotosFromLoacl() {
        // Runs over imgList off the main thread to find the checked slot. Because only one slot is
        // checked, the picker opens at most once. Request code CHOOSE_REQUEST is the one
        // onActivityResult handles.
        Observable.fromIterable(imgList).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<ImgInfo>() {
                    @Override
                    public boolean test(ImgInfo imgInfo) throws Exception {
                        return imgInfo.isCheck;
                    }
                })
                .subscribe(new Observer<ImgInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImgInfo imgInfo) {
                        // Plate, licence and work-order slots take exactly one gallery image.
                        if (imgInfo != null && ("车牌照".equals(imgInfo.photoDesc) ||
                                "行驶证".equals(imgInfo.photoDesc) ||
                                "工单照".equals(imgInfo.photoDesc))) {
                            PictureSelector.create(TakePhotoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .previewImage(true)
                                    .isCamera(false)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            int carIndex = getCheckImgIndex();
                            // Any fixed slot can always pick. The add slot can pick only while the
                            // list holds fewer than 10 items.
                            if (imgList.size() < 10 || !"添加".equals(imgInfo.photoDesc)) {
                                // The limit is 9 minus the checked index minus isGongDan. Example:
                                // checked index 2 on a completion order gives 9 - 2 - 1 = 6.
                                PictureSelector.create(TakePhotoActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(9 - carIndex - isGongDan)
                                        .minSelectNum(1)
                                        .previewImage(true)
                                        .isCamera(false)
                                        .compress(true)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                Utils.showToast(TakePhotoActivity.this, "最多可添加9张照片");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Returns the index of the last checked slot, or 0 when none is checked.
     */
    private int getCheckImgIndex() {
        int position = 0;
        for (int i = 0; i < imgList.size(); i++) {
            if (imgList.get(i).isCheck) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Picks a step number for the rules screen from the status and help type. A status/type
     * combination with no match sends 0.
     */
    private void takePhotoRule() {
        int step = 0;
        if (("doing".equals(orderBean.getOrderStatus()))) {
            if ("接电服务".equals(orderBean.getHelpType())) {
                step = 1;
            } else if ("更换轮胎".equals(orderBean.getHelpType())) {
                step = 3;
            } else if ("1".equals(orderBean.getTrailType())) {
                step = 5;
            }
        } else if (orderBean.getOrderStatus().equals("arrive") && orderBean.getTrail()) {
            step = 6;
        } else if ((orderBean.getOrderStatus().equals("upper"))
                || (orderBean.getOrderStatus().equals("arrive") && !orderBean.getTrail())) {

            if ("接电服务".equals(orderBean.getHelpType())) {
                step = 2;
            } else if ("更换轮胎".equals(orderBean.getHelpType())) {
                step = 4;
            } else if ("1".equals(orderBean.getTrailType())) {
                step = 7;
            }
        } else if (orderBean.getOrderStatus().equals("apply")) {
            step = 8;
        }
        Intent intent = new Intent(this, TakePhotoRuleActivity.class);
        intent.putExtra("step", step);
        startActivity(intent);


    }

    /**
     * Refuses to submit while any named slot other than "添加" lacks a file. Otherwise it shows the
     * progress dialog and requests a location fix; the upload itself starts in MyLocationListener.
     */
    private void submit() {
        Log.e("订单", "调用提交数据");
        //先判断是否有没有照片的
        for (ImgInfo img : imgList) {
            // The add slot never needs a file.
            if ("添加".equals(img.photoDesc)) {
                continue;
            }

            // Unnamed slots are the optional extras: gallery or camera additions and the two car
            // slots of "apply".
            if (TextUtils.isEmpty(img.photoDesc)) {

                continue;
            }
            if (TextUtils.isEmpty(img.filePath)) {
                ToastUtil.show("请选择或拍摄" + img.photoDesc);
                return;
            }

        }

        Log.e("订单", "显示对话框");
        // The dialog stays up until MyLocationListener dismisses it on failure, on an empty upload
        // result, on an upload error, or when the HTTP request finishes.
        submitDialog = new CustomProgressDialog(TakePhotoActivity.this, "正在定位中...");
        submitDialog.setCancelable(true);
        submitDialog.show();

        Log.e("订单", "调用高德定位");
        // onDestroy nulls the shared client, so a later submit may find it missing and must
        // rebuild it and reattach the listener.
        if (Utils.mlocationClient == null) {
            Utils.initGaoDeLocation(this);
            if (Utils.mlocationClient == null) {
                submitDialog.dismiss();
                Utils.showToast(TakePhotoActivity.this, "定位失败，请重新提交数据");
                return;
            }
            Utils.mlocationClient.setLocationListener(new MyLocationListener());
        } else {
            //开始定位
            Utils.mlocationClient.startLocation();
        }

    }


    /**
     * Each successful fix watermarks and uploads every slot that has an existing file, then posts
     * the order update. Work runs on the io scheduler; the results come back on the main thread.
     */
    class MyLocationListener implements AMapLocationListener {

        /**
         * Anything other than a non-null fix with LOCATION_SUCCESS ends the submit with a toast
         * and dismisses the dialog.
         */
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                Log.e("订单", "定位成功...");
                StringBuilder sb = new StringBuilder();
                StringBuilder gdsPaht = new StringBuilder();
                sb.setLength(0);
                gdsPaht.setLength(0);
                // Both builders are created fresh for each fix, so URLs from an earlier attempt
                // are not carried over.
                Observable.fromIterable(imgList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())

                        .filter(new Predicate<ImgInfo>() {
                            @Override
                            public boolean test(ImgInfo imgInfo) throws Exception {
                                // Slots whose path is empty or whose file no longer exists are
                                // skipped, not reported.
                                return !TextUtils.isEmpty(imgInfo.filePath) && new File(imgInfo.filePath).exists();
                            }
                        })
                        .concatMap(new Function<ImgInfo, ObservableSource<ImgInfo>>() {
                            @Override
                            public ObservableSource<ImgInfo> apply(ImgInfo imgInfo) throws Exception {
                                String curTime = Utils.getCurDate(System.currentTimeMillis());
                                // concatMap handles one slot at a time and keeps the list order,
                                // so each slot is watermarked and then uploaded before the next
                                // one starts. The watermark shows the user's nickname, or the name
                                // when the nickname is empty, plus the coordinates, time and
                                // address of this fix.
                                WaterMarkOnSubscribe waterMarkOnSubscribe =
                                        new WaterMarkOnSubscribe(imgInfo, imgRootPath,
                                                TextUtils.isEmpty(userBean.getNick()) ? userBean.getName() : userBean.getNick(),
                                                amapLocation.getLatitude(), amapLocation.getLongitude(), curTime, amapLocation.getAddress());
                                return Observable.create(waterMarkOnSubscribe);
                            }
                        })
                        .concatMap(new Function<ImgInfo, ObservableSource<YuPaiYunBean>>() {
                            @Override
                            public ObservableSource<YuPaiYunBean> apply(ImgInfo imgInfo) throws Exception {
                                return Observable.create(new YuPaiYunPathOnSubscribe(imgInfo));
                            }
                        })
                        .observeOn(Schedulers.from(ContextCompat.getMainExecutor(TakePhotoActivity.this)))
                        .subscribe(new Observer<YuPaiYunBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(YuPaiYunBean yuPaiYunBean) {
                                // Work-order URLs are appended with no separator. Every other URL
                                // is comma-joined. Example: two car photos a and b give
                                // "<base>a,<base>b".
                                if (yuPaiYunBean.isGDZ()) {
                                    gdsPaht.append(Const.getImageURL() + yuPaiYunBean.getUrl());
                                } else {
                                    if (sb.length() == 0) {
                                        sb.append(Const.getImageURL() + yuPaiYunBean.getUrl());
                                    } else {
                                        sb.append(",").append(Const.getImageURL() + yuPaiYunBean.getUrl());
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (submitDialog != null)
                                    submitDialog.dismiss();
                                ToastUtil.show("照片上传失败,请重新提交数据");
                            }

                            @Override
                            public void onComplete() {
                                if (submitDialog != null)
                                    submitDialog.setDialogText("定位成功,正在提交数据");
                                // At least one non-work-order URL is required.
                                if (TextUtils.isEmpty(sb.toString())) {
                                    if (submitDialog != null)
                                        submitDialog.dismiss();
                                    ToastUtil.show("又拍云照片为空");

                                    return;
                                }
                                // The work-order string may be empty; only the photo list is
                                // required.
                                Log.e("文档", "工单：=" + gdsPaht.toString());
                                getArriveOrder(amapLocation.getLatitude(), amapLocation.getLongitude(), orderBean, sb.toString(), gdsPaht.toString());
                            }
                        });
            } else {
                Utils.showToast(TakePhotoActivity.this, "定位失败，请重新提交数据");
                if (submitDialog != null)
                    submitDialog.dismiss();
            }
        }

    }

    /**
     * Returns the first checked slot. If none is checked, it checks slot 0 and returns it, which
     * assumes imgList is not empty.
     */
    private ImgInfo getCheckImg() {
        for (ImgInfo imgInfo : imgList) {
            if (imgInfo.isCheck) {
                return imgInfo;
            }
        }
        imgList.get(0).isCheck = true;
        return imgList.get(0);
    }

    /**
     * Handles only successful results for CHOOSE_REQUEST, the code used by getPhotosFromLoacl.
     * Only images the picker reports as compressed are used, and their compressed path is stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            // Index and slot are read once before the loop. The loop then moves them itself as it
            // fills consecutive slots.
            int carIndex = getCheckImgIndex();
            ImgInfo curImg = getCheckImg();

            for (LocalMedia localMedia : selectList) {
                if (localMedia != null && localMedia.isCompressed()) {
                    String compressPath = localMedia.getCompressPath();
                    // Single-image slots are overwritten, and the check stays on them.
                    if ("车牌照".equals(curImg.photoDesc)) {
                        curImg.filePath = compressPath;
                    } else if ("行驶证".equals(curImg.photoDesc)) {
                        curImg.filePath = compressPath;
                    } else if ("工单照".equals(curImg.photoDesc)) {
                        curImg.filePath = compressPath;
                    } else if ("添加".equals(curImg.photoDesc)) {
                        // Inserted at size - 1 - isGongDan. Example: [A, B, 添加, 工单照] with
                        // isGongDan 1 inserts at index 2, just before "添加".
                        ImgInfo imgInfo = new ImgInfo();
                        imgInfo.filePath = compressPath;
                        imgList.add(imgList.size() - 1 - isGongDan, imgInfo);
                    } else {
                        // Fills the slot and moves the check and curImg forward. Example: with 车架号
                        // checked and three images picked, 车架号, 仪表盘照 and 人车合照 are filled, and the
                        // check ends on "添加".
                        curImg.filePath = compressPath;
                        if (carIndex + 1 < imgList.size()) {
                            ImgInfo nextImg = imgList.get(carIndex + 1);
                            nextImg.isCheck = true;
                            curImg.isCheck = false;
                            carIndex++;
                            curImg = nextImg;
                        }
                    }
                }

                // Refreshes the list once per selected item.
                takePhotosAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Chooses the endpoint and picture field from the order status. It then adds the coordinates
     * and order id and posts them with xUtils. paths is the comma-joined photo list and filePath
     * is the work-order URL.
     */
    private void getArriveOrder(Double lat, Double lng, OrderBean orderBean, String paths, String filePath) {
        Log.e("订单", "订单状态===================:" + orderBean.getOrderStatus());
        RequestParams params = null;
        // "doing" posts arrival photos. "arrive" with a trailer posts loading photos. "arrive"
        // without a trailer and "upper" post completion photos. "apply" posts cancel photos. Only
        // the last three send the work-order URL as signPhotos.
        switch (orderBean.getOrderStatus()) {
            case "arrive":
                if (orderBean.getTrail()) {
                    // 如果有拖车
                    // trailPics	拖车照
                    params = new RequestParams(Const.getURL() + "/api/app/order/trail-upper");

                    params.addBodyParameter("trailPics", paths);

                } else {
                    params = new RequestParams(Const.getURL() + "/api/app/order/done");
                    params.addBodyParameter("completePics", paths);
                    params.addBodyParameter("signPhotos", filePath);
                }
                break;
            case "upper":
                params = new RequestParams(Const.getURL() + "/api/app/order/done");
                params.addBodyParameter("completePics", paths);
                params.addBodyParameter("signPhotos", filePath);
                break;
            case "doing":
                params = new RequestParams(Const.getURL() + "/api/app/order/arrive");
                params.addBodyParameter("arrivePics", paths);
                break;
            case "apply":
                params = new RequestParams(Const.getURL() + "/api/app/order/driving-cancel");
                params.addBodyParameter("cancelPics", paths);
                params.addBodyParameter("signPhotos", filePath);
                break;
        }
        // Any other status leaves params null and only shows a toast. The dialog then stays open
        // until the user cancels it.
        if (params != null) {
            params.addBodyParameter("lat", "" + lat);
            params.addBodyParameter("lng", "" + lng);
            params.addBodyParameter("id", orderBean.getId());
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("订单", s);
                    if (submitDialog != null) {
                        submitDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // The dialog is dismissed before parsing, so a failed result leaves the screen
                    // usable for another submit.
                    OrderInfo orderInfo = gson.fromJson(s, OrderInfo.class);
                    if (orderInfo.isSuccess()) {
                        Utils.showToast(TakePhotoActivity.this, "提交数据成功");
                        // The next screen follows the status the server returns: "arrive" opens
                        // the driving-licence upload and "upper" opens the taken-order screen. Any
                        // other status opens nothing.
                        if ("arrive".equals(orderInfo.getData().getOrderStatus())) {
                            Intent intent = new Intent(TakePhotoActivity.this, UploadDrivingLicenseActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("doing", orderInfo.getData());
                            startActivity(intent);
                        } else if ("upper".equals(orderInfo.getData().getOrderStatus())) {
                            Intent intent = new Intent(TakePhotoActivity.this, FeiMaTakenOrderActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("orderInfo", orderInfo.getData());
                            startActivity(intent);
                        }
                        // Posts an OrderOperation(3) event on every success, then closes this
                        // screen.
                        OrderOperation orderOperation = new OrderOperation(3);
                        EventBus.getDefault().post(orderOperation);
                        finish();
                    } else {
                        ToastUtil.show("数据提交失败:" + orderInfo.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("订单", "" + throwable.toString());
                    if (submitDialog != null) {
                        submitDialog.dismiss();
                    }
                    ToastUtil.show("提交失败:" + throwable.getMessage());
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Reports the unhandled status value.
            Utils.showToast(TakePhotoActivity.this, "订单状态:" + orderBean.getOrderStatus());
        }

    }

    /**
     * The camera runs only while the activity is in the foreground; onPause stops it and onDestroy
     * releases it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView.destroy();
        }
        // The shared client is destroyed and cleared, so the next screen that uses Utils must
        // initialise it again.
        if (Utils.mlocationClient != null) {
            Utils.mlocationClient.onDestroy();
            Utils.mlocationClient = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
