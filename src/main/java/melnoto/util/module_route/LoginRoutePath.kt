/*
 * Holds the router path of the login screen, which resolves to "/login/login".
 */
package melnoto.util.module_route

object LoginRoutePath {

    const val BASE: String = "/login/";
    const val LOGIN = BASE + "login";
}
