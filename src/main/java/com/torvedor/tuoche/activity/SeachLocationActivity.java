/*
 * Lets the user pick a place from a search list shown over a map. Typing runs an asynchronous POI
 * search, and the list shows saved addresses first and then the search hits. Tapping an item
 * returns it to the caller under the extra key held in from, and saves it to the local database.
 * The map centres on a passed-in address or on the first location fix. Lifting a finger after a
 * drag reverse-geocodes the map centre and refills the list with nearby places. addressBeanList is
 * the single list that every one of these paths writes to before it notifies the adapter, and
 * speech input writes into the search box, which in turn starts a search.
 */
package com.torvedor.tuoche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torvedor.baidu.ChainRecogListener;
import com.torvedor.baidu.MessageStatusRecogListener;
import com.torvedor.baidu.MyRecognizer;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.SeachLocationAdapter;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.util.JsonParser;
import com.torvedor.tuoche.util.Utils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

import tech.gujin.toast.ToastUtil;

/**
 * 搜索位置
 */
public class SeachLocationActivity extends BaseActivity implements LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * 迁入来源
     */
    private String from;

    /**
     * Created in onResume and released and set to null in onPause, so it exists only while the
     * activity is in the foreground.
     */
    protected MyRecognizer myRecognizer;
    /**
     * Keyed by the sn field of each speech result. LinkedHashMap keeps insertion order, so joining
     * its values rebuilds the spoken text in the order the pieces arrived. Created in initVoice.
     */
    private HashMap<String, String> mIatResults;// 用HashMap存储听写结果
    @Bind(R.id.et_seach_location_seach)
    EditText etSeachLocationSeach;
    @Bind(R.id.lv_seach_loaction)
    ContentListView lvSeachLoaction;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.sd_customer_bottom_slidingdrawer)
    ScrollLayout slidingDrawer;
    @Bind(R.id.iv_bottom_handle)
    ImageView ivBottomHandle;
    @Bind(R.id.bottom_handle)
    RelativeLayout bottom_handle;


    /**
     * Receives addressBeanList in initView; every path that changes that list calls
     * notifyDataSetChanged afterwards.
     */
    private SeachLocationAdapter adapter;
    private ChainRecogListener chainRecogListener;
    /**
     * 需要显示位置的地址
     */
    private AddressBean addressBean;
    /**
     * 地址列表,优先显示保存过的旧地址
     */
    private List<AddressBean> addressBeanList;
    private GeocodeSearch geocoderSearch;    //逆地址解析
    /**
     * Holds the most recent search. A result callback whose search is no longer this field is
     * dropped. beforeTextChanged sets it to null, so a search that is still pending adds nothing.
     */
    private PoiSearch poiSearch;
    private AMap aMap;
    // 定位参数
    private AMapLocationClientOption mLocationOption = null;

    /**
     * 语音转写文件
     */
    private List<File> voiceInputs;

    /**
     * Set by activate and cleared by deactivate; onLocationChanged does nothing while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created on the first activate call, then stopped, destroyed and set to null in onDestroy.
     */
    private AMapLocationClient mlocationClient;

    /**
     * 是否第一次定位,此处为了找到我,配置我显示在地图中，然后显示我的语音位置信息
     */
    private boolean isFirstLoc = true;

    /**
     * 语音
     */
    private RecognizerDialog mIatDialog;
    /**
     * 语音翻译
     */
    private boolean mTranslateEnable = false;

    /**
     * 收到语音识别结果后置为false
     */
    private boolean running = true;

    /**
     * Order matters: ButterKnife.bind must run before initView, which reads the bound views and
     * takes the map from mapView. The EventBus registration lets onEventMainThread close this
     * screen, and onDestroy undoes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_location);
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    /**
     * 初始化百度语音
     */
    private void initBaiduSpeak() {
        // Both objects are built lazily, so repeated onResume calls reuse them until
        // releaseBaiduSpeak sets them to null.
        if (chainRecogListener == null) {
            chainRecogListener = new ChainRecogListener();
            chainRecogListener.addListener(new MessageStatusRecogListener());
        }
        if (myRecognizer == null) {
            myRecognizer = new MyRecognizer(this, chainRecogListener);
        }
    }

    /**
     * 销毁以及释放百度语音引擎
     */
    private void releaseBaiduSpeak() {
        // After a normal release both fields are set to null, so the next onResume builds a new
        // recognizer. An exception from release is swallowed and skips the two assignments.
        try {
            if (myRecognizer != null) {
                myRecognizer.release();
            }
            myRecognizer = null;
            chainRecogListener = null;
        } catch (Exception e) {
        }
    }

    /**
     * Reads the caller's extras, loads saved addresses and prepares the map, then attaches the
     * adapter and the list and text listeners. setUpMap must run after addressBean is read,
     * because it centres the map on that address.
     */
    public void initView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        addressBean = (AddressBean) intent.getSerializableExtra("addr");
        addressBeanList = new ArrayList<>();
        setUpMap();
        try {
            // Saved addresses are marked as old and sorted by id in descending order; for example,
            // ids 3, 7, 5 are listed as 7, 5, 3.
            List<AddressBean> addressBeens = MyApplication.getDaoConfig().findAll(AddressBean.class);
            if (addressBeens != null && addressBeens.size() > 0) {
                for (AddressBean a : addressBeens) {
                    a.setOldLocation(true);
                    addressBeanList.add(a);
                }
                //按照主键降序排列
                Collections.sort(addressBeanList, new Comparator<AddressBean>() {
                    @Override
                    public int compare(AddressBean lhs, AddressBean rhs) {
                        return rhs.getId() - lhs.getId();
                    }
                });
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The text is set before the TextWatcher below is attached, so showing the passed-in
        // address starts no search. Example: city A, district B, title C and text D give "ABC(D)";
        // an empty text adds no brackets.
        if (addressBean != null) {
            String addressStr = addressBean.getCityName() + addressBean.getAdName() + addressBean.getTitle()
                            + (TextUtils.isEmpty(addressBean.getText()) ? "" : ("(" + addressBean.getText() + ")"));

            //显示传入的地址
            etSeachLocationSeach.setText(addressStr);
            etSeachLocationSeach.setSelection(addressStr.length());
        } else if (addressBeanList.size() < 10 && !TextUtils.isEmpty(Utils.myCity)) {
            try {
                queryLocation(Utils.myCity);
            } catch (AMapException e1) {
                e1.printStackTrace();
                ToastUtil.show("查询位置失败:" + e1.toString());
            }
        }
        adapter = new SeachLocationAdapter(addressBeanList, this);
        lvSeachLoaction.setAdapter(adapter);
        // Each edit first empties the list and drops the pending search in beforeTextChanged, then
        // searches the full new text in onTextChanged. Clearing the box therefore leaves the list
        // empty, because an empty keyword starts no search.
        etSeachLocationSeach.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                //查询并显示结果
                Log.e("TAG_MAIN", "检索位置:" + str);
                try {
                    queryLocation(str);
                } catch (AMapException e) {
                    e.printStackTrace();
                    ToastUtil.show("查询位置失败:" + e.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //清空地址
                addressBeanList.clear();
                poiSearch = null;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        lvSeachLoaction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra key is the from value, for example "start", so the caller reads the
                // address under the key it sent.
                AddressBean addressBean = adapter.getItem(position);
                Intent intent1 = new Intent();
                intent1.putExtra(from, addressBean);
                setResult(Activity.RESULT_OK, intent1);
                // finish only schedules the close, so the save below still runs. A failed save is
                // only logged, and the address is still returned.
                finish();
                try {
                    MyApplication.getDaoConfig().saveOrUpdate(addressBean);
                } catch (DbException e) {
                    Log.e("数据库", "保存地址失败!" + e.getMessage());
                }
            }
        });
        initVoice();

        initBootm();
    }

    /**
     * Configures a dialog recognizer for Chinese in the POI domain with cloud recognition. Its
     * results reach mRecognizerDialogListener, and the map that printResult fills is created here.
     */
    public void initVoice() {
        try {
            mIatDialog = new RecognizerDialog(this, mInitListener);
            mIatDialog.setParameter("cloud_grammar", null);
            mIatDialog.setParameter("subject", null);
            mIatDialog.setParameter("language", "zh_cn");
            mIatDialog.setParameter("domain", "poi");
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.setParameter("engine_type", "cloud");
            mIatResults = new LinkedHashMap<String, String>();
        } catch (Exception e) {
        }
    }

    /**
     * 检索位置
     *
     * @param keyWord
     */
    public void queryLocation(String keyWord) throws AMapException {
        // Null or empty keywords return at once and leave the list as it is.
        if (!TextUtils.isEmpty(keyWord)) {
            PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi类型，第三个参数表示poi搜索区域（空字符串代表全国）
            // Each call creates a new search. Only the latest search appends its hits; a search
            // started earlier is ignored when it completes.
            final PoiSearch search = new PoiSearch(this, query);
            poiSearch = search;
            Log.e("位置", "开始检索位置:" + keyWord);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    Log.e("位置", "错误码:" + i);
                    if (search != poiSearch) {
                        return;
                    }
                    // Hits are appended and never replace the list. Clearing happens in
                    // beforeTextChanged or onRegeocodeSearched. On any non-success code the list
                    // and the adapter are left unchanged.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {// 返回结果成功或者失败的响应码。1000为成功，其他为失败
                        if (poiResult != null && poiResult.getPois().size() > 0) {
                            List<PoiItem> pis = poiResult.getPois();
                            for (PoiItem pi : pis) {
                                AddressBean addressBean = new AddressBean();
                                addressBean.setLatitude(pi.getLatLonPoint().getLatitude());
                                addressBean.setLongitude(pi.getLatLonPoint().getLongitude());
                                addressBean.setProvinceName(pi.getProvinceName());
                                addressBean.setCityName(pi.getCityName());
                                addressBean.setAdName(pi.getAdName());
                                addressBean.setText(pi.getSnippet());
                                addressBean.setTitle(pi.getTitle());
                                addressBeanList.add(addressBean);
                                Log.e("位置", "sn=" + pi.getSnippet() + ";title=" + pi.getTitle());
                            }
                            // The camera moves to the first hit only while the search box holds
                            // text.
                            if (!TextUtils.isEmpty(etSeachLocationSeach.getText().toString())) {
                                PoiItem poiItem = poiResult.getPois().get(0);
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint()
                                        .getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                            }

                        }
                        // Notified even when there are no hits, so a list just cleared by an edit
                        // shows as empty.
                        adapter.notifyDataSetChanged();
                        Log.e("位置", "位置数量" + addressBeanList.size());

                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                    Log.e("TAG_MAIN", "检索onPoiItemSearched回调:" + i);
                }
            });
            // 异步poi查询
            poiSearch.searchPOIAsyn();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Paired with releaseBaiduSpeak in onPause, so a recognizer exists only while the screen
        // is in front.
        initBaiduSpeak();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        releaseBaiduSpeak();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Location updates are stopped before the client is destroyed. The EventBus unregistration
     * matches the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        releaseBaiduSpeak();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_seach_loaction_speak})
    public void onClick(View v) {

        // The speak button passes 300, the same request code that onActivityResult checks,
        // together with the recognizer created in onResume.
        switch (v.getId()) {

            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_seach_loaction_speak:
                // 百度语音
                Utils.baiduSpeak(this, null, myRecognizer, chainRecogListener, 300);
                break;
            default:
                break;
        }
    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.e("语音", "=============" + code);
            // A nonzero code is shown to the user as an initialization failure.
            if (code != 0) {
                Utils.showToast(SeachLocationActivity.this, "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 语音监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            // mTranslateEnable starts false and nothing in this class sets it, so every result
            // goes to printResult.
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
            }
        }

        /**
         * 识别回调错误
         */
        public void onError(SpeechError error) {
            // The extra hint appears only when translation is enabled; with the flag false, every
            // error shows only its plain description.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                Utils.showToast(
                        SeachLocationActivity.this, error.getPlainDescription(true) + "\n" + "请确认是否已开通翻译功能");
            } else {
                Utils.showToast(SeachLocationActivity.this, error.getPlainDescription(true));
            }
        }
    };

    /**
     * 语音识别之后监听回调
     *
     * @param results
     */
    private void printResult(RecognizerResult results) {
        // Each piece is stored under its sn, then all stored pieces are joined. For example,
        // "north" under sn 1 and "station" under sn 2 give "northstation".
        String text = JsonParser.parseIatResult(results.getResultString());

        // If the JSON cannot be parsed, sn stays null and the text is stored under the null key,
        // which LinkedHashMap allows; a later unparsed piece replaces it.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // setText fires the TextWatcher, which clears the list and starts a search. The explicit
        // queryLocation below then replaces poiSearch, so only its hits are appended.
        etSeachLocationSeach.setText(resultBuffer.toString());
        //搜索语音结果显示数据
        try {
            queryLocation(resultBuffer.toString());
        } catch (AMapException e) {
            e.printStackTrace();
            ToastUtil.show("查询位置失败:" + e.toString());
        }


        //返回录音的本地位置
        if (voiceInputs == null) {
            voiceInputs = new ArrayList<>();
        }
        // Records the path of the recorder's audio file on external storage; the file itself is
        // neither checked nor read here.
        File file = new File(Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        voiceInputs.add(file);

    }

    /**
     * 翻译结果
     *
     * @param results
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        // If either part is missing, a toast is shown and the box is left unchanged. Otherwise the
        // combined text goes through the TextWatcher and is searched as one keyword.
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            Utils.showToast(this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            etSeachLocationSeach.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * 收到结束事件，关闭当前页面
     */
    public void onEventMainThread(FinshBean finshBean) {
        // EventBus calls this on the main thread for each FinshBean posted while this activity is
        // registered, so a finish event elsewhere also closes this screen.
        if (finshBean != null) {
            finish();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this after setLocationSource. The client is created only on the first
        // call, so later calls only replace the listener.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                // 开始定位
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        // The location client keeps running. onLocationChanged ignores its fixes while mListener
        // is null.
        mListener = null;
    }

    /**
     * 我的位置 回调
     *
     * @param amapLocation
     */
    public void onLocationChanged(AMapLocation amapLocation) {

        // Every successful fix updates Utils.myCity. Only the first fix moves the map, and
        // setUpMap already clears isFirstLoc when an address was passed in.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                Utils.myCity = amapLocation.getCity();
                if (isFirstLoc) {
                    Log.e("位置", "" + isFirstLoc);

                    // On the first fix the location goes to the map's listener, the camera zooms
                    // to 15 and centres on it, and the map is cleared. isFirstLoc is then set to
                    // false, so later fixes leave the camera alone. When from is "chat", the fix
                    // is also reverse-geocoded to fill the list.
                    mListener.onLocationChanged(amapLocation);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),
                            amapLocation.getLongitude())));
                    aMap.clear();
                    isFirstLoc = false;
                    if ("chat".equals(from)) {
                        getAddressByLatlng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    }
                }

            } else {
                // Reached for fixes that carry a nonzero error code; the list and the map stay as
                // they were.
                Log.e("AmapErr", "定位失败" + "," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 清空地图并在指定位置添加起点或终点标记
     *
     * @param lat
     * @param lng
     */
    public void addMark(Double lat, Double lng) {
        // Clearing first leaves exactly one marker afterwards. "start" picks the start icon; any
        // other from value, including null, gets the end icon.
        aMap.clear();
        if ("start".equals(from)) {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start)))
                    .draggable(true));
        } else {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end)))
                    .draggable(true));
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
    }

    /**
     * 配置地图  正中心显示地址,拖拽获取地图
     */
    private void setUpMap() {
        // Only ACTION_UP triggers a lookup, so a drag queries once, when the finger lifts, using
        // the camera target at that moment.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {//触摸结束,对地图中心进行逆地理编码
            @Override
            public void onTouch(MotionEvent motionEvent) {
                Log.e("TAG_MAIN", "onTouch被调用");
                if (aMap != null) {
                    CameraPosition cemeraPositon = aMap.getCameraPosition();
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // cemerapositon.target.latitude,cemerapositon.target.longitude,为手指抬起时地图中心的经纬度
                            getAddressByLatlng(cemeraPositon.target.latitude, cemeraPositon.target.longitude);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //当旧地址存在时,地图显示指定的地址
        if (addressBean != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(addressBean.getLatitude(),
                    addressBean.getLongitude())));
            isFirstLoc = false;// 不显示自己的位置了,有手动显示指定地址了
        }
        // Setting the location source and enabling my-location make the map call activate, which
        // starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        // 显示系统定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(2);// 设置定位的类型
    }

    /**
     * 逆地理,坐标获得地址
     *
     * @param lat
     * @param lng
     */
    private void getAddressByLatlng(Double lat, Double lng) {
        // A new GeocodeSearch is created for each call with this activity as listener, so every
        // query reports to onRegeocodeSearched; if two overlap, the one that reports last decides
        // the list.
        geocoderSearch = new GeocodeSearch(this);
        // 设置逆地理编码监听
        geocoderSearch.setOnGeocodeSearchListener(this);
        //查询坐标点,搜索范围为200米
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地址编译回调
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result yields a null address, and the list below is then only cleared.
        RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
        if (regeocodeAddress != null) {
            Log.e("位置", "formatAddress=" + regeocodeAddress.getFormatAddress() + ";" + regeocodeAddress.getCity()
                    + regeocodeAddress.getProvince() + regeocodeAddress.getDistrict() + regeocodeAddress.getStreetNumber() + regeocodeAddress.getTownship());
        }
        // Saved addresses and search hits are replaced by nearby places. Province, city and
        // district come from the address as a whole, while coordinates, title and snippet come
        // from each place.
        addressBeanList.clear();
        if (regeocodeAddress != null && regeocodeAddress.getPois() != null) {
            List<PoiItem> pis = regeocodeAddress.getPois();
            for (PoiItem pi : pis) {
                AddressBean addressBean = new AddressBean();
                // 从逆地理编码获得的检索结果中返回的地址来源
                addressBean.setLatitude(pi.getLatLonPoint().getLatitude());
                addressBean.setLongitude(pi.getLatLonPoint().getLongitude());
                addressBean.setProvinceName(regeocodeAddress.getProvince());
                addressBean.setCityName(regeocodeAddress.getCity());
                addressBean.setAdName(regeocodeAddress.getDistrict());
                addressBean.setText(pi.getSnippet());
                //这里获得标题和snippet,搜索栏显示标题即可
                addressBean.setTitle(pi.getTitle());
                addressBeanList.add(addressBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 地理编码查询回调
     *
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


    }

    /**
     * Sets the drawer's minimum, maximum and exit offsets to 120, 800 and 500.
     */
    private void initBootm() {
        slidingDrawer.setMinOffset(120);
        slidingDrawer.setMaxOffset(800);
        slidingDrawer.setExitOffset(500);
        slidingDrawer.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {

            @Override
            public void onScrollProgressChanged(float progress) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                Log.e("滑动", "onScrollFinished  " + status);
                // The arrow image changes when the drawer settles: one image for EXIT and the
                // other for every other status.
                if (status == ScrollLayout.Status.EXIT) {
                    ivBottomHandle.setImageResource(R.mipmap.customer_arror_bule);
                } else {
                    ivBottomHandle.setImageResource(R.mipmap.customer_arror_white);
                }
            }

            @Override
            public void onChildScroll(int top) {

            }
        });

        // 拦截底部把手的触摸事件
        bottom_handle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the handle, so the touch is reported as
                // handled and goes no further.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every returning request, whatever its code.
        running = false;

        if (requestCode == 300) {
            String result = "";
            // With RESULT_OK the first recognized string fills the box, which through the
            // TextWatcher clears the list and searches it. If there are no results, the empty
            // string clears the list and starts no search. Any other result code only logs the
            // no-result text.
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> results = data.getStringArrayListExtra("results");
                if (results != null && results.size() > 0) {
                    // Appending "" turns a null first entry into the text "null".
                    result = results.get(0) + "";

                }
                etSeachLocationSeach.setText(result);
            } else {
                result += "没有结果";
            }
            Log.e("语音", result);
        }
    }
}
