/*
 * Hosts a map view for an Expo module: props and commands arrive through the public setters and
 * animateToRegion, and camera and marker events go back through the event dispatchers. Until the
 * map has been set up on first attach, the setters only store their values in the pending fields.
 * ensureMapInitialized then applies those values in one pass and sets mapInitialized, after which
 * each setter applies its value straight away. Markers are tracked by id in markerRecords, and
 * their styles are cached by type and selection in markerStyles.
 */
package expo.modules.neshanmap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout

import com.carto.styles.BillboardScaling
import com.carto.styles.MarkerStyle
import com.carto.styles.MarkerStyleBuilder
import com.carto.utils.BitmapUtils

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

import kotlin.math.log2
import kotlin.math.max
import kotlin.math.pow

import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker

@SuppressLint("ViewConstructor")
class ExpoNeshanMapView(
  context: Context,
  appContext: AppContext
) : ExpoView(context, appContext) {
  /**
   * Stays null when the license check in init fails; every helper that reads it through
   * mapViewOrNull then returns early.
   */
  private var mapView: MapView? = null

  private val onMapReady by EventDispatcher()
  private val onRegionChange by EventDispatcher()
  private val onRegionChangeComplete by EventDispatcher()
  private val onMarkerPress by EventDispatcher()
  private val onError by EventDispatcher()

  /**
   * Used only during initialization, where it takes priority over pendingRegion.
   */
  private var pendingInitialRegion: Map<String, Any?>? = null
  private var pendingRegion: Map<String, Any?>? = null
  private var pendingMarkers: List<Map<String, Any?>>? = null
  private var pendingMapStyle: String? = null
  private var mapInitialized = false
  /**
   * While true, the camera listeners emit nothing, so an animation started by animateToRegion does
   * not report user-style region events.
   */
  private var isProgrammaticMove = false
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Maps each marker id from the props to the Marker currently on the map; clicks are resolved
   * back to ids through this map.
   */
  private val markerRecords = mutableMapOf<String, Marker>()
  /**
   * Cache keyed by "type:selected", for example "online:true".
   */
  private val markerStyles = mutableMapOf<String, MarkerStyle>()

  init {
    // If registration fails, no MapView is added, and ensureMapInitialized reports the problem
    // through onError on attach.
    if (!NeshanLicenseRegistrar.ensureRegistered(context)) {
      Log.e(TAG, "Skipping MapView creation until license is registered")
    } else {
      layoutDirection = LAYOUT_DIRECTION_LTR
      val map = MapView(context)
      map.layoutDirection = LAYOUT_DIRECTION_LTR
      mapView = map
      map.layoutParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
      addView(map)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Runs on every attach, but returns early once initialization has succeeded. After a failure
    // it retries on the next attach.
    ensureMapInitialized()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
  }

  fun setInitialRegion(region: Map<String, Any?>?) {
    // After initialization the initial region is ignored, so it only affects the first camera
    // position.
    if (!mapInitialized) {
      pendingInitialRegion = region
    }
  }

  fun setRegion(region: Map<String, Any?>?) {
    // The region is kept so that initialization uses the latest one.
    pendingRegion = region
    if (mapInitialized && region != null) {
      applyRegion(region)
    }
  }

  fun setMarkers(markers: List<Map<String, Any?>>?) {
    pendingMarkers = markers
    if (mapInitialized) {
      // A null list clears every tracked marker, because updateMarkers removes any id it does not
      // find.
      updateMarkers(markers ?: emptyList())
    }
  }

  fun setMapStyleName(style: String?) {
    pendingMapStyle = style
    if (mapInitialized) {
      applyMapStyle(style)
    }
  }

  fun animateToRegion(region: Map<String, Any?>, durationMs: Int) {
    if (!mapInitialized) {
      pendingRegion = region
      return
    }
    // For example, 500 ms gives 0.5 s of animation and a completion event 600 ms later. A negative
    // duration gives 0 s, an instant move, and a 100 ms delay.
    val durationSeconds = max(0f, durationMs / 1000.0f)
    val completeDelayMs = max(0, durationMs) + 100L
    isProgrammaticMove = true
    applyRegion(region, animated = durationSeconds > 0f, durationSeconds = durationSeconds)
    // A newer animation replaces the completion callback of an earlier one that is still pending.
    mainHandler.removeCallbacksAndMessages(null)
    mainHandler.postDelayed(
      {
        isProgrammaticMove = false
        // This single event stands in for the idle events that the listeners suppressed while the
        // flag was set.
        onRegionChangeComplete(buildRegionEvent())
      },
      completeDelayMs
    )
  }

  /**
   * Casts the values from currentRegion, which always fills these three keys with Double values.
   */
  fun getCamera(): Map<String, Any> {
    val region = currentRegion()
    return mapOf(
      "center" to mapOf(
        "latitude" to (region["latitude"] as Double),
        "longitude" to (region["longitude"] as Double)
      ),
      "zoom" to (region["zoom"] as Double)
    )
  }

  private fun mapViewOrNull(): MapView? {
    return mapView
  }

  private fun ensureMapInitialized() {
    if (mapInitialized) {
      return
    }

    val hostView = mapViewOrNull()
    if (hostView == null) {
      onError(
        mapOf(
          "message" to
            "Neshan license not registered. Add neshan.license to android/app/src/main/res/raw/"
        )
      )
      return
    }

    try {
      // The listeners are registered before the camera is moved, so the initial move below goes
      // through them too.
      hostView.setOnCameraMoveListener {
        if (!isProgrammaticMove) {
          onRegionChange(buildRegionEvent())
        }
      }
      hostView.setOnCameraIdleListener {
        if (!isProgrammaticMove) {
          onRegionChangeComplete(buildRegionEvent())
        }
      }

      hostView.setOnMarkerClickListener { marker ->
        val id = markerRecords.entries.firstOrNull { it.value == marker }?.key
        if (id != null && id != USER_LOCATION_MARKER_ID) {
          onMarkerPress(mapOf("id" to id))
        }
      }

      // When neither region is set, the camera falls back to fixed coordinates at zoom 6 with no
      // animation.
      val region = pendingInitialRegion ?: pendingRegion
      if (region != null) {
        applyRegion(region)
      } else {
        hostView.moveCamera(LatLng(35.767234, 51.330743), 0f)
        hostView.setZoom(6f, 0f)
      }

      applyMapStyle(pendingMapStyle)
      updateMarkers(pendingMarkers ?: emptyList())
      // The flag is set only after style and markers are applied. If anything above throws, the
      // view stays uninitialized, setters keep queuing, and onMapReady is not sent.
      mapInitialized = true
      onMapReady(emptyMap())
    } catch (e: Exception) {
      Log.e(TAG, "Failed to initialize Neshan map", e)
      onError(mapOf("message" to (e.message ?: "Failed to initialize Neshan map")))
    }
  }

  private fun applyRegion(
    region: Map<String, Any?>,
    animated: Boolean = false,
    durationSeconds: Float = if (animated) 0.4f else 0f
  ) {
    val hostView = mapViewOrNull() ?: return
    // A region without a numeric latitude or longitude is ignored entirely, zoom included.
    val latitude = (region["latitude"] as? Number)?.toDouble() ?: return
    val longitude = (region["longitude"] as? Number)?.toDouble() ?: return
    val zoom = regionToNeshanZoom(region)
    hostView.moveCamera(LatLng(latitude, longitude), durationSeconds)
    hostView.setZoom(zoom, durationSeconds)
  }

  /**
   * Zoom is chosen in this order: a positive latitudeDelta, then an explicit zoom clamped to
   * MIN_ZOOM..MAX_ZOOM, then 12.
   */
  private fun regionToNeshanZoom(region: Map<String, Any?>): Float {
    val latitudeDelta = (region["latitudeDelta"] as? Number)?.toDouble()
    if (latitudeDelta != null && latitudeDelta > 0) {
      return latitudeDeltaToNeshanZoom(latitudeDelta)
    }
    val zoom = (region["zoom"] as? Number)?.toFloat()
    if (zoom != null) {
      return zoom.coerceIn(MIN_ZOOM, MAX_ZOOM)
    }
    return 12f
  }

  private fun latitudeDeltaToNeshanZoom(latitudeDelta: Double): Float {
    // Each halving of the delta adds one zoom level. For example, 0.1 gives log2(3600) ≈ 11.81,
    // while 180 gives 1, which is clamped to 4.5.
    return log2(360.0 / latitudeDelta).toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM)
  }

  private fun neshanZoomToLatitudeDelta(zoom: Double): Double {
    // This is the inverse of the conversion above, before clamping; for example, zoom 10 gives 360
    // / 1024 ≈ 0.352.
    return 360.0 / 2.0.pow(zoom)
  }

  private fun applyMapStyle(styleName: String?) {
    val hostView = mapViewOrNull() ?: return
    // Matching ignores case, and null or any unrecognized name falls to the else branch.
    val style =
      when (styleName?.lowercase()) {
        "neshan" -> 1
        "neshan_night", "dark", "night" -> 2
        else -> 3
      }
    hostView.setMapStyle(style)
  }

  private fun updateMarkers(markers: List<Map<String, Any?>>) {
    val hostView = mapViewOrNull() ?: return
    val nextIds = markers.mapNotNull { it["id"] as? String }.toSet()

    // Ids missing from the new list are removed from both the map and markerRecords before the new
    // list is processed.
    val removedIds = markerRecords.keys.filter { it !in nextIds }
    removedIds.forEach { id ->
      markerRecords[id]?.let { hostView.removeMarker(it) }
      markerRecords.remove(id)
    }

    markers.forEach { marker ->
      val id = marker["id"] as? String ?: return@forEach
      val latitude = (marker["latitude"] as? Number)?.toDouble() ?: return@forEach
      val longitude = (marker["longitude"] as? Number)?.toDouble() ?: return@forEach
      val type = marker["type"] as? String ?: "offline"
      val selected = marker["selected"] as? Boolean ?: false
      val style = markerStyleFor(type, selected)
      val existing = markerRecords[id]

      // An existing marker is removed and replaced by a new Marker, so both position and style
      // follow the latest props. If an id repeats in the list, the last entry wins.
      if (existing != null) {
        existing.setStyle(style)
        hostView.removeMarker(existing)
        val replacement = Marker(LatLng(latitude, longitude), style)
        hostView.addMarker(replacement)
        markerRecords[id] = replacement
      } else {
        val created = Marker(LatLng(latitude, longitude), style)
        hostView.addMarker(created)
        markerRecords[id] = created
      }
    }
  }

  /**
   * Every type other than "user" is backed by a bitmap resource, and unknown types use the offline
   * drawable.
   */
  private fun markerStyleFor(type: String, selected: Boolean): MarkerStyle {
    val cacheKey = "$type:$selected"
    // Cached styles are returned as they are, so a style is built at most once per key unless the
    // decode below fails.
    markerStyles[cacheKey]?.let { return it }

    if (type.equals("user", ignoreCase = true)) {
      val style = userLocationMarkerStyle()
      markerStyles[cacheKey] = style
      return style
    }

    val drawable =
      when (type.lowercase()) {
        "online" -> R.drawable.marker_online
        "offline" -> R.drawable.marker_offline
        "busy" -> R.drawable.marker_busy
        "faulted" -> R.drawable.marker_faulted
        "cluster" -> R.drawable.marker_cluster
        else -> R.drawable.marker_offline
      }
    // Selection takes precedence over type, so a selected cluster gets 36 rather than 44.
    val baseSize = if (selected) 36f else if (type.equals("cluster", ignoreCase = true)) 44f else 30f

    val options = BitmapFactory.Options().apply {
      // Turning off density scaling keeps the bitmap at its resource pixel size; the on-screen
      // size comes from setSize with constant screen-size scaling.
      inScaled = false
      inPreferredConfig = Bitmap.Config.ARGB_8888
    }
    val bitmap = BitmapFactory.decodeResource(context.resources, drawable, options)
      ?: return MarkerStyleBuilder().buildStyle()

    val style = MarkerStyleBuilder().apply {
      setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap))
      setScalingMode(BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE)
      setSize(baseSize)
      setAnchorPoint(0.0f, 0.0f)
    }.buildStyle()
    markerStyles[cacheKey] = style
    return style
  }

  private fun userLocationMarkerStyle(): MarkerStyle {
    // The bitmap side is the pixel equivalent of 24 dp, at least 24 px. For example, density 2.0
    // gives 48, while density 0.75 gives 18, which is raised to 24.
    val sizePx = (24 * context.resources.displayMetrics.density).toInt().coerceAtLeast(24)
    val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val center = sizePx / 2f

    val outer = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.argb(64, 37, 99, 235)
      style = Paint.Style.FILL
    }
    val white = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      style = Paint.Style.FILL
    }
    val core = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.parseColor("#2563EB")
      style = Paint.Style.FILL
    }

    // Three concentric circles with radii of 100%, 72% and 48% of half the side: a translucent
    // ring (alpha 64 of 255), a white band, and a solid core.
    canvas.drawCircle(center, center, center, outer)
    canvas.drawCircle(center, center, center * 0.72f, white)
    canvas.drawCircle(center, center, center * 0.48f, core)

    return MarkerStyleBuilder().apply {
      setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap))
      setScalingMode(BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE)
      setSize(24f)
      setAnchorPoint(0.0f, 0.0f)
    }.buildStyle()
  }

  private fun currentRegion(): Map<String, Any> {
    val hostView = mapViewOrNull()
    val center = hostView?.cameraTargetPosition
    val zoom = hostView?.zoom?.toDouble()
    if (center != null && zoom != null) {
      // The same delta is reported for longitude as for latitude.
      val latitudeDelta = neshanZoomToLatitudeDelta(zoom)
      return mapOf(
        "latitude" to center.latitude,
        "longitude" to center.longitude,
        "latitudeDelta" to latitudeDelta,
        "longitudeDelta" to latitudeDelta,
        "zoom" to zoom
      )
    }
    // Used when no map exists or when the camera returns no target or zoom.
    return mapOf(
      "latitude" to 35.767234,
      "longitude" to 51.330743,
      "latitudeDelta" to 0.1,
      "longitudeDelta" to 0.1,
      "zoom" to 6.0
    )
  }

  private fun buildRegionEvent(): Map<String, Any> = mapOf("region" to currentRegion())

  companion object {
    private const val TAG = "ExpoNeshanMapView"
    private const val MIN_ZOOM = 4.5f
    private const val MAX_ZOOM = 18f
    // Clicks on a marker with this id do not produce onMarkerPress events.
    private const val USER_LOCATION_MARKER_ID = "__user_location__"
  }
}
