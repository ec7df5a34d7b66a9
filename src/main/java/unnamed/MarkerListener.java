/*
 * Events a MarkerView sends to its editor while it is dragged, stepped by arrow keys, focused or
 * released; the editor decides how the markers move.
 */
package unnamed;

import com.talrono.audiopicker.ui.view.MarkerView;

/**
 * What a MarkerView reports to its editor: touch start, move and end, arrow-key steps, focus and
 * key release.
 */
public interface MarkerListener {
    void onMarkerTouchStart(float x);

    void onMarkerTouchMove(MarkerView marker, float x);

    void onMarkerTouchEnd(MarkerView marker, float x);

    void onMarkerFocus(MarkerView marker);

    void onMarkerLeft(MarkerView marker, int step);

    void onMarkerRight(MarkerView marker, int step);

    void onMarkerRelease();
}
