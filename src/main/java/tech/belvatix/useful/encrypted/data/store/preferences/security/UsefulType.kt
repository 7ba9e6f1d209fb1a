package tech.belvatix.useful.encrypted.data.store.preferences.security

/**
 * Type that [mapDecrypt] converts a decrypted string value into.
 */
enum class UsefulType {
    INT, DOUBLE, STRING, BOOLEAN, FLOAT, LONG
}
