/*
 * IOException subtype carrying only a message, thrown for failed API responses.
 */
package melnoto.cd.network.factory

import java.io.IOException

class ApiException(message: String) : IOException(message)
