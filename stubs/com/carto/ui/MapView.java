// Stand-in for the Carto map SDK's licence check. No licence server can be had here, so it always
// refuses.
package com.carto.ui;

import android.content.Context;

public final class MapView {
  private MapView() {}

  public static boolean registerLicense(String licenseKey, Context context) {
    return false;
  }
}
