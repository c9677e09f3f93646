/*
 * Flora decoration that stamps each processed bitmap with a watermark made of the user name, the
 * coordinates, time and location, drawn by PhotoUtil.addWaterMark.
 */
package com.torvedor.tuoche.decoration;

import android.graphics.Bitmap;

import com.torvedor.tuoche.util.PhotoUtil;
import com.ghnor.flora.spec.decoration.Decoration;

public class WaterMarkDecoration extends Decoration {
    private String userName;
    private Double lat;
    private Double lng;
    private String time;
    private String location;

    public WaterMarkDecoration(String userName, Double lat, Double lng, String time, String location) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.location = location;
        this.userName = userName;
    }

    @Override
    public Bitmap onDraw(Bitmap bitmap) {
        // A null lat or lng prints as null through string concatenation; 0.8f is passed to
        // PhotoUtil unchanged.
        return PhotoUtil.addWaterMark(bitmap, "救援师傅:" + userName, "lat:" + lat + " ;lng:" + lng, time, location, 0.8f);
    }
}
