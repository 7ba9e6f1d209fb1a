/*
 * Tests the DataStore extensions around UsefulSecurity. One case writes through editEncrypt to a
 * real temporary file and reads the value back through mapDecrypt. Another feeds mapDecrypt a flow
 * of ready-made Preferences to check each UsefulType conversion and which emissions are dropped. A
 * third checks the IV and key behaviour of encryptData and decryptData. One key, generated per
 * test instance, serves every encryption in it.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.security

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import javax.crypto.AEADBadTagException
import javax.crypto.KeyGenerator
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking

class UsefulSecurityDataStoreExtensionsTest {

    private val security = UsefulSecurity(newKey())
    private val key = stringPreferencesKey("key")

    private fun newKey() = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

    /**
     * Each non-null value becomes one Preferences holding its cipher text under key, and null
     * becomes empty preferences, so the vararg order is the emission order that mapDecrypt
     * receives.
     */
    private inline fun <reified T> read(type: UsefulType, vararg values: String?): List<T> = runBlocking {
        values.map { if (it == null) emptyPreferences() else preferencesOf(key to security.encryptData(it)) }
            .asFlow().mapDecrypt<T>(security, type) { it[key] }.toList()
    }

    @Test
    fun editEncryptStoresCipherTextThatMapDecryptReadsBack() = runBlocking {
        val file = File.createTempFile("test", ".preferences_pb").apply { deleteOnExit() }
        val dataStore = PreferenceDataStoreFactory.create { file }

        dataStore.editEncrypt(security, "secret value") { preferences, encrypted ->
            preferences[key] = encrypted
        }

        // The plain text must not appear in the file, so only cipher text was persisted.
        assertFalse("secret value" in file.readText())
        assertEquals("secret value", dataStore.data.mapDecrypt<String>(security, UsefulType.STRING) { it[key] }.first())
    }

    @Test
    fun mapDecryptConvertsTypesAndSkipsMissingAndRepeatedValues() {
        assertEquals(listOf(42), read<Int>(UsefulType.INT, "42"))
        assertEquals(listOf(2.5), read<Double>(UsefulType.DOUBLE, "2.5"))
        assertEquals(listOf("text"), read<String>(UsefulType.STRING, "text"))
        assertEquals(listOf(true), read<Boolean>(UsefulType.BOOLEAN, "true"))
        assertEquals(listOf(1.5f), read<Float>(UsefulType.FLOAT, "1.5"))
        assertEquals(listOf(9_000_000_000L), read<Long>(UsefulType.LONG, "9000000000"))

        // A missing key is expected to yield no element, and two equal values in a row to yield
        // just one.
        assertEquals(emptyList(), read<String>(UsefulType.STRING, null))
        assertEquals(listOf("a"), read<String>(UsefulType.STRING, "a", "a"))
    }

    @Test
    fun encryptionUsesFreshIvAndOnlyItsOwnKeyDecrypts() {
        val encrypted = security.encryptData("text")

        assertNotEquals(encrypted, security.encryptData("text"))
        // A different key makes the GCM tag check fail, so decryption throws rather than returning
        // wrong text.
        assertFailsWith<AEADBadTagException> { UsefulSecurity(newKey()).decryptData(encrypted) }
    }
}
