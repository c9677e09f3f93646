package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName CityBean
 * 城市列表（assets/city.json）：每个城市的名称和拼音
 */
public class CityBean {
    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }

    public static class City {
        private String name;   //城市名
        private String pinyin; //拼音，首字母用于分组和索引

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
