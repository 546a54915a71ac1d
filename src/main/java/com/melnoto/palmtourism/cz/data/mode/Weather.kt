/*
 * Immutable record of one weather report; every field is a non-null String.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * Numeric readings stay text here, so callers must parse them before doing arithmetic.
 */
data class Weather(
    val air_press: String,
    val aqi: String,
    val aqiStr: String,
    val city: String,
    val day_temperature: String,
    val day_temperatureStr: String,
    val day_wind_power: String,
    val lunar: String,
    val sd: String,
    val temperature: String,
    val time: String,
    val weather: String,
    val weather_pic: String,
    val week: String,
    val wind_direction: String,
    val wind_direction_power: String,
    val ziwaixian: String
)
