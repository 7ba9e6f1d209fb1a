package tech.belvatix.useful.encrypted.data.store.preferences.security

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * [DataStore] edit Function
 *
 * @param [usefulSecurity] [UsefulSecurity] implement Class
 * @param [value] value to be encrypted, converted with toString()
 * @param [body] Function
 * Get [MutablePreferences] return value and Encrypted string value.
 */
suspend inline fun DataStore<Preferences>.editEncrypt(
    usefulSecurity: UsefulSecurity,
    value: Any,
    crossinline body: (MutablePreferences, String) -> Unit
) {
    edit { preferences ->
        preferences.run {
            // Encryption runs inside the edit transaction, and body chooses the key for the
            // ciphertext.
            body(this, usefulSecurity.encryptData(value.toString()))
        }
    }
}

/**
 * Converts this [Flow] of [Preferences] into a flow of decrypted T.
 * Repeated and empty decrypted values are skipped.
 */
inline fun <reified T> Flow<Preferences>.mapDecrypt(
    usefulSecurity: UsefulSecurity,
    usefulType: UsefulType,
    crossinline body: (Preferences) -> String?
): Flow<T> {
    // Duplicates are dropped before empties, so "a", "", "a" still emits "a" twice. A missing key
    // passes an empty string to decryptData.
    return map { preferences ->
        usefulSecurity.decryptData(body(preferences) ?: "")
    }
        .distinctUntilChanged()
        .filter { decryptValue ->
            decryptValue.isNotEmpty()
        }
        .map {
            // T is reified, so this cast is checked: a mismatched type throws ClassCastException,
            // and unparsable numbers throw NumberFormatException. Any text except "true", ignoring
            // case, becomes false.
            when(usefulType) {
                UsefulType.INT -> it.toInt()
                UsefulType.DOUBLE -> it.toDouble()
                UsefulType.STRING -> it
                UsefulType.BOOLEAN -> it.toBoolean()
                UsefulType.FLOAT -> it.toFloat()
                UsefulType.LONG -> it.toLong()
            } as T
        }
}
