/*
 * Immutable value record that bundles an identifier, two names, a link and an account with its
 * password.
 */
package com.melnoto.palmtourism.cz.data.mode.user

data class CheckMarketModel (
    val objectId: String,
    val name: String,
    val subName: String,
    val link: String,
    val account: String,
    val password: String
)
