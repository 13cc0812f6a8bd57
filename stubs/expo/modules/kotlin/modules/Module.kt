// Stand-in for the Expo modules runtime (expo-modules-core): a module and its definition.
package expo.modules.kotlin.modules

import android.view.View
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ViewDefinition
import expo.modules.kotlin.views.ViewDefinitionBuilder
import kotlin.reflect.KClass

abstract class Module {
  // The host sets this before it uses the definition.
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

class ModuleDefinitionData(val name: String, val onCreate: () -> Unit, val view: ViewDefinition)

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()

class ModuleDefinitionBuilder {
  private var name = ""
  private var onCreate: () -> Unit = {}
  private lateinit var view: ViewDefinition

  fun Name(name: String) {
    this.name = name
  }

  fun OnCreate(body: () -> Unit) {
    onCreate = body
  }

  fun <V : View> View(viewClass: KClass<V>, block: ViewDefinitionBuilder.() -> Unit) {
    view = ViewDefinitionBuilder(viewClass.java).apply(block).build()
  }

  /**
   * With no View block this throws, since view is still unset; Expo itself lets a module define no
   * view.
   */
  fun build() = ModuleDefinitionData(name, onCreate, view)
}
