/*
 * Shows a searchable list with an alphabet index and returns the chosen item to the caller through
 * setResult. The int extra "from" picks one of four modes in initView: companies from the Intent
 * or the local database, meal packages fetched by POST, or people from phone contacts or a server
 * request. Every mode ends in an init*View method that sorts the data and builds the adapter,
 * sticky initial headers, side index bar and search watcher, or else shows the empty-state image.
 * Network requests are stored in pendingRequest so that onDestroy can cancel them.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.ContactsAdapter;
import com.torvedor.tuoche.adapter.RvContactsUserAdapter;
import com.torvedor.tuoche.adapter.RvMealDoAdapter;
import com.torvedor.tuoche.entity.CompanyBean;
import com.torvedor.tuoche.entity.Customer4SEntity;
import com.torvedor.tuoche.entity.MealDO;
import com.torvedor.tuoche.entity.MealEntity;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import qdx.indexbarlayout.IndexBar;
import qdx.indexbarlayout.IndexLayout;
import qdx.stickyheaderdecoration.NormalDecoration;

public class ContactsActivity extends BaseActivity {

    /**
     * Filled by ContactsActivity$$ViewBinder during ButterKnife.bind in onCreate and set to null
     * again by unbind in onDestroy.
     */
    @Bind(R.id.recView)
    RecyclerView recView;
    @Bind(R.id.index_layout)
    IndexLayout indexLayout;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_contacts_seach)
    EditText etContactsSeach;
    @Bind(R.id.iv_constacts_no_info)
    ImageView ivConstactsNoInfo;

    /**
     * Stays 0 when there is no Intent or extra, and 0 matches no case in initView, so nothing is
     * loaded. Every result Intent echoes this value back under the same key.
     */
    private int from;//1:客户来源;2:套餐名称;3:发车人信息;4:接车人信息
    private UserBean userBean;
    /**
     * Companies for mode 1. They come from the Intent when given and from the database otherwise,
     * and are sorted in place.
     */
    private List<CompanyBean> subCompanys;
    /**
     * People for modes 3 and 4. Entries are appended from phone contacts or from the server, and
     * the list is re-sorted by nick after each append.
     */
    private List<Customer4SEntity.Customer4sBean> userBeanList = new ArrayList<>();
    /**
     * Becomes true once the request has fallen back to customerId, so getCustomerUser retries at
     * most once.
     */
    private boolean isCustomer = false;
    /**
     * Fallback id for modes 3 and 4. It is used when the per-role id is empty or when that id
     * returned nobody.
     */
    private String customerId;
    /**
     * Holds only the most recent request; the retry in getCustomerUser overwrites it.
     */
    private Callback.Cancelable pendingRequest;

    /**
     * setContentView must come before ButterKnife.bind, which looks views up in the inflated
     * layout. initView must come after it, because every mode writes to the bound fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//界面初始化时输入法默认不弹出
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        Intent intent = getIntent();
        // The cases below read intent again. They are reached only when from was set, and that
        // needs a non-null intent.
        if (null != intent) {
            from = intent.getIntExtra("from", 0);
        }
        userBean = Utils.getUserInfo(this);
        switch (from) {
            case 1://1:客户来源
                // Unchecked cast of the serialized extra. An absent extra gives null, and
                // initCustomerFromView then falls back to the database.
                subCompanys = (List<CompanyBean>) intent.getSerializableExtra("subCompanys");
                tvTitleBarTitle.setText("选择客户来源");
                // The title changes to "select subsidiary" only when the caller passed a non-empty
                // company list.
                if (null != subCompanys && subCompanys.size() > 0) {
                    tvTitleBarTitle.setText("选择子公司");
                }
                initCustomerFromView();
                break;
            case 2://2:套餐名称
                tvTitleBarTitle.setText("选择套餐");
                initMealData();
                break;
            case 3://3:发车人信息
                tvTitleBarTitle.setText("选择发车人信息");
                String beginCustomerId = intent.getStringExtra("beginCustomerId");
                customerId = intent.getStringExtra("customerId");
                // With neither id present, the device's phone contacts are listed; otherwise the
                // server is asked. Example: beginCustomerId is empty and customerId is "7", so a
                // request for "7" goes out with isCustomer already true.
                if (TextUtils.isEmpty(beginCustomerId)&&TextUtils.isEmpty(customerId)){
                    List<Customer4SEntity.Customer4sBean> phoneContacts = Utils.getPhoneContacts(this);//获取联系人
                    if (phoneContacts.size() > 0) {
                        userBeanList.addAll(phoneContacts);
                    }
                    // Collator.getInstance uses the default locale, so nicks are ordered by
                    // locale-aware collation rather than by raw char codes.
                    Collections.sort(userBeanList, new Comparator<Customer4SEntity.Customer4sBean>() {
                        Collator collator = Collator.getInstance();  //比较器的生成
                        public int compare(Customer4SEntity.Customer4sBean str1, Customer4SEntity.Customer4sBean str2) {
                            return collator.getCollationKey(str1.getNick()).compareTo(collator.getCollationKey(str2.getNick()));
                        }
                    });
                    initCustomerUserView();
                }else{
                    getCustomerUser(beginCustomerId);
                }
                break;
            case 4://4:接车人信息
                tvTitleBarTitle.setText("选择接车人信息");
                String endCustomerId = intent.getStringExtra("endCustomerId");
                customerId = intent.getStringExtra("customerId");
                // Same flow as mode 3, with endCustomerId in place of beginCustomerId.
                if (TextUtils.isEmpty(endCustomerId)&&TextUtils.isEmpty(customerId)){
                    List<Customer4SEntity.Customer4sBean> phoneContacts = Utils.getPhoneContacts(this);
                    if (phoneContacts.size() > 0) {
                        userBeanList.addAll(phoneContacts);
                    }
                    Collections.sort(userBeanList, new Comparator<Customer4SEntity.Customer4sBean>() {
                        Collator collator = Collator.getInstance();  //比较器的生成
                        public int compare(Customer4SEntity.Customer4sBean str1, Customer4SEntity.Customer4sBean str2) {
                            return collator.getCollationKey(str1.getNick()).compareTo(collator.getCollationKey(str2.getNick()));
                        }
                    });
                    initCustomerUserView();
                }else{
                    getCustomerUser(endCustomerId);
                }
                break;
        }
    }

    /**
     * 初始化客户来源视图
     */
    private void initCustomerFromView() {
        try {
            // A null or empty list from the Intent is replaced by every CompanyBean row in the
            // local xUtils database.
            if (null == subCompanys || subCompanys.size() == 0) {
                subCompanys = MyApplication.getDaoConfig().findAll(CompanyBean.class);
            }
            if (null != subCompanys && subCompanys.size() != 0) {
                // Sorts by initial only. Collections.sort is stable, so companies that share an
                // initial keep their existing relative order.
                Collections.sort(subCompanys, new Comparator<CompanyBean>() {
                    Collator collator = Collator.getInstance();  //比较器的生成
                    public int compare(CompanyBean str1, CompanyBean str2) {
                        return collator.getCollationKey(Utils.getInitial(str1.getName())).compareTo(collator.getCollationKey(Utils.getInitial(str2.getName())));
                    }
                });
                // The click listener returns the chosen company with RESULT_OK and closes the
                // screen.
                final ContactsAdapter adapter = new ContactsAdapter(this);
                adapter.addDatas(subCompanys);
                adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
                    public void onClickListener(CompanyBean companyBean) {
                        Intent intent = new Intent();
                        intent.putExtra("from", from);
                        intent.putExtra("company", companyBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                // The header text for each row is its name's initial. Because the list is sorted
                // by initial, rows with the same header sit next to each other.
                NormalDecoration decoration = new NormalDecoration() {
                    @Override
                    public String getHeaderName(int pos) {
                        return Utils.getInitial(adapter.getItem(pos).getName());
                    }
                };
                // Kept final so the index listener below can scroll this same manager by position.
                final LinearLayoutManager manager = new LinearLayoutManager(ContactsActivity.this);
                recView.addItemDecoration(decoration);
                recView.setLayoutManager(manager);
                recView.setAdapter(adapter);
                // Collects distinct initials in sorted order for the index bar; names with
                // initials B, B, D give [B, D].
                List<String> indexList = new ArrayList<>();
                for (CompanyBean company : subCompanys) {
                    String initial = Utils.getInitial(company.getName());
                    if (!indexList.contains(initial)) {
                        indexList.add(initial);
                    }
                }

                indexLayout.setIndexBarHeightRatio((float) 0.9);//IndexBar 的高度与父布局高度的比（即这个IndexBar要显示的高度占父布局高度的比例）。
                indexLayout.getIndexBar().setIndexsList(indexList);
                indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
                    public void indexChanged(String index) {
                        // Scans the adapter's current rows and scrolls to the first one whose
                        // initial matches the touched letter. If none matches, the list does not
                        // move, and after a search only the shown rows are scanned.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            String tpIndex = adapter.getItem(i).getName();
                            if (index.equals(Utils.getInitial(tpIndex))) {
                                manager.scrollToPositionWithOffset(i, 0);
                                return;
                            }
                        }
                    }
                });
                etContactsSeach.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String key = s.toString();
                        try {
                            // Each keystroke queries through Utils.dbFind with the whole text
                            // instead of filtering subCompanys in memory. A DbException is only
                            // logged, and the shown list is left unchanged.
                            List<CompanyBean> companys = Utils.dbFind(key);
                            adapter.addDatas(companys);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
            } else {
                ivConstactsNoInfo.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            Utils.showToast(this, "读取客户来源数据库失败:"+e.getMessage());
            ivConstactsNoInfo.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * 初始化套餐数据
     */
    private void initMealData() {
        // The Intent's companyId takes priority, and the logged-in user's customer id is used
        // otherwise. If both are empty, no request is made.
        String companyId = getIntent().getStringExtra("companyId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = userBean.getCustomer().getId();
        }
        if (!TextUtils.isEmpty(companyId)) {
            getMealDate(companyId);
        }
    }

    /**
     * 获取对应过店铺套餐
     */
    private void getMealDate(String customerId) {
        // POSTs customerId as a form body field. The returned Cancelable is kept so that onDestroy
        // can stop the request.
        RequestParams mealParams = new RequestParams(Const.getURL() + "/api/app/mealManage/select");
        mealParams.addBodyParameter("customerId", customerId);
        pendingRequest = x.http().post(mealParams, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A non-empty message is toasted even when data is present. A missing data object
                // or content list goes to initMealDoView(null), which shows the empty image; a
                // null parse result leaves the screen unchanged.
                MealEntity mealEntity = gson.fromJson(result, MealEntity.class);
                if (null != mealEntity) {
                    if (!TextUtils.isEmpty(mealEntity.getMessage())) {
                        Utils.showToast(ContactsActivity.this, mealEntity.getMessage());
                    }
                    if (mealEntity.getData() != null && mealEntity.getData().getContent() != null) {
                        initMealDoView(mealEntity.getData().getContent());
                    } else {
                        initMealDoView(null);
                    }
                }
            }

            // A network or server failure shows the error text and then the empty-state image.
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(ContactsActivity.this, "访问服务器错误:" + ex.getMessage());
                initMealDoView(null);
            }

            public void onCancelled(CancelledException cex) {

            }

            public void onFinished() {

            }
        });
    }

    /**
     * 初始化套餐视图
     */
    private void initMealDoView(final List<MealDO> mealDOList) {
        // Cancelling at onDestroy can still end in onError, so a late answer finds the screen gone.
        if (isDestroyed()) {
            return;
        }
        // Sorts the response list in place. The search below reads this same list; the decoration
        // and index bar read the currently shown subset.
        if (null != mealDOList && mealDOList.size() != 0) {
            // Sorted by the initial of the meal name, the same scheme used for companies.
            Collections.sort(mealDOList, new Comparator<MealDO>() {
                Collator collator = Collator.getInstance();  //比较器的生成
                public int compare(MealDO str1, MealDO str2) {
                    return collator.getCollationKey(Utils.getInitial(str1.getMealname())).compareTo(collator.getCollationKey(Utils.getInitial(str2.getMealname())));
                }
            });
            final RvMealDoAdapter adapter = new RvMealDoAdapter(this);
            adapter.addDatas(mealDOList);
            adapter.setOnItemClickListener(new RvMealDoAdapter.OnItemClickListener() {
                public void onClickListener(MealDO mealDO) {
                    Intent intent = new Intent();
                    intent.putExtra("from", from);
                    intent.putExtra("mealDO", mealDO);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            NormalDecoration decoration = new NormalDecoration() {
                @Override
                public String getHeaderName(int pos) {
                    return Utils.getInitial(adapter.getItem(pos).getMealname());
                }
            };
            final LinearLayoutManager manager = new LinearLayoutManager(ContactsActivity.this);
            recView.addItemDecoration(decoration);
            recView.setLayoutManager(manager);
            recView.setAdapter(adapter);
            // Distinct initials in sorted order; meals starting with C, C, W give [C, W].
            List<String> indexList = new ArrayList<>();
            for (MealDO mealDO : mealDOList) {
                String initial = Utils.getInitial(mealDO.getMealname());
                if (!indexList.contains(initial)) {
                    indexList.add(initial);
                }
            }
            indexLayout.setIndexBarHeightRatio((float) 0.9);//IndexBar 的高度与父布局高度的比（即这个IndexBar要显示的高度占父布局高度的比例）。
            indexLayout.getIndexBar().setIndexsList(indexList);
            // As with the company index, only rows currently in the adapter are searched for the
            // letter.
            indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
                public void indexChanged(String index) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        String tpIndex = adapter.getItem(i).getMealname();
                        if (index.equals(Utils.getInitial(tpIndex))) {
                            manager.scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
            });
            etContactsSeach.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Filters the full response list on every keystroke with a case-sensitive
                // substring test. Typing "Wash" keeps "Car Wash" but drops "car wash", and
                // clearing the field matches every meal again.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    List<MealDO> mealDOS = new ArrayList<MealDO>();
                    for (MealDO mealDO : mealDOList) {
                        if (mealDO.getMealname().contains(s)) {
                            mealDOS.add(mealDO);
                        }
                    }
                    adapter.addDatas(mealDOS);
                }

                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            // Glide loads the no-meal drawable into the same ImageView that serves as the
            // empty-state marker.
            Glide.with(this).load(R.mipmap.no_meal_data).into(ivConstactsNoInfo);
            ivConstactsNoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化接车人或发车人信息
     */
    private void initCustomerUserView() {
        // Called once the list is complete, either from phone contacts in initView or from the
        // request callback.
        if (null != userBeanList && userBeanList.size() != 0) {
            final RvContactsUserAdapter adapter = new RvContactsUserAdapter(this);
            adapter.addDatas(userBeanList);
            adapter.setOnItemClickListener(new RvContactsUserAdapter.OnItemClickListener() {
                public void onClickListener(Customer4SEntity.Customer4sBean userBeans) {
                    Intent intent = new Intent();
                    intent.putExtra("from", from);
                    // Returns the nick when present and the plain name otherwise, together with
                    // the phone number.
                    intent.putExtra("name", TextUtils.isEmpty(userBeans.getNick()) ? userBeans.getName() : userBeans.getNick());
                    intent.putExtra("tel", userBeans.getTel());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            NormalDecoration decoration = new NormalDecoration() {
                @Override
                public String getHeaderName(int pos) {
                    // Headers and the index both key on the nick's initial, which matches the
                    // nick-based sort order.
                    return Utils.getInitial(adapter.getItem(pos).getNick());
                }
            };
            final LinearLayoutManager manager = new LinearLayoutManager(ContactsActivity.this);
            recView.addItemDecoration(decoration);
            recView.setLayoutManager(manager);
            recView.setAdapter(adapter);
            List<String> indexList = new ArrayList<>();
            for (Customer4SEntity.Customer4sBean userBean : userBeanList) {
                String initial = Utils.getInitial(userBean.getNick());
                if (!indexList.contains(initial)) {
                    indexList.add(initial);
                }
            }
            indexLayout.setIndexBarHeightRatio((float) 0.9);//IndexBar 的高度与父布局高度的比（即这个IndexBar要显示的高度占父布局高度的比例）。
            indexLayout.getIndexBar().setIndexsList(indexList);
            indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
                public void indexChanged(String index) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        String tpIndex = adapter.getItem(i).getNick();
                        if (index.equals(Utils.getInitial(tpIndex))) {
                            manager.scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
            });
            etContactsSeach.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Same case-sensitive substring filter as the meal search, applied to nicks across
                // the whole userBeanList.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    List<Customer4SEntity.Customer4sBean> userBeans = new ArrayList<>();
                    for (Customer4SEntity.Customer4sBean userBea : userBeanList) {
                        if (userBea.getNick().contains(s)) {
                            userBeans.add(userBea);
                        }
                    }
                    adapter.addDatas(userBeans);
                }

                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            // Loads the no-contacts drawable as the empty-state image.
            Glide.with(this).load(R.mipmap.no_constacts).into(ivConstactsNoInfo);
            ivConstactsNoInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 根据客户ID获取接车人或发车人信息
     */
    private void getCustomerUser(String customerIds) {
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/customer");
        // A non-empty role id is sent as is. An empty one sends customerId instead and marks the
        // fallback as used.
        if (!TextUtils.isEmpty(customerIds)){
            params.addBodyParameter("customerId", customerIds);
        }else{
            isCustomer = true;
            params.addBodyParameter("customerId", customerId);
        }
        pendingRequest = x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Customer4SEntity customer4SEntity = gson.fromJson(result, Customer4SEntity.class);
                // Only a successful response is processed. When the success flag is false, the
                // server's message is shown and no list is built.
                if (customer4SEntity.getSuccess()) {
                    if (customer4SEntity.getData() != null && customer4SEntity.getData().size() > 0) {
                        // New rows are appended to whatever userBeanList already holds, and the
                        // whole list is re-sorted by nick.
                        userBeanList.addAll(customer4SEntity.getData());
                        Collections.sort(userBeanList, new Comparator<Customer4SEntity.Customer4sBean>() {
                            Collator collator = Collator.getInstance();  //比较器的生成
                            public int compare(Customer4SEntity.Customer4sBean str1, Customer4SEntity.Customer4sBean str2) {
                                return collator.getCollationKey(str1.getNick()).compareTo(collator.getCollationKey(str2.getNick()));
                            }
                        });
                    }
                    // An empty first answer triggers one retry with customerId. Example:
                    // beginCustomerId "A" returns nobody, so isCustomer becomes true and
                    // customerId is requested; that second call builds the view even if it is also
                    // empty, showing the no-contacts image.
                    if (userBeanList.size() == 0&&!isCustomer) {
                        isCustomer = true;//防止递归无限循环
                        getCustomerUser(customerId);
                    }else {
                        initCustomerUserView();
                    }
                } else {
                    Utils.showToast(ContactsActivity.this, customer4SEntity.getMessage());
                }
            }

            // Errors show only the error text; the list and the empty-state image are left as they
            // were.
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(ContactsActivity.this, "访问网络出错:"+ex.getMessage());
            }

            public void onCancelled(CancelledException cex) {

            }

            public void onFinished() {

            }
        });
    }

    /**
     * Bound to the back icon through the debounced listener in the ViewBinder. It closes without
     * calling setResult, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        finish();
    }

    protected void onDestroy() {
        // Cancels the request tracked in pendingRequest before the views are unbound below.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
        userBean = null;
    }
}
