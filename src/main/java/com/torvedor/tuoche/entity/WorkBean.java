/*
 * Holds one path string, exposed by its accessors under the property name path rather than
 * imgPath.
 */
package com.torvedor.tuoche.entity;

/**
 * @ClassName WorkBean
 */
public class WorkBean {
    private String imgPath;

    public String getPath() {
        return imgPath;
    }

    public void setPath(String path) {
        imgPath = path;
    }

}
