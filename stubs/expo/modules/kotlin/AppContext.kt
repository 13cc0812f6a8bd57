// Stand-in for the Expo modules runtime (expo-modules-core), which needs React Native, Gradle and
// native code: only what this module and its host call.
package expo.modules.kotlin

import android.content.Context
import android.view.View

class AppContext(
  val reactContext: Context?,
  // The host's receiver for the events that views send to JavaScript.
  val onViewEvent: (view: View, name: String, body: Map<String, Any?>) -> Unit
)
