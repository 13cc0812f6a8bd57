package expo.modules.neshanmap

import android.graphics.Color
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.neshan.mapsdk.MapView
import org.robolectric.RobolectricTestRunner

// Everything here lies behind the licence: each test sets the registrar's flag itself, and resets it.
@RunWith(RobolectricTestRunner::class)
class ExpoNeshanMapViewTest {
  @Before
  fun registerLicence() = setRegistered(true)

  @After
  fun unregisterLicence() = setRegistered(false)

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

  private val ExpoHost.map get() = (view as ViewGroup).getChildAt(0) as MapView

  private fun marker(id: String, type: String?, latitude: Any? = 35.7, selected: Boolean = false) =
    mapOf("id" to id, "latitude" to latitude, "longitude" to 51.4, "type" to type, "selected" to selected)

  @Test
  fun markersShowTheirTypesImage() {
    val map = attachedHost("markers" to listOf(marker("a", "online"), marker("b", "busy"))).map

    val bitmaps = map.markers.map { it.style.bitmap.androidBitmap }
    assertEquals(listOf(24, 24), bitmaps.map { it.width })
    assertEquals(listOf(24, 24), bitmaps.map { it.height })
    assertEquals(listOf(Color.rgb(0x16, 0xA3, 0x4A), Color.rgb(0xF5, 0x9E, 0x0B)), bitmaps.map { it.getPixel(12, 12) })
  }
}
