/*
 * Pinches reach zoomBy through the ScaleGestureDetector, and double taps through the
 * GestureDetector. zoomBy clamps the total scale to 1–4 and, on the first zoom, switches to matrix
 * scaling, starting from the matrix the current scale type produced. Drags while zoomed translate
 * that matrix, and keepInside then clamps the translation. The scale field and the zoom matrix
 * change together on every path, and each pan or zoom ends in moved.
 */
package com.norvirex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that zooms with a pinch or a double tap and pans while zoomed. Each move or zoom is
 * reported to its OnPVTouchImageViewListener, so that a scrolling parent can let go of the touch;
 * a single tap is a click.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Called after each pan step and each zoom, including a zoom that leaves the scale unchanged
     * at a limit.
     */
    public interface OnPVTouchImageViewListener {
        void onMove();
    }

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix zoom = new Matrix();
    private final PointF last = new PointF();
    private float scale = MIN_SCALE;
    private ScaleType baseScaleType;
    private OnPVTouchImageViewListener listener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom. When zoomed, the factor is 1/scale, back to 1 (scale 3 gives
                // 1/3). At scale 1 the factor is 2/1, which zooms to 2 about the tap point.
                zoomBy((scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPVTouchImageViewListener(OnPVTouchImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only beyond scale 1 and not mid-pinch; last is updated either way, so the
                // next drag delta starts from this point.
                if (scale > MIN_SCALE && !scaleDetector.isInProgress()) {
                    zoom.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInside();
                    moved();
                }
                last.set(event.getX(), event.getY());
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the result, then rederives factor so the matrix and scale stay in step: scale 3.5
        // with factor 1.5 gives 4, and factor becomes 4/3.5 ≈ 1.14.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        if (getScaleType() != ScaleType.MATRIX) {
            // The image is zoomed from where its scale type put it.
            baseScaleType = getScaleType();
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        zoom.postScale(factor, factor, focusX, focusY);
        // Back at 1, the saved scale type is restored and the matrix goes unused; the next zoom
        // copies the image matrix again.
        if (scale == MIN_SCALE && baseScaleType != null) {
            setScaleType(baseScaleType);
        } else {
            keepInside();
        }
        moved();
    }

    /**
     * Keeps the zoomed image covering the view: no gap opens at an edge while panning.
     */
    private void keepInside() {
        float[] values = new float[9];
        zoom.getValues(values);
        // Bounds use the view size times scale. A 500-wide view at scale 2 allows x translation
        // from -500 to 0, so 50 is pulled back by -50 and -600 is pushed by 100.
        float width = getWidth() * scale;
        float height = getHeight() * scale;
        float dx = Math.min(0, Math.max(getWidth() - width, values[Matrix.MTRANS_X])) - values[Matrix.MTRANS_X];
        float dy = Math.min(0, Math.max(getHeight() - height, values[Matrix.MTRANS_Y])) - values[Matrix.MTRANS_Y];
        zoom.postTranslate(dx, dy);
        setImageMatrix(zoom);
    }

    private void moved() {
        if (listener != null) {
            listener.onMove();
        }
    }
}
