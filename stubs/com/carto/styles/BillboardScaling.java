// Stand-in for the Carto map SDK, a map renderer that can't be had here.
package com.carto.styles;

public enum BillboardScaling {
  BILLBOARD_SCALING_CONST_SCREEN_SIZE
}
