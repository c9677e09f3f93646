/* Stand-in for camera view 1.x's Gesture: a touch gesture that can be mapped to an action. */
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP
}
