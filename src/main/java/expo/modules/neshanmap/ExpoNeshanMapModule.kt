/*
 * Exposes a native map view to JavaScript under the module name ExpoNeshanMap. When the module is
 * created it runs a license registration with the application context. The view definition
 * forwards four props straight to ExpoNeshanMapView setters, declares five event names, and adds
 * two async functions that run on a given view instance.
 */
package expo.modules.neshanmap

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.views.decorators.UseCSSProps

class ExpoNeshanMapModule : Module() {
    override fun definition() = ModuleDefinition {
        Name("ExpoNeshanMap")

        OnCreate {
            // If either the react context or its application context is null, registration is
            // skipped without an error.
            appContext.reactContext?.applicationContext?.let(NeshanLicenseRegistrar::ensureRegistered)
        }

        View(ExpoNeshanMapView::class) {
            UseCSSProps()

            // A null or missing prop value is passed on to the view setter unchanged.
            Prop("initialRegion") { view: ExpoNeshanMapView, region: Map<String, Any>? ->
                view.setInitialRegion(region)
            }

            Prop("region") { view: ExpoNeshanMapView, region: Map<String, Any>? ->
                view.setRegion(region)
            }

            Prop("markers") { view: ExpoNeshanMapView, markers: List<Map<String, Any>>? ->
                view.setMarkers(markers)
            }

            Prop("mapStyle") { view: ExpoNeshanMapView, style: String? ->
                view.setMapStyleName(style)
            }

            Events(
                "onMapReady",
                "onRegionChange",
                "onRegionChangeComplete",
                "onMarkerPress",
                "onError"
            )

            // If JavaScript omits the duration, 400 ms is used, so animateToRegion(region) behaves
            // like animateToRegion(region, 400).
            AsyncFunction("animateToRegion") { view: ExpoNeshanMapView, region: Map<String, Any?>, durationMs: Int? ->
                view.animateToRegion(region, durationMs ?: 400)
            }

            AsyncFunction("getCamera") { view: ExpoNeshanMapView ->
                view.getCamera()
            }
        }
    }
}
