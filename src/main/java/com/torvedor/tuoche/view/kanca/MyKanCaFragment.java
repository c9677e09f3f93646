/*
 * Shows an order's image list and crop list in two grids. On view creation it takes the order
 * number from the hosting KanCaInfoActivity and posts it to the live-list endpoint. It parses the
 * JSON reply with Gson and, on success, fills both grids and their title rows. Tapping an image
 * opens a preview with every image URL and the tapped index; tapping a crop item opens a player
 * with that item's replay URL. A progress dialog covers the request until it ends.
 */
package com.torvedor.tuoche.view.kanca;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.KanCaInfoActivity;
import com.torvedor.tuoche.activity.PicturePreivewActivity;
import com.torvedor.tuoche.activity.WatchVideoActivity;
import com.torvedor.tuoche.adapter.KanCaAdapter;
import com.torvedor.tuoche.entity.KanCaBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.MyGridView;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.view.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class MyKanCaFragment extends BaseFragment {

    @Bind(R.id.ll_kan_ca_img_title)
    LinearLayout llKanCaImgTitle;
    @Bind(R.id.gv_kan_ca_imgs)
    MyGridView gvKanCaImgs;
    @Bind(R.id.ll_kan_ca_video_title)
    LinearLayout llKanCaVideoTitle;
    @Bind(R.id.gv_kan_ca_videos)
    MyGridView gvKanCaVideos;
    /**
     * Read from the host activity on each load and sent as the request's only body parameter.
     */
    private String orderNo;
    private List<KanCaBean.DataBean.LiveBean> imgsData;
    private List<KanCaBean.DataBean.LiveBean> videosData;
    private KanCaAdapter imgsAdapter;
    private KanCaAdapter videosAdapter;

    /**
     * Kept across loads and cleared before each refill, so the image listener always passes the
     * URLs of the latest list, in grid order.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_kan_ca, null);
        // Must run before initViewOrData, because the response handler writes to the bound title
        // rows and grids.
        ButterKnife.bind(this, view);
        initViewOrData();
        return view;
    }

    private void initViewOrData() {
        initData();
    }

    private void initGvView(KanCaBean kanCaBean) {
        // Fresh lists on every load, so each new adapter never shows items from an earlier
        // response.
        imgsData = new ArrayList<>();
        videosData = new ArrayList<>();
        // With no data block, neither title's visibility is set, so the titles keep whatever the
        // layout gives them.
        if (kanCaBean.getData() != null) {
            //图片
            if (kanCaBean.getData().getImage() != null) {
                llKanCaImgTitle.setVisibility(View.VISIBLE);
                imgsData.addAll(kanCaBean.getData().getImage());
                imgsAdapter = new KanCaAdapter(getContext(), imgsData);
                gvKanCaImgs.setAdapter(imgsAdapter);

                imgUrls.clear();
                // One URL per image item, so a grid position doubles as an index into imgUrls; for
                // example, tapping the third cell sends index 2.
                for (KanCaBean.DataBean.LiveBean l : imgsData) {
                    imgUrls.add(l.getReplayUrl());
                }

                gvKanCaImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), PicturePreivewActivity.class);
                        intent.putStringArrayListExtra("imgPaths", imgUrls);
                        intent.putExtra("imgIndex", position);
                        startActivity(intent);
                    }
                });

            } else {
                // A null image list hides its title row; an empty but non-null list still shows
                // the title above an empty grid.
                llKanCaImgTitle.setVisibility(View.GONE);
            }

            //视频
            if (kanCaBean.getData().getCrop() != null) {
                llKanCaVideoTitle.setVisibility(View.VISIBLE);
                videosData.addAll(kanCaBean.getData().getCrop());
                videosAdapter = new KanCaAdapter(getContext(), videosData);
                gvKanCaVideos.setAdapter(videosAdapter);
                gvKanCaVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), WatchVideoActivity.class);
                        // The adapter was built on videosData, so the clicked position indexes the
                        // same item.
                        intent.putExtra("data", videosData.get(position).getReplayUrl());
                        Log.e("勘察","视频长度:" + videosData.get(position).getDuration());
                        startActivity(intent);
                    }
                });
            } else {
                llKanCaVideoTitle.setVisibility(View.GONE);
            }
        }

    }

    private void initData() {
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext(), "请稍后");
        customProgressDialog.show();
        // The cast fails unless the fragment is attached to a KanCaInfoActivity.
        orderNo = ((KanCaInfoActivity) getActivity()).getOrderNo();
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/live/list");
        params.addBodyParameter("orderNo", orderNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("勘察", result);
                // Dismissed before parsing; onFinished dismisses again after any outcome.
                customProgressDialog.dismiss();
                // A reply that is not JSON of this shape makes fromJson throw inside the callback.
                KanCaBean kanCaBean = new Gson().fromJson(result, KanCaBean.class);
                if (kanCaBean.isSuccess()) {
                    initGvView(kanCaBean);
                } else {
                    ToastUtil.show("获取数据失败:" + kanCaBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                customProgressDialog.dismiss();
                // Shows the exception's message, which can be null and then prints as "null".
                ToastUtil.show("访问失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                customProgressDialog.dismiss();
            }

            // Runs after success, error or cancel, so the dialog is closed on every path.
            @Override
            public void onFinished() {
                customProgressDialog.dismiss();
            }
        });
    }

}
