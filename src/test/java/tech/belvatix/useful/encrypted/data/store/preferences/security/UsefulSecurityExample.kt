/*
 * Runs the encrypt, store and decrypt cycle once for each command line argument against a
 * temporary DataStore file.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.security

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import javax.crypto.KeyGenerator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Example: writes each command line value encrypted into a DataStore file, then reads it back.
 */
fun main(args: Array<String>) = runBlocking {
    val file = File.createTempFile("example", ".preferences_pb").apply { deleteOnExit() }
    val dataStore = PreferenceDataStoreFactory.create { file }
    // Without init, KeyGenerator uses the provider's default AES key size; the key exists only for
    // this run, so the stored values cannot be decrypted after the program ends.
    val security = UsefulSecurity(KeyGenerator.getInstance("AES").generateKey())
    args.forEachIndexed { index, value ->
        val key = stringPreferencesKey("value$index")
        dataStore.editEncrypt(security, value) { preferences, encrypted -> preferences[key] = encrypted }
        // Shows the raw stored Base64 string, IV followed by cipher text, before the decrypted
        // value.
        println("stored:    ${dataStore.data.first()[key]}")
        println("read back: ${dataStore.data.mapDecrypt<String>(security, UsefulType.STRING) { it[key] }.first()}")
    }
}
