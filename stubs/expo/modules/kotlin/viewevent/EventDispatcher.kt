// Stand-in for the Expo modules runtime (expo-modules-core): a view's event, named after its property.
package expo.modules.kotlin.viewevent

import android.view.View
import expo.modules.kotlin.views.ExpoView
import kotlin.properties.ReadOnlyProperty

fun View.EventDispatcher() = ReadOnlyProperty<Any?, ViewEventCallback> { _, property -> ViewEventCallback(this, property.name) }

class ViewEventCallback(private val view: View, private val name: String) {
  // Hands the view, the event's name and its body to the host through the view's AppContext.
  operator fun invoke(body: Map<String, Any?>) = (view as ExpoView).appContext.onViewEvent(view, name, body)
}
