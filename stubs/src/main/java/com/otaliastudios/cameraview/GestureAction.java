/* Stand-in for camera view 1.x's GestureAction: what a mapped gesture does. */
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER
}
