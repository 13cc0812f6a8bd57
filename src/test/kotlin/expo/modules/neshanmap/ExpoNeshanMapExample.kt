package expo.modules.neshanmap

import android.app.Activity
import android.os.Looper
import android.view.View
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The start: plays the Expo host for the module that expo-module.config.json registers, and prints
// what reaches the JavaScript side. Run it with `mvn -B test -Dtest=ExpoNeshanMapExample`.
@RunWith(RobolectricTestRunner::class)
class ExpoNeshanMapExample {
  @Test
  fun run() {
    ShadowLog.stream = System.out
    val modules = JSONObject(File("expo-module.config.json").readText()).getJSONObject("android").getJSONArray("modules")
    val host = ExpoHost(Class.forName(modules.getString(0)).getConstructor().newInstance() as Module)
    host.setProp("initialRegion", mapOf("latitude" to 35.7, "longitude" to 51.4, "latitudeDelta" to 0.1))
    host.setProp(
      "markers",
      listOf(
        mapOf("id" to "a", "latitude" to 35.70, "longitude" to 51.40, "type" to "online"),
        mapOf("id" to "b", "latitude" to 35.71, "longitude" to 51.41, "type" to "busy", "selected" to true),
        mapOf("id" to "c", "latitude" to 35.72, "longitude" to 51.42, "type" to "cluster")
      )
    )
    host.setProp("mapStyle", "neshan")
    host.attach()
    println("animateToRegion -> " + host.call("animateToRegion", mapOf("latitude" to 35.75, "longitude" to 51.35), 500))
    println("getCamera -> " + host.call("getCamera"))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    host.events.forEach { (name, body) -> println("event $name $body") }
  }
}

// The Expo host's part: runs a module's definition as the app does, creates its view in an activity,
// hands it props and calls, and keeps the declared events that reach JavaScript.
class ExpoHost(module: Module) {
  val events = mutableListOf<Pair<String, Map<String, Any?>>>()
  val definition: ModuleDefinitionData
  val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  val view: View

  init {
    module.appContext = AppContext(RuntimeEnvironment.getApplication()) { _, name, body ->
      if (name in definition.view.eventNames) events += name to body
    }
    definition = module.definition()
    definition.onCreate()
    view = definition.view.createView(activity, module.appContext)
  }

  fun setProp(name: String, value: Any?) = definition.view.props.getValue(name)(view, value)

  fun call(name: String, vararg args: Any?) = definition.view.asyncFunctions.getValue(name)(view, args.toList())

  fun attach() {
    activity.setContentView(view)
    shadowOf(Looper.getMainLooper()).idle()
  }
}
