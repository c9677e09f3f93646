/* Stand-in for mancj's SlideUp: shows and hides a panel view that slides in from the bottom (or
   top) edge. show/hide/toggle take effect at once (visibility and position), and the listeners
   hear the slide percent (0 shown, 100 hidden) and the visibility. The panel can also be dragged
   toward its edge from its touchable area (the band of that many px at its inner edge, or all of
   it) and hides when let go past halfway. */
package com.mancj.slideup;

import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUp {

    private static final String TAG = "SlideUp";

    public enum State {
        HIDDEN, SHOWED
    }

    public interface Listener {

        interface Slide extends Listener {
            void onSlide(float percent);
        }

        interface Visibility extends Listener {
            void onVisibilityChanged(int visibility);
        }

        interface Events extends Slide, Visibility {
        }
    }

    private final View sliderView;
    private final List<Listener> listeners;
    private final int gravity;
    private final boolean logging;
    private final float touchableArea;
    private State state;
    private float downY;
    private boolean dragging;

    private SlideUp(Builder builder) {
        this.sliderView = builder.sliderView;
        this.listeners = builder.listeners;
        this.gravity = builder.startGravity;
        this.logging = builder.loggingEnabled;
        this.touchableArea = builder.touchableArea;
        this.state = builder.startState;
        sliderView.setTranslationY(0);
        sliderView.setVisibility(state == State.SHOWED ? View.VISIBLE : View.GONE);
        sliderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSliderTouch(event);
            }
        });
    }

    public boolean isVisible() {
        return sliderView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        sliderView.setTranslationY(0);
        changeState(State.SHOWED);
    }

    public void hide() {
        sliderView.setTranslationY(0);
        changeState(State.HIDDEN);
    }

    public void toggle() {
        if (isVisible()) {
            hide();
        } else {
            show();
        }
    }

    private void changeState(State newState) {
        state = newState;
        int visibility = newState == State.SHOWED ? View.VISIBLE : View.GONE;
        boolean changed = sliderView.getVisibility() != visibility;
        sliderView.setVisibility(visibility);
        if (logging) {
            Log.d(TAG, "state " + newState);
        }
        notifySlide(newState == State.SHOWED ? 0f : 100f);
        if (changed) {
            for (Listener listener : listeners) {
                if (listener instanceof Listener.Visibility) {
                    ((Listener.Visibility) listener).onVisibilityChanged(visibility);
                }
            }
        }
    }

    private void notifySlide(float percent) {
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Slide) {
                ((Listener.Slide) listener).onSlide(percent);
            }
        }
    }

    private boolean fromBottom() {
        return (gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP;
    }

    private boolean onSliderTouch(MotionEvent event) {
        int height = sliderView.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float y = event.getY();
                boolean inArea = touchableArea <= 0
                        || (fromBottom() ? y <= touchableArea : y >= height - touchableArea);
                if (!isVisible() || !inArea) {
                    return false;
                }
                downY = event.getRawY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                float dy = event.getRawY() - downY;
                float moved = fromBottom() ? Math.max(0, dy) : Math.min(0, dy);
                sliderView.setTranslationY(moved);
                if (height > 0) {
                    notifySlide(Math.min(100f, Math.abs(moved) * 100f / height));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (height > 0 && Math.abs(sliderView.getTranslationY()) > height / 2f) {
                    hide();
                } else {
                    show();
                }
                return true;
            default:
                return dragging;
        }
    }

    public static class Builder {

        private final View sliderView;
        private final List<Listener> listeners = new ArrayList<>();
        private int startGravity = Gravity.BOTTOM;
        private boolean loggingEnabled;
        private float touchableArea;
        private State startState = State.HIDDEN;

        public Builder(View sliderView) {
            this.sliderView = sliderView;
        }

        public Builder withListeners(Listener... listeners) {
            this.listeners.addAll(Arrays.asList(listeners));
            return this;
        }

        public Builder withStartGravity(int gravity) {
            this.startGravity = gravity;
            return this;
        }

        public Builder withLoggingEnabled(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Builder withStartState(State state) {
            this.startState = state;
            return this;
        }

        /** Height in px of the band at the panel's inner edge that starts a drag. */
        public Builder withTouchableArea(float area) {
            this.touchableArea = area;
            return this;
        }

        public SlideUp build() {
            return new SlideUp(this);
        }
    }
}
