// Stand-in for the Carto map SDK, a map renderer that can't be had here: how a marker is drawn.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyle {
  private final Bitmap bitmap;
  private final BillboardScaling scalingMode;
  private final float size;
  private final float anchorPointX;
  private final float anchorPointY;

  MarkerStyle(Bitmap bitmap, BillboardScaling scalingMode, float size, float anchorPointX, float anchorPointY) {
    this.bitmap = bitmap;
    this.scalingMode = scalingMode;
    this.size = size;
    this.anchorPointX = anchorPointX;
    this.anchorPointY = anchorPointY;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public BillboardScaling getScalingMode() {
    return scalingMode;
  }

  public float getSize() {
    return size;
  }

  public float getAnchorPointX() {
    return anchorPointX;
  }

  public float getAnchorPointY() {
    return anchorPointY;
  }
}
