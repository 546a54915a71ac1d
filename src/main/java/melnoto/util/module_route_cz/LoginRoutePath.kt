/*
 * Holds route path constants for login; LOGIN resolves to "/login/login".
 */
package melnoto.util.module_route_cz

object LoginRoutePath {

    const val BASE = "/login/"
    const val LOGIN=BASE+"login"
}
