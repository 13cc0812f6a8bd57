/*
 * Checks that when the Carto licence check refuses, the module's view builds no map, sends onError
 * once attached, and still answers getCamera, all through the same ExpoHost that plays the app.
 */
package expo.modules.neshanmap

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExpoNeshanMapModuleTest {
  @Test
  fun withoutLicenceTheViewHasNoMapAndReportsTheError() {
    val host = ExpoHost(ExpoNeshanMapModule())
    assertEquals("ExpoNeshanMap", host.definition.name)
    // OnCreate and the view each look for the licence, and each logs that it is missing.
    assertEquals(2, ShadowLog.getLogsForTag("ExpoNeshanMap").count { it.msg.startsWith("neshan.license not found") })
    assertEquals(0, (host.view as ExpoNeshanMapView).childCount)

    host.attach()

    assertEquals(
      listOf("onError" to mapOf("message" to "Neshan license not registered. Add neshan.license to android/app/src/main/res/raw/")),
      host.events
    )
    // With no map, getCamera still gives the default camera, the same one the view tests find on a
    // live map.
    assertEquals(
      mapOf("center" to mapOf("latitude" to 35.767234, "longitude" to 51.330743), "zoom" to 6.0),
      host.call("getCamera")
    )
  }
}
