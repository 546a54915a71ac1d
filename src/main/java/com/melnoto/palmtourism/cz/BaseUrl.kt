/*
 * Holds a mutable base address that other code can read or reassign at runtime.
 */
package com.melnoto.palmtourism.cz

class BaseUrl {
    companion object {
        var BASE_URL = "https://app-api.example:443/"

    }
}
