/*
 * Shows the six groups of survey photos for one order and lets the user edit and submit a remark.
 * After inflation, initViewOrData reads the order number from the host activity, and initData
 * posts it to the survey-pic endpoint. The comma-separated paths in the response fill six
 * PhotoInfo objects, and initView turns each one into an item list, a path list and an adapter for
 * its grid. A grid tap either opens the gallery picker, whose result makeBitmap adds to the group
 * saved in selectType, or opens a preview over all paths in group order. The remark is posted
 * under a field name chosen from tablePosition, and the download buttons fetch paths after a
 * storage permission grant.
 */
package com.torvedor.tuoche.view.kanca;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.KanCaInfoActivity;
import com.torvedor.tuoche.activity.PicturePreivewActivity;
import com.torvedor.tuoche.adapter.AddPhotoAdapter;
import com.torvedor.tuoche.entity.ImageInfo;
import com.torvedor.tuoche.entity.PhotoInfo;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.SurveyBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.MyGridView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.view.BaseFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.unistrong.yang.zb_permission.ZbPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * <li>@说明：
 * 页面逻辑：
 * <li>如果是查看订单模式,则没有编辑功能,只有查看图片且无需提交备注
 * <li>无论是查看还是编辑,都先去后台拿图片路径,显示出来,并且可以预览
 **/

