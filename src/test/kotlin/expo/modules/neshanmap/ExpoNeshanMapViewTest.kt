/*
 * Drives the licensed map view through ExpoHost and checks how its props, async functions and map
 * listeners act: the camera set from regions, marker images and sizes, marker updates by id, style
 * numbers, and which events reach the host. Each test builds a new host and attaches it, which
 * idles the main looper, before it reads the MapView as the view's first child. moveCamera and
 * setZoom on this MapView call its move and idle listeners at once, so one camera change sends
 * both region events within that call.
 */
package expo.modules.neshanmap

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import kotlin.math.log2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Everything here lies behind the licence: each test sets the registrar's flag itself, and resets it.
@RunWith(RobolectricTestRunner::class)
class ExpoNeshanMapViewTest {
  @Before
  fun registerLicence() = setRegistered(true)

  /**
   * The flag is static, so without this reset it could stay set for a later test that expects no
   * licence, such as the module test.
   */
  @After
  fun unregisterLicence() = setRegistered(false)

  /**
   * setBoolean with a null receiver works only because the field is static; if the field is
   * renamed, every test fails here.
   */
  private fun setRegistered(value: Boolean) =
    NeshanLicenseRegistrar::class.java.getDeclaredField("registered").run {
      isAccessible = true
      setBoolean(null, value)
    }

  private fun attachedHost(vararg props: Pair<String, Any?>) =
    ExpoHost(ExpoNeshanMapModule()).apply {
      props.forEach { (name, value) -> setProp(name, value) }
      attach()
    }

  /**
   * Relies on the view holding the MapView as its only child, at index 0.
   */
  private val ExpoHost.map get() = (view as ViewGroup).getChildAt(0) as MapView

  /**
   * latitude is typed Any? so that a test can pass a value that is not a number.
   */
  private fun marker(id: String, type: String, latitude: Any? = 35.7, selected: Boolean = false) =
    mapOf("id" to id, "latitude" to latitude, "longitude" to 51.4, "type" to type, "selected" to selected)

  /**
   * Zoom is a float on the map, hence the looser tolerance than for the position.
   */
  private fun assertCamera(map: MapView, latitude: Double, longitude: Double, zoom: Double) {
    assertEquals(latitude, map.cameraTargetPosition.latitude, 1e-9)
    assertEquals(longitude, map.cameraTargetPosition.longitude, 1e-9)
    assertEquals(zoom, map.zoom.toDouble(), 1e-4)
  }

  private fun ExpoHost.eventNames() = events.map { it.first }

  @Test
  fun mapIsReadyOnceWithTheDefaultCamera() {
    val host = attachedHost()
    assertEquals(1, (host.view as ViewGroup).childCount)
    // The map is kept left to right whatever the app's layout direction.
    assertEquals(View.LAYOUT_DIRECTION_LTR, host.map.layoutDirection)
    assertEquals(1, host.eventNames().count { it == "onMapReady" })
    assertCamera(host.map, 35.767234, 51.330743, 6.0)

    // Detaching and re-adding the view must not send onMapReady a second time.
    val parent = host.view.parent as ViewGroup
    parent.removeView(host.view)
    parent.addView(host.view)
    assertEquals(1, host.eventNames().count { it == "onMapReady" })
  }

  @Test
  fun regionsSetTheCameraAndZoom() {
    val host = attachedHost(
      "region" to mapOf("latitude" to 1.0, "longitude" to 2.0, "zoom" to 8),
      "initialRegion" to mapOf("latitude" to 35.7, "longitude" to 51.4, "latitudeDelta" to 0.1)
    )
    // Both props were set before attach and the camera shows initialRegion; latitudeDelta 0.1
    // gives zoom log2(360 / 0.1) = log2(3600), about 11.81.
    assertCamera(host.map, 35.7, 51.4, log2(3600.0))
    host.setProp("region", mapOf("latitude" to 10.0, "longitude" to 20.0, "zoom" to 9))
    assertCamera(host.map, 10.0, 20.0, 9.0)

    // Traces the zoom rules in turn: delta 45 gives log2(8) = 3, raised to the floor of 4.5; zoom
    // 20 is capped at 18; no zoom or delta gives 12; a string latitude rejects the region, so the
    // camera stays at 1, 2, 12 from the step before.
    listOf(
      mapOf("latitude" to 1, "longitude" to 2, "latitudeDelta" to 45) to 4.5,
      mapOf("latitude" to 1, "longitude" to 2, "zoom" to 20) to 18.0,
      mapOf("latitude" to 1, "longitude" to 2) to 12.0,
      mapOf("latitude" to "3", "longitude" to 4, "zoom" to 5) to 12.0
    ).forEach { (region, zoom) ->
      host.call("animateToRegion", region, 0)
      assertCamera(host.map, 1.0, 2.0, zoom)
    }
  }

  @Test
  fun markersShowTheirTypesImage() {
    val map = attachedHost("markers" to listOf(marker("a", "online"), marker("b", "busy"))).map

    val bitmaps = map.markers.map { it.style.bitmap.androidBitmap }
    assertEquals(listOf(24, 24), bitmaps.map { it.width })
    assertEquals(listOf(24, 24), bitmaps.map { it.height })
    // The centre pixel holds each type's fill colour.
    assertEquals(listOf(Color.rgb(0x16, 0xA3, 0x4A), Color.rgb(0xF5, 0x9E, 0x0B)), bitmaps.map { it.getPixel(12, 12) })
  }

