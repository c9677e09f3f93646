/*
 * City picker. It reads the city list from assets, sorts it by pinyin initial, and shows it in a
 * RecyclerView with sticky initial headers and a side index bar. Tapping an index letter scrolls
 * to the first city with that initial. Typing in the search box passes the adapter the cities
 * whose name contains the text. Tapping a city returns its name as the "city" extra with RESULT_OK
 * and closes the screen; the header decoration and the index listener read cities from the adapter
 * by position, so both follow whatever list it currently holds.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.RvCityAdapter;
import com.torvedor.tuoche.entity.CityBean;
import com.torvedor.tuoche.util.Utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qdx.indexbarlayout.IndexBar;
import qdx.indexbarlayout.IndexLayout;
import qdx.stickyheaderdecoration.NormalDecoration;

public class CityActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_city_seach)
    EditText etCitySeach;
    @Bind(R.id.recView)
    RecyclerView recView;
    @Bind(R.id.index_layout)
    IndexLayout indexLayout;


    /**
     * Holds the shown list and is shared by the header decoration, the index listener and the
     * search filter.
     */
    private RvCityAdapter cityAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvTitleBarTitle.setText("城市列表");
        final CityBean cityBean = Utils.readFromAssets(this);
        // Sorts the asset list in place by the collation key of each city's initial, so cities
        // with the same initial end up together. Collections.sort is stable, so within one initial
        // the asset order is kept.
        Collections.sort(cityBean.getData(), new Comparator<CityBean.City>() {
            // A Collator for the default locale, shared by every comparison in this sort.
            Collator collator = Collator.getInstance();

            @Override
            public int compare(CityBean.City o1, CityBean.City o2) {
                return collator.getCollationKey(Utils.getInitial(o1.getPinyin())).compareTo(collator.getCollationKey(Utils.getInitial(o2.getPinyin())));
            }
        });
        cityAdapter = new RvCityAdapter(this);
        cityAdapter.addDatas(cityBean.getData());
        cityAdapter.setOnItemClickListener(new RvCityAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(CityBean.City city) {
                Intent intent = new Intent();
                intent.putExtra("city", city.getName());
                // The caller reads the chosen name from the "city" extra of the result intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        NormalDecoration itemDecoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // The header reads the list the adapter currently shows, by position.
                return Utils.getInitial(cityAdapter.getItem(pos).getPinyin());
            }
        };
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recView.addItemDecoration(itemDecoration);
        recView.setLayoutManager(manager);
        recView.setAdapter(cityAdapter);
        // Collects each initial once, in order of first appearance in the sorted list, e.g. cities
        // starting A, A, B give [A, B], so the bar lists only initials that occur.
        List<String> nameList = new ArrayList<>();
        for (CityBean.City city : cityBean.getData()) {
            String Initial = Utils.getInitial(city.getPinyin());
            if (!nameList.contains(Initial))
                nameList.add(Initial);
        }
        indexLayout.setIndexBarHeightRatio(0.9f);
        indexLayout.getIndexBar().setIndexsList(nameList);
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(String currentIndex) {
                // A linear search over the shown list. The first match is scrolled to the top with
                // no offset. A letter with no match leaves the list where it is, which can happen
                // after a search has narrowed the list.
                for (int i = 0; i < cityAdapter.getItemCount(); i++) {
                    if (currentIndex.equals(Utils.getInitial(cityAdapter.getItem(i).getPinyin()))) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        etCitySeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<CityBean.City> list = new ArrayList<>();
                for (CityBean.City city : cityBean.getData()) {
                    // contains is case-sensitive and matches anywhere in the name. An empty query
                    // matches every city, and results keep the sorted order of the full list.
                    if (city.getName().contains(s)) {
                        list.add(city);
                    }
                }
                cityAdapter.addDatas(list);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class teardown.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        finish();
    }
}
