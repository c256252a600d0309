/*
 * MapView that stops its parent views from taking over its touch events, so gestures such as
 * panning stay with the map inside scrolling containers. The constructors pass straight to
 * MapView.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

/**
 * MapView that disallows its parent views to take control of the touch events
 */
public class CustomMapView extends MapView {
    public CustomMapView(@NonNull Context context) {
        super(context);
    }

    public CustomMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(@NonNull Context context, @Nullable AttributeSet attrs, int resourceId) {
        super(context, attrs, resourceId);
    }

    public CustomMapView(@NonNull Context context, @Nullable GoogleMapOptions options) {
        super(context, options);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the direct parent, which passes the request up the view tree, not to intercept this
        // gesture. The call runs before MapView handles every event, so the request holds for the
        // whole touch sequence.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
