// Stand-in for the Carto map SDK, a map renderer that can't be had here: a bitmap the map can draw.
package com.carto.graphics;

public class Bitmap {
  private final android.graphics.Bitmap androidBitmap;

  public Bitmap(android.graphics.Bitmap androidBitmap) {
    this.androidBitmap = androidBitmap;
  }

  public android.graphics.Bitmap getAndroidBitmap() {
    return androidBitmap;
  }
}
