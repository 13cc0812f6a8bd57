// Stand-in for the Expo modules runtime (expo-modules-core): a view's props, events and functions.
package expo.modules.kotlin.views

import android.content.Context
import android.view.View
import expo.modules.kotlin.AppContext

class ViewDefinition(
  private val viewClass: Class<out View>,
  val props: Map<String, (View, Any?) -> Unit>,
  val eventNames: List<String>,
  // Each function takes the view and the arguments that JavaScript passed.
  val asyncFunctions: Map<String, (View, List<Any?>) -> Any?>
) {
  fun createView(context: Context, appContext: AppContext): View =
    viewClass.getConstructor(Context::class.java, AppContext::class.java).newInstance(context, appContext)
}

@Suppress("UNCHECKED_CAST")
class ViewDefinitionBuilder(private val viewClass: Class<out View>) {
  private val props = mutableMapOf<String, (View, Any?) -> Unit>()
  private val eventNames = mutableListOf<String>()
  private val asyncFunctions = mutableMapOf<String, (View, List<Any?>) -> Any?>()

  fun <V : View, T> Prop(name: String, setter: (V, T) -> Unit) {
    props[name] = { view, value -> setter(view as V, value as T) }
  }

  fun Events(vararg names: String) {
    eventNames += names
  }

  fun <V : View, R> AsyncFunction(name: String, body: (V) -> R) {
    asyncFunctions[name] = { view, _ -> body(view as V) }
  }

  // An argument that JavaScript leaves out arrives as null.
  fun <V : View, A, B, R> AsyncFunction(name: String, body: (V, A, B) -> R) {
    asyncFunctions[name] = { view, args -> body(view as V, args.getOrNull(0) as A, args.getOrNull(1) as B) }
  }

  fun build() = ViewDefinition(viewClass, props, eventNames, asyncFunctions)
}
