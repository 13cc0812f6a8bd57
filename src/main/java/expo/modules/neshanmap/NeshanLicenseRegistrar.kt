/*
 * Registers the Neshan map license at most once per process. The license text read from raw
 * resources goes to MapView.registerLicense, and only success sets the volatile flag, so failed
 * attempts are logged, return false and are retried on the next call.
 */
package expo.modules.neshanmap

import android.content.Context
import android.util.Log
import com.carto.ui.MapView

internal object NeshanLicenseRegistrar {
  private const val TAG = "ExpoNeshanMap"
  private val rawResourceNames = listOf("neshan", "neshan_license")

  @Volatile
  private var registered = false

  fun ensureRegistered(context: Context): Boolean {
    // Holding the lock across the check, read and register steps keeps concurrent callers from
    // registering twice.
    synchronized(this) {
      if (registered) return true
      val appContext = context.applicationContext
      val license = readLicense(appContext)
      if (license.isNullOrBlank()) {
        Log.e(
          TAG,
          "neshan.license not found in app res/raw. Place it at android/app/src/main/res/raw/neshan.license",
        )
        return false
      }
      val ok = MapView.registerLicense(license, appContext)
      if (ok) {
        registered = true
        Log.i(TAG, "Neshan license registered")
      } else {
        Log.e(
          TAG,
          "Neshan license rejected. Verify package name and SHA-1 in https://platform.neshan.org",
        )
      }
      return ok
    }
  }

  // Reads the first raw resource found under the known names, with line breaks removed.
  private fun readLicense(context: Context): String? {
    val pkg = context.packageName
    for (name in rawResourceNames) {
      val id = context.resources.getIdentifier(name, "raw", pkg)
      // getIdentifier returns 0 for a missing resource, so the next name is tried; null means
      // neither name exists.
      if (id == 0) continue
      return context.resources.openRawResource(id).bufferedReader().use { reader ->
        reader.readText()
          .replace("\n", "")
          .replace("\r", "")
          .trim()
      }
    }
    return null
  }
}
