/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.melnoto.palmtourism.cz.services

interface SplashService {
}