  @Test
  fun markersGetTheirSizeAndImageAndUpdateById() {
    val host = attachedHost(
      "markers" to listOf(
        marker("a", "online"),
        marker("b", "online", selected = true),
        marker("c", "cluster"),
        marker("d", "unknown"),
        marker("e", "user")
      )
    )
    val styles = host.map.markers.map { it.style }
    // online gives 30, a selected online 36, cluster 44, an unknown type falls back to 30, and
    // user gives 24.
    assertEquals(listOf(30f, 36f, 44f, 30f, 24f), styles.map { it.size })
    // An unknown type still gets an image, in its own fallback colour.
    assertEquals(Color.rgb(0x6B, 0x72, 0x80), styles[3].bitmap.androidBitmap.getPixel(12, 12))

    val kept = host.map.markers[0]
    // The entries are matched to markers by id: c, d and e are left out, so they are removed.
    host.setProp("markers", listOf(marker("a", "online", latitude = "bad"), marker("b", "busy", latitude = 36.0)))
    assertEquals(2, host.map.markers.size)
    // The same Marker object stays at index 0 although the new entry for a has a latitude that is
    // not a number.
    assertSame(kept, host.map.markers[0])
    // A Marker's position cannot change, so b's new latitude must come from a new Marker.
    assertEquals(36.0, host.map.markers[1].latLng.latitude, 0.0)
  }

  @Test
  fun mapStyleNamesPickTheStyle() {
    val host = attachedHost("mapStyle" to "dark")
    // dark gives the same number as night.
    assertEquals(2, host.map.mapStyle)
    // null gives 3, not the 2 set just before it, so a null style does not keep the last one.
    listOf("neshan" to 1, "night" to 2, "satellite" to 3, "neshan_night" to 2, null to 3).forEach { (name, style) ->
      host.setProp("mapStyle", name)
      assertEquals(style, host.map.mapStyle)
    }
  }

  @Test
  fun cameraChangesOnTheMapReachTheHost() {
    val host = attachedHost()
    // Drops onMapReady and the events from attach, so only this move is counted.
    host.events.clear()
    host.map.moveCamera(LatLng(10.0, 20.0), 0f)

    // The default zoom 6 stays; latitudeDelta is 360 / 2^6 = 5.625, the inverse of the zoom rule
    // above.
    val region = mapOf("latitude" to 10.0, "longitude" to 20.0, "latitudeDelta" to 5.625, "longitudeDelta" to 5.625, "zoom" to 6.0)
    assertEquals(listOf("onRegionChange" to mapOf("region" to region), "onRegionChangeComplete" to mapOf("region" to region)), host.events)
  }

  @Test
  fun markerTapsReachTheHostButTheUserLocationDoesNot() {
    val host = attachedHost("markers" to listOf(marker("a", "online"), marker("__user_location__", "user")))
    host.events.clear()
    // The marker with id __user_location__ is tapped too, but it sends no onMarkerPress.
    host.map.markers.forEach { host.map.onMarkerClickListener.onMarkerClick(it) }
    assertEquals(listOf("onMarkerPress" to mapOf("id" to "a")), host.events)
  }

  @Test
  fun animateToRegionMovesTheCameraAndCompletesOnce() {
    val host = ExpoHost(ExpoNeshanMapModule())
    // Called before attach, with no map yet; the camera it asks for is applied once the view is
    // attached.
    host.call("animateToRegion", mapOf("latitude" to 1.0, "longitude" to 2.0, "zoom" to 9), 300)
    host.attach()
    assertCamera(host.map, 1.0, 2.0, 9.0)

    host.events.clear()
    host.call("animateToRegion", mapOf("latitude" to 3.0, "longitude" to 4.0, "zoom" to 10), null)
    // The camera moves at once, but the move sends no region events while the animation runs.
    assertCamera(host.map, 3.0, 4.0, 10.0)
    val looper = shadowOf(Looper.getMainLooper())
    // A null duration waits 500 ms: at 499 ms nothing has arrived, and one more millisecond brings
    // onRegionChangeComplete.
    looper.idleFor(Duration.ofMillis(499))
    assertEquals(emptyList<String>(), host.eventNames())
    looper.idleFor(Duration.ofMillis(1))
    assertEquals(listOf("onRegionChangeComplete"), host.eventNames())
    looper.idleFor(Duration.ofSeconds(1))
    // Only one completion arrives, so the call made before attach adds none in this span.
    assertEquals(1, host.events.size)
  }

  @Test
  fun getCameraReturnsTheMapsCamera() {
    val host = attachedHost()
    host.map.moveCamera(LatLng(10.0, 20.0), 0f)
    host.map.setZoom(7.5f, 0f)
    // 7.5f is exact as a float, so getCamera gives exactly 7.5 as a Double.
    assertEquals(mapOf("center" to mapOf("latitude" to 10.0, "longitude" to 20.0), "zoom" to 7.5), host.call("getCamera"))
  }
}
