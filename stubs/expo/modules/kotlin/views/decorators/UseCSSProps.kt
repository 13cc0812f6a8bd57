// Stand-in for the Expo modules runtime (expo-modules-core). Expo maps CSS style props onto the view
// here; this host has no style system, so it adds nothing.
package expo.modules.kotlin.views.decorators

import expo.modules.kotlin.views.ViewDefinitionBuilder

fun ViewDefinitionBuilder.UseCSSProps() {}
