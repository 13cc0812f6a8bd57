// Stand-in for the Neshan map SDK, a map renderer that can't be had here.
package org.neshan.mapsdk.model;

import com.carto.styles.MarkerStyle;
import org.neshan.common.model.LatLng;

public class Marker {
  private final LatLng latLng;
  private MarkerStyle style;

  public Marker(LatLng latLng, MarkerStyle style) {
    this.latLng = latLng;
    this.style = style;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  public MarkerStyle getStyle() {
    return style;
  }

  public void setStyle(MarkerStyle style) {
    this.style = style;
  }
}
