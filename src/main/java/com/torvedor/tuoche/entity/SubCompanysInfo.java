package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName SubCompanysInfo
 * 子公司列表的返回
 */
public class SubCompanysInfo {
    private boolean success;
    private String message;
    private List<CompanyBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<CompanyBean> getData() {
        return data;
    }
}
