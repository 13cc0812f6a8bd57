// Stand-in for the Neshan map SDK, a map renderer that can't be had here. It draws nothing: it keeps
// the camera, markers, style and listeners that it is given, and reports each camera change as the
// map does when its camera settles.
package org.neshan.mapsdk;

import android.content.Context;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

public class MapView extends FrameLayout {
  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnMarkerClickListener {
    void onMarkerClick(Marker marker);
  }

  private final List<Marker> markers = new ArrayList<>();
  private LatLng cameraTargetPosition;
  private float zoom;
  private int mapStyle;
  private OnCameraMoveListener onCameraMoveListener;
  private OnCameraIdleListener onCameraIdleListener;
  private OnMarkerClickListener onMarkerClickListener;

  public MapView(Context context) {
    super(context);
  }

  // The duration is ignored: with nothing drawn, the camera arrives at once.
  public void moveCamera(LatLng target, float durationSeconds) {
    cameraTargetPosition = target;
    cameraChanged();
  }

  public void setZoom(float zoom, float durationSeconds) {
    this.zoom = zoom;
    cameraChanged();
  }

  private void cameraChanged() {
    if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
  }

  public LatLng getCameraTargetPosition() {
    return cameraTargetPosition;
  }

  public float getZoom() {
    return zoom;
  }

  public void addMarker(Marker marker) {
    markers.add(marker);
  }

  public void removeMarker(Marker marker) {
    markers.remove(marker);
  }

  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  public void setMapStyle(int mapStyle) {
    this.mapStyle = mapStyle;
  }

  public int getMapStyle() {
    return mapStyle;
  }

  public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    onCameraMoveListener = listener;
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    onCameraIdleListener = listener;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    onMarkerClickListener = listener;
  }

  public OnMarkerClickListener getOnMarkerClickListener() {
    return onMarkerClickListener;
  }
}
