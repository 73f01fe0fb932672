/*
 * Gson TypeToken capturing HashMap<String, String> so its generic type survives erasure.
 */
package galbedex.lib.utils

import com.google.gson.reflect.TypeToken

class AppUtilsSaveFigureUrlMapClosure internal constructor() : TypeToken<HashMap<String, String>>()