public class DriverSurveyPhotoFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Bound by the generated ViewBinder when onCreateView calls ButterKnife.bind, and nulled again
     * in onDestroyView.
     */
    @Bind(R.id.gv_modify_show_car_head)
    MyGridView gvModifyShowCarHead;
    @Bind(R.id.gv_modify_car_body_left)
    MyGridView gvModifyCarBodyLeft;
    @Bind(R.id.gv_modify_car_body_right)
    MyGridView gvModifyCarBodyRight;
    @Bind(R.id.gv_modify_car_body_tail)
    MyGridView gvModifyCarBodyTail;
    @Bind(R.id.gv_modify_car_in)
    MyGridView gvModifyCarIn;
    @Bind(R.id.gv_modify_car_bottom)
    MyGridView gvModifyCarBottom;
    @Bind(R.id.rl_bottom_btn)
    RelativeLayout rlBottomBtn;
    @Bind(R.id.tv_imgs_car_body_tail)
    TextView tvImgsCarBodyTail;
    @Bind(R.id.tv_driver_survey_note)
    TextView tvDriverSurveyNote;
    @Bind(R.id.et_my_advice)
    EditText etMyAdvice;
    @Bind(R.id.ll_survey_note)
    LinearLayout llSurveyNote;
    @Bind(R.id.btn_car_head_download)
    Button btnCarHeadDownload;
    @Bind(R.id.btn_car_body_left_download)
    Button btnCarBodyLeftDownload;
    @Bind(R.id.btn_car_body_right_download)
    Button btnCarBodyRightDownload;
    @Bind(R.id.btn_car_body_tail_download)
    Button btnCarBodyTailDownload;
    @Bind(R.id.btn_car_in_download)
    Button btnCarInDownload;
    @Bind(R.id.btn_car_bottom_download)
    Button btnCarBottomDownload;

    /**
     * Each group keeps three parallel pieces, all rebuilt by initView: an adapter, its item list
     * (server photos, new picks and an optional trailing plus item) and a list holding only the
     * server paths.
     */
    private AddPhotoAdapter carHeadAdapter;
    private ArrayList<ImageInfo> carHeadUpLoadArray;
    private List<String> carHeadSavePathsList;
    private AddPhotoAdapter carBodyLeftAdapter;
    private ArrayList<ImageInfo> carBodyLeftUpLoadArray;
    private List<String> carBodyLeftSavePathsList;
    private AddPhotoAdapter carBodyRightAdapter;
    private ArrayList<ImageInfo> carBodyRightUpLoadArray;
    private List<String> carBodyRightSavePathsList;

    private AddPhotoAdapter carTailAdapter;
    private ArrayList<ImageInfo> carTailUpLoadArray;
    private List<String> carTailSavePathsList;

    private AddPhotoAdapter carInAdapter;
    private ArrayList<ImageInfo> carInUpLoadArray;
    private List<String> carInSavePathsList;

    private AddPhotoAdapter carBottomAdapter;
    private ArrayList<ImageInfo> carBottomUpLoadArray;
    private List<String> carBottomSavePathsList;

    /**
     * One per group. imgType 1 to 6 is the key that initView and makeBitmap switch on, and imgs
     * holds the server's comma-separated paths.
     */
    private PhotoInfo carHead;
    private PhotoInfo carBodyLeft;
    private PhotoInfo carBodyRight;
    private PhotoInfo carBodyTail;
    private PhotoInfo carIn;
    private PhotoInfo carBottom;

    private String orderNo;
    /**
     * Values 3 and 4 mean view-only. Values 0, 1 and 2 also choose which note field this page
     * edits.
     */
    private int tablePosition;

    /**
     * Group of the grid tapped last. It is stored before the picker opens so onActivityResult can
     * route the chosen files; it is -1 until the first tap.
     */
    private int selectType = -1;
    /**
     * Controls whether the bottom button and each grid's plus item appear; false by default.
     */
    private boolean isUpLoad = false;
    /**
     * Name of the body parameter that submitData posts the remark under. initNote replaces it
     * according to tablePosition, and it stays note2 if no data arrives.
     */
    private String nodeType = "note2";
    /**
     * Server paths of all groups joined in the order head, left, right, tail, inside, bottom. It
     * is filled once, on the first grid tap, and passed to the preview.
     */
    private ArrayList<String> allSavePahts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_driver_survey_photo, null);
        // Binding must come before initViewOrData, which reads the bound views.
        ButterKnife.bind(this, view);
        initViewOrData();
        return view;
    }

    protected void initViewOrData() {
        // Shown only in upload mode. The tablePosition check below runs afterwards, so view-only
        // mode still hides the button.
        if (isUpLoad) {
            rlBottomBtn.setVisibility(View.VISIBLE);
        }
        // These imgType values must match the cases in initView and makeBitmap, which map them to
        // grids, lists and adapters.
        carHead = new PhotoInfo();
        carHead.setImgType(1);
        carHead.setImgTypeText("车头照");

        carBodyLeft = new PhotoInfo();
        carBodyLeft.setImgType(2);
        carBodyLeft.setImgTypeText("左侧车身");

        carBodyRight = new PhotoInfo();
        carBodyRight.setImgType(3);
        carBodyRight.setImgTypeText("右侧车身");

        carBodyTail = new PhotoInfo();
        carBodyTail.setImgType(4);
        carBodyTail.setImgTypeText("车尾");

        carIn = new PhotoInfo();
        carIn.setImgType(5);
        carIn.setImgTypeText("车尾");

        carBottom = new PhotoInfo();
        carBottom.setImgType(6);
        carBottom.setImgTypeText("车底盘");

        // The cast requires the fragment to be hosted by KanCaInfoActivity. The order number read
        // here is sent by both requests.
        orderNo = ((KanCaInfoActivity) getActivity()).getOrderNo();
        Log.e("查勘", "orderNo 2=" + orderNo);

        Log.e("勘察","tablePosition==" + tablePosition);
        // setTablePosition must run before the view is created, or this check sees the default 0
        // and keeps both sections visible.
        if (tablePosition == 3 || tablePosition == 4) { //查看订单模式,无需备注,无需提交图片
            rlBottomBtn.setVisibility(View.GONE);
            llSurveyNote.setVisibility(View.GONE);
        }

        // Runs last, so visibility is already settled when the asynchronous response fills the
        // views.
        initData();

    }

    /**
     * initViewOrData reads this once when the view is created, and initNote reads it again when
     * the survey response arrives.
     */
    public void setTablePosition(int tablePosition) { //3和4为查看订单模式
        this.tablePosition = tablePosition;
    }

    /**
     * Fetches the order's photo paths and notes, then builds the six grids. The dialog is
     * dismissed in every callback; onFinished also covers outcomes that skip the other callbacks.
     */
    private void initData() {
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext(),"请稍后");
        customProgressDialog.show();
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/app/order/live/survey-pic");
        requestParams.addBodyParameter("orderNo", orderNo);
        Log.e("查勘", "orderNo3=" + orderNo);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String myResult) {
                Log.e("勘察", myResult);
                customProgressDialog.dismiss();
                // Expects a JSON body. isSuccess decides whether the data is used or only the
                // server's message is shown.
                SurveyBean surveyBean = new Gson().fromJson(myResult, SurveyBean.class);
                if (surveyBean.isSuccess()) {
                    SurveyBean.DataBean allImgData = surveyBean.getData();

                    // With no data, the PhotoInfo imgs stay unset and each grid is built empty.
                    if (null != allImgData) {
                        carHead.setImgs(allImgData.getHeadPic());
                        carBodyLeft.setImgs(allImgData.getLeftPic());
                        carBodyRight.setImgs(allImgData.getRightPic());
                        carBodyTail.setImgs(allImgData.getTrailPic());
                        carIn.setImgs(allImgData.getInnerPic());
                        carBottom.setImgs(allImgData.getUnderbodyPic());
                        initNote(allImgData);
                    }

                } else {
                    ToastUtil.show(surveyBean.getMessage());
                }

                // Runs whether or not the server reported success, so after any parsed response
                // every group's lists and adapter exist, even if empty.
                initView(carHead);
                initView(carBodyLeft);
                initView(carBodyRight);
                initView(carBodyTail);
                initView(carIn);
                initView(carBottom);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                customProgressDialog.dismiss();
                // On a failed request no grids are built and the path lists stay null, which the
                // download handler checks for.
                ToastUtil.show("访问失败:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                customProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                customProgressDialog.dismiss();
            }
        });
    }

    /**
     * The views are null before bind or after unbind in onDestroyView, for example when the
     * response arrives late; in that case nothing is written.
     */
    private void initNote(SurveyBean.DataBean allImgData) {
        if (tvDriverSurveyNote == null || etMyAdvice == null) {
            return;
        }
        // note1 is shown read-only, with a placeholder when it is empty.
        if (TextUtils.isEmpty(allImgData.getNote1())) {
            tvDriverSurveyNote.setText("暂无信息");
        } else {
            tvDriverSurveyNote.setText(allImgData.getNote1());
        }
        String note = "";
        // Tabs 0, 1 and 2 edit note2, note3 and note4. Any other position leaves note empty and
        // nodeType at its current value.
        switch (tablePosition) {
            case 0:
                note = allImgData.getNote2();
                nodeType = "note2";
                break;
            case 1:
                note = allImgData.getNote3();
                nodeType = "note3";
                break;
            case 2:
                note = allImgData.getNote4();
                nodeType = "note4";
                break;
        }

        // An empty stored note leaves the EditText unchanged instead of clearing it.
        if (!TextUtils.isEmpty(note)) {
            etMyAdvice.setText(note);
        }
    }

    /**
     * Builds one group's lists and adapter from its PhotoInfo. The parameter shadows the carHead
     * field, so here it means whichever group was passed. Example: imgs "a.jpg,b.jpg" gives two
     * items with upstate 1 and the path list [a.jpg, b.jpg]; null or empty imgs gives empty lists.
     */
    private void initView(PhotoInfo carHead) {
        String imgs = carHead.getImgs();
        List<String> paramList;
        if (!TextUtils.isEmpty(imgs)) {
            String[] split = imgs.split(",");
            // The fixed-size list from Arrays.asList is only iterated; its strings are copied into
            // the mutable lists below.
            paramList = Arrays.asList(split);
        } else {
            paramList = new ArrayList<>();
        }

        MyGridView whitchGV = null;
        int imgType = carHead.getImgType();
        // Creates a fresh item list, path list and adapter on each call, replacing those from any
        // earlier load.
        switch (imgType) {
            case 1:
                whitchGV = gvModifyShowCarHead;
                carHeadUpLoadArray = new ArrayList<>();
                carHeadSavePathsList = new ArrayList<>();//外层的所有保存的路径集合,一般用于下载
                carHeadAdapter = new AddPhotoAdapter(getActivity(), carHeadUpLoadArray, carHeadSavePathsList, true);
                break;
            case 2:
                whitchGV = gvModifyCarBodyLeft;
                carBodyLeftUpLoadArray = new ArrayList<>();
                carBodyLeftSavePathsList = new ArrayList<>();//外层的所有保存的路径集合,一般用于下载
                carBodyLeftAdapter = new AddPhotoAdapter(getActivity(), carBodyLeftUpLoadArray, carBodyLeftSavePathsList, true);
                break;
            case 3:
                whitchGV = gvModifyCarBodyRight;
                carBodyRightUpLoadArray = new ArrayList<>();
                carBodyRightSavePathsList = new ArrayList<>();//外层的所有保存的路径集合,一般用于下载
                carBodyRightAdapter = new AddPhotoAdapter(getActivity(), carBodyRightUpLoadArray, carBodyRightSavePathsList, true);
                break;
            case 4:
                whitchGV = gvModifyCarBodyTail;
                carTailUpLoadArray = new ArrayList<>();
                carTailSavePathsList = new ArrayList<>();//外层的所有保存的路径集合,一般用于下载
                carTailAdapter = new AddPhotoAdapter(getActivity(), carTailUpLoadArray, carTailSavePathsList, true);
                break;
            case 5:
                whitchGV = gvModifyCarIn;
                carInUpLoadArray = new ArrayList<>();
                carInSavePathsList = new ArrayList<>();//外层的所有保存的路径集合,一般用于下载
                carInAdapter = new AddPhotoAdapter(getActivity(), carInUpLoadArray, carInSavePathsList, true);
                break;
            case 6:
                whitchGV = gvModifyCarBottom;
                carBottomUpLoadArray = new ArrayList<>();
                carBottomSavePathsList = new ArrayList<>();//外层的所有保存的路径集合,一般用于下载
                carBottomAdapter = new AddPhotoAdapter(getActivity(), carBottomUpLoadArray, carBottomSavePathsList);
                break;
        }
        // The grid fields are null after unbind, so a late response leaves whitchGV null; only the
        // lists are built and no grid is touched.
        if (whitchGV != null) {
            whitchGV.setVisibility(View.VISIBLE);

            if (whitchGV == gvModifyShowCarHead) {
                // The download button appears only when the group has server paths.
                if (btnCarHeadDownload!=null&&!TextUtils.isEmpty(carHead.getImgs())) {
                    btnCarHeadDownload.setVisibility(View.VISIBLE);
                }
                for (String s : paramList) {
                    ImageInfo imageInfo = new ImageInfo();
                    // upstate 1 marks an item already on the server; onItemClick refuses a preview
                    // only for upstate 0.
                    imageInfo.oldServerPath = s;
                    imageInfo.upstate = 1;
                    carHeadUpLoadArray.add(imageInfo);
                    // Only server paths go into the path list, so its indices match the grid
                    // positions that come before the plus item.
                    carHeadSavePathsList.add(s);
                }
                //还要显示出加号按钮
                if (isUpLoad) {
                    // The plus item is recognised by its ImageView tag "1". onItemClick and
                    // makeBitmap depend on it being the last element.
                    ImageView add = new ImageView(getActivity());
                    add.setImageResource(R.mipmap.pressadd);
                    add.setTag("1");
                    ImageInfo add1 = new ImageInfo();
                    add1.imageview = add;
                    carHeadUpLoadArray.add(add1);
                }

                // The fragment handles clicks on all six grids and tells them apart by the grid's
                // view id.
                whitchGV.setOnItemClickListener(this);
                whitchGV.setAdapter(carHeadAdapter);
            } else if (whitchGV == gvModifyCarBodyLeft) {
                if (btnCarBodyLeftDownload!=null&& !TextUtils.isEmpty(carBodyLeft.getImgs())) {
                    btnCarBodyLeftDownload.setVisibility(View.VISIBLE);
                }
                for (String s : paramList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.oldServerPath = s;
                    imageInfo.upstate = 1;
                    carBodyLeftUpLoadArray.add(imageInfo);
                    carBodyLeftSavePathsList.add(s);
                }
                //还要显示出加号按钮
                if (isUpLoad) {
                    ImageView add2 = new ImageView(getActivity());
                    add2.setImageResource(R.mipmap.pressadd);
                    add2.setTag("1");
                    ImageInfo add3 = new ImageInfo();
                    add3.imageview = add2;
                    carBodyLeftUpLoadArray.add(add3);
                }
                whitchGV.setOnItemClickListener(this);
                whitchGV.setAdapter(carBodyLeftAdapter);
            } else if (whitchGV == gvModifyCarBodyRight) {
                if (btnCarBodyRightDownload!=null&& !TextUtils.isEmpty(carBodyRight.getImgs())) {
                    btnCarBodyRightDownload.setVisibility(View.VISIBLE);
                }
                for (String s : paramList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.oldServerPath = s;
                    imageInfo.upstate = 1;
                    carBodyRightUpLoadArray.add(imageInfo);
                    carBodyRightSavePathsList.add(s);
                }
                //还要显示出加号按钮
                if (isUpLoad) {
                    ImageView add3 = new ImageView(getActivity());
                    add3.setImageResource(R.mipmap.pressadd);
                    add3.setTag("1");
                    ImageInfo add5 = new ImageInfo();
                    add5.imageview = add3;
                    carBodyRightUpLoadArray.add(add5);
                }
                whitchGV.setOnItemClickListener(this);
                whitchGV.setAdapter(carBodyRightAdapter);
            } else if (whitchGV == gvModifyCarBodyTail) {
                if (btnCarBodyTailDownload!=null&&!TextUtils.isEmpty(carBodyTail.getImgs())) {
                    btnCarBodyTailDownload.setVisibility(View.VISIBLE);
                }
                for (String s : paramList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.oldServerPath = s;
                    imageInfo.upstate = 1;
                    carTailUpLoadArray.add(imageInfo);
                    carTailSavePathsList.add(s);
                }
                //还要显示出加号按钮
                if (isUpLoad) {
                    ImageView add4 = new ImageView(getActivity());
                    add4.setImageResource(R.mipmap.pressadd);
                    add4.setTag("1");
                    ImageInfo add6 = new ImageInfo();
                    add6.imageview = add4;
                    carTailUpLoadArray.add(add6);
                }
                whitchGV.setOnItemClickListener(this);
                whitchGV.setAdapter(carTailAdapter);
            } else if (whitchGV == gvModifyCarIn) {
                if (btnCarInDownload!=null&&!TextUtils.isEmpty(carIn.getImgs())) {
                    btnCarInDownload.setVisibility(View.VISIBLE);
                }
                for (String s : paramList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.oldServerPath = s;
                    imageInfo.upstate = 1;
                    carInUpLoadArray.add(imageInfo);
                    carInSavePathsList.add(s);
                }
                //还要显示出加号按钮
                if (isUpLoad) {
                    ImageView add4 = new ImageView(getActivity());
                    add4.setImageResource(R.mipmap.pressadd);
                    add4.setTag("1");
                    ImageInfo add6 = new ImageInfo();
                    add6.imageview = add4;
                    carInUpLoadArray.add(add6);
                }
                whitchGV.setOnItemClickListener(this);
                whitchGV.setAdapter(carInAdapter);
            } else if (whitchGV == gvModifyCarBottom) {
                if (btnCarBottomDownload!=null&&!TextUtils.isEmpty(carBottom.getImgs())) {
                    btnCarBottomDownload.setVisibility(View.VISIBLE);
                }
                for (String s : paramList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.oldServerPath = s;
                    imageInfo.upstate = 1;
                    carBottomUpLoadArray.add(imageInfo);
                    carBottomSavePathsList.add(s);
                }
                //还要显示出加号按钮
                if (isUpLoad) {
                    ImageView add4 = new ImageView(getActivity());
                    add4.setImageResource(R.mipmap.pressadd);
                    add4.setTag("1");
                    ImageInfo add6 = new ImageInfo();
                    add6.imageview = add4;
                    carBottomUpLoadArray.add(add6);
                }
                whitchGV.setOnItemClickListener(this);
                whitchGV.setAdapter(carBottomAdapter);
            }
        }
    }

    @OnClick(R.id.btn_offline_complete)
    public void onViewClicked() {
        // The complete button only submits the remark; it does not upload photos.
        submitData();

    }

    private boolean checkImgUploadOK(ArrayList<ImageInfo> listPhoto, String imgName, AddPhotoAdapter adapter) {
        if (listPhoto == null) {
            return false;
        }
        for (int i = 0; i < listPhoto.size(); i++) {
            if (listPhoto.size() != i + 1) {//最后的加号不用检查上传状态
                if (listPhoto.get(i).upstate == 0) {
                    return false;
                } else if (listPhoto.get(i).upstate == -1) { //图片上传失败
                    ImageInfo imageInfo = listPhoto.get(i);
                    imageInfo.upstate = 1;//把上传失败的改为上传成功,下次就不验证了
                    if(imageInfo.position != -1) {
                        listPhoto.remove(imageInfo.position);
                        ToastUtil.show(imgName + (imageInfo.position + 1) + "张图片上传失败,请重新上传,或联系客服人员!");
                        listPhoto.remove(i);
                        adapter.notifyDataSetChanged();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Requires a non-empty remark. It posts orderNo and the remark under nodeType, so the field
     * written depends on the tab resolved in initNote. The result is reported only by toasts;
     * nothing on the page is updated.
     */
    public void submitData() { //提交备注
        String remarksStr = etMyAdvice.getText().toString();
        if (TextUtils.isEmpty(remarksStr)) {
            ToastUtil.show("请输入备注信息");
            return;
        }
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity(),"请稍后...");
        customProgressDialog.show();

        RequestParams requestParams = new RequestParams(Const.getURL()+ "/api/app/order/live/update-note");
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter(nodeType,remarksStr);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String myResult) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                ResponseInfo info = new Gson().fromJson(myResult, ResponseInfo.class);
                if (info.isSuccess()) {
                    ToastUtil.show("备注添加成功");
                } else {
                    ToastUtil.show("备注添加失败:" + info.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                ToastUtil.show("访问网络异常:" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Built once, on the first tap, from the six path lists in a fixed group order. Later taps
        // reuse it, so the clickIndex offsets below must follow the same order.
        if (allSavePahts.size() == 0) { //初始化全部的图片路径,用于查看大图
            allSavePahts.addAll(carHeadSavePathsList);
            allSavePahts.addAll(carBodyLeftSavePathsList);
            allSavePahts.addAll(carBodyRightSavePathsList);
            allSavePahts.addAll(carTailSavePathsList);
            allSavePahts.addAll(carInSavePathsList);
            allSavePahts.addAll(carBottomSavePathsList);
        }

        ArrayList<ImageInfo> arrayList = null;
        int whichGV = parent.getId();
        // Converts the grid position into an index in allSavePahts by adding the sizes of the
        // earlier groups. Example: head has 2 paths and left has 3, so tapping position 1 in the
        // left grid gives 1 + 2 = 3, which is the left group's second path.
        int clickIndex = position;
        switch (whichGV) {
            case R.id.gv_modify_show_car_head:
                arrayList = carHeadUpLoadArray;
                // Records the tapped group so that onActivityResult adds the picked photos to it.
                selectType = 1;
                clickIndex += 0;
                break;
            case R.id.gv_modify_car_body_left:
                arrayList = carBodyLeftUpLoadArray;
                selectType = 2;
                clickIndex += carHeadSavePathsList.size();
                break;
            case R.id.gv_modify_car_body_right:
                arrayList = carBodyRightUpLoadArray;
                selectType = 3;
                clickIndex += carHeadSavePathsList.size() + carBodyLeftSavePathsList.size();
                break;
            case R.id.gv_modify_car_body_tail:
                arrayList = carTailUpLoadArray;
                selectType = 4;
                clickIndex += carHeadSavePathsList.size() + carBodyLeftSavePathsList.size() + carBodyRightSavePathsList.size();
                break;
            case R.id.gv_modify_car_in:
                arrayList = carInUpLoadArray;
                selectType = 5;
                clickIndex += carHeadSavePathsList.size() + carBodyLeftSavePathsList.size() + carBodyRightSavePathsList.size() + carTailSavePathsList.size();
                break;
            case R.id.gv_modify_car_bottom:
                arrayList = carBottomUpLoadArray;
                selectType = 6;
                clickIndex = carHeadSavePathsList.size() + carBodyLeftSavePathsList.size() + carBodyRightSavePathsList.size() + carTailSavePathsList.size() + carInSavePathsList.size() + clickIndex;
                break;
        }

        // Opens the picker only when the tapped item is the last one, carries the plus tag, and
        // fewer than nine items come before it.
        if (position == arrayList.size() - 1 && arrayList.size() - 1 < 9 && arrayList.get(position).imageview != null && "1".equals(arrayList.get(position).imageview.getTag())) { // 最多添加九张
            PictureSelectionModel selectionModel = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isCamera(true)
                    .compress(true)
                    .previewImage(true)
                    .minimumCompressSize(100);
            selectionModel.minSelectNum(1);
            // The list holds the photos plus the plus item, so 10 - size caps the group at nine.
            // Example: 3 photos plus the plus item gives size 4, so up to 6 more may be picked.
            selectionModel.maxSelectNum(10 - arrayList.size());
            // CHOOSE_REQUEST is the request code that onActivityResult matches.
            selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
        } else {

            // Reached when the plus item is tapped but nine photos already come before it.
            if (arrayList.get(position).imageview != null && "1".equals(arrayList.get(position).imageview.getTag())) {
                ToastUtil.show("已有9张照片，无法继续添加");
                return;
            }

            // upstate 0 marks an item that is still uploading, so it cannot be previewed yet.
            if (arrayList.get(position).upstate == 0) {
                ToastUtil.show("您的照片还再上传中哦！请稍后再试");
                return;
            }

            // Opens the preview with every path and the tapped index. An empty path entry is not
            // previewed.
            if(!TextUtils.isEmpty(allSavePahts.get(clickIndex))) {
                Intent intent = new Intent(getContext(), PicturePreivewActivity.class);
                intent.putStringArrayListExtra("imgPaths", allSavePahts); //全部图片路径
                intent.putExtra("imgIndex", clickIndex); //点击图片的索引
                startActivity(intent);
            }
        }
    }

    /**
     * Handles the picker result, using the group saved in selectType by the preceding tap. Only
     * compressed media are used, matching compress(true) in the picker setup, and each one becomes
     * a new item in that group.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (LocalMedia media : list) {
                        if (media.isCompressed()) {
                            File file = new File(media.getCompressPath());
                            makeBitmap(file, selectType);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Inserts the file at size - 1 so the plus item stays last, then refreshes that group's grid.
     * An unknown selectType, such as the initial -1, leaves arrayList null and nothing is added.
     */
    private void makeBitmap(File file, int selectType) {
        if (file == null) {
            return;
        }
        ArrayList<ImageInfo> arrayList = null;
        AddPhotoAdapter adapter = null;
        switch (selectType) {
            case 1:
                arrayList = carHeadUpLoadArray;
                adapter = carHeadAdapter;
                break;
            case 2:
                arrayList = carBodyLeftUpLoadArray;
                adapter = carBodyLeftAdapter;
                break;
            case 3:
                arrayList = carBodyRightUpLoadArray;
                adapter = carBodyRightAdapter;
                break;
            case 4:
                arrayList = carTailUpLoadArray;
                adapter = carTailAdapter;
                break;
            case 5:
                arrayList = carInUpLoadArray;
                adapter = carInAdapter;
                break;
            case 6:
                arrayList = carBottomUpLoadArray;
                adapter = carBottomAdapter;
                break;

        }

        if (arrayList != null) {
            ImageInfo imageInfo = new ImageInfo();
            // The same file serves as both the displayed picture and the upload source.
            imageInfo.pictureFile = file;
            imageInfo.uploadFile = file;
            arrayList.add(arrayList.size() - 1, imageInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. initNote and initView check for this because the survey request
        // can finish after this point.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_car_head_download, R.id.btn_car_body_left_download,
            R.id.btn_car_body_right_download, R.id.btn_car_body_tail_download,
            R.id.btn_car_in_download, R.id.btn_car_bottom_download})
    public void onViewClicked(View view) { //所有的图片的下载
        // All six download buttons share one branch, so any of them downloads the paths of every
        // non-empty group.
        switch (view.getId()) {
            case R.id.btn_car_head_download:
            case R.id.btn_car_body_left_download:
            case R.id.btn_car_body_right_download:
            case R.id.btn_car_body_tail_download:
            case R.id.btn_car_in_download:
            case R.id.btn_car_bottom_download:
                // Each list stays null until initView has run for that group, for example after a
                // failed survey request.
                if (carHeadSavePathsList !=  null && carHeadSavePathsList.size() > 0) {
                    downloadImg(carHeadSavePathsList);
                }
                if (carBodyLeftSavePathsList != null && carBodyLeftSavePathsList.size() > 0) {
                    downloadImg(carBodyLeftSavePathsList);
                }
                if (carBodyRightSavePathsList != null && carBodyRightSavePathsList.size() > 0) {
                    downloadImg(carBodyRightSavePathsList);
                }
                if (carTailSavePathsList != null && carTailSavePathsList.size() > 0) {
                    downloadImg(carTailSavePathsList);
                }
                if (carInSavePathsList != null && carInSavePathsList.size() > 0) {
                    downloadImg(carInSavePathsList);
                }
                if (carBottomSavePathsList != null && carBottomSavePathsList.size() > 0) {
                    downloadImg(carBottomSavePathsList);
                }
                break;
        }
    }

    /**
     * Requests storage read and write permission under request code 50. Once it is granted, each
     * path goes to FileUtils.downloadFile in order; a denial only shows a toast. One download
     * press calls this up to six times, one call per group, each with its own permission request.
     */
    private void downloadImg(final List<String> imgPaths) {
        if (imgPaths == null || imgPaths.size() == 0) {
            return;
        }
        ZbPermission.with(this)
                .addRequestCode(50)
                .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        for (String path : imgPaths){
                            FileUtils.downloadFile(path);
                        }
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        ToastUtil.show("请允许读写手机存储权限");
                    }
                });
    }
}
