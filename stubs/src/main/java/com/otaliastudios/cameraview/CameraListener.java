/* Stand-in for camera view 1.x's CameraListener: receives the pictures a CameraView takes. */
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
