/* Stand-in for the Baidu OCR SDK's OcrRequestParams: the image file and options of a recognition. */
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    private File imageFile;
    private final Map<String, Object> params = new HashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void putParam(String key, boolean value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
