package app.deposit

/**
 * The failure RestoreAddressRunner retries: the socket and SSL failures MultipartParser counts as
 * network errors are all IOExceptions.
 */
typealias NetworkException = java.io.IOException
