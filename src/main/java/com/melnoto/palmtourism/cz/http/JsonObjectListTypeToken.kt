/*
 * Gson TypeToken that keeps the ArrayList<JsonObject> element type past erasure.
 */
package com.melnoto.palmtourism.cz.http

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class JsonObjectListTypeToken : TypeToken<ArrayList<JsonObject>>()
