// Stand-in for the Carto map SDK, a map renderer that can't be had here.
package com.carto.styles;

import com.carto.graphics.Bitmap;

/**
 * Collects the values it is given and copies them into a new MarkerStyle on each buildStyle;
 * fields never set stay null or zero.
 */
public class MarkerStyleBuilder {
  private Bitmap bitmap;
  private BillboardScaling scalingMode;
  private float size;
  private float anchorPointX;
  private float anchorPointY;

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setScalingMode(BillboardScaling scalingMode) {
    this.scalingMode = scalingMode;
  }

  public void setSize(float size) {
    this.size = size;
  }

  public void setAnchorPoint(float x, float y) {
    anchorPointX = x;
    anchorPointY = y;
  }

  public MarkerStyle buildStyle() {
    return new MarkerStyle(bitmap, scalingMode, size, anchorPointX, anchorPointY);
  }
}
