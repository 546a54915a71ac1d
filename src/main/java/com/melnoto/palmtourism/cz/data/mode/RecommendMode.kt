/*
 * Groups five recommendation lists by category; weekendToWhere and countryTravel share the
 * WeekendCountryTravel element type.
 */
package com.melnoto.palmtourism.cz.data.mode

data class RecommendMode(
    val inSeasonRoute: List<InSeasonRoute>,
    val inSeasonScenic: List<InSeasonScenic>,
    val weekendToWhere: List<WeekendCountryTravel>,   //周末去哪儿
    val countryTravel: List<WeekendCountryTravel>,
    val familyTrip: List<FamilyTrip>
)
