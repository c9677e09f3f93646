/* Stand-in for PictureSelector 2.x's PictureMimeType: which kind of media to pick. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
