package com.torvedor.tuoche.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName CarTypeInfo
 * 汽车品牌列表（AjaxIndexCarFind.ashx?type=11）的返回
 */
public class CarTypeInfo {
    private int returncode;
    private String message;
    private ResultEntity result;

    public int getReturncode() {
        return returncode;
    }

    public String getMessage() {
        return message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private List<BranditemsEntity> branditems;

        public List<BranditemsEntity> getBranditems() {
            return branditems;
        }

        /**
         * 品牌
         */
        public static class BranditemsEntity implements Serializable {
            private int id;
            private String name;
            private String bfirstletter; //首字母

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBfirstletter() {
                return bfirstletter;
            }
        }
    }
}
