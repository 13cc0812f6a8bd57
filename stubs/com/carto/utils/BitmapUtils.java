// Stand-in for the Carto map SDK, a map renderer that can't be had here.
package com.carto.utils;

import com.carto.graphics.Bitmap;

public final class BitmapUtils {
  private BitmapUtils() {}

  public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap bitmap) {
    return new Bitmap(bitmap);
  }
}
