/*
 * Checks that the preference annotations leave nothing behind at runtime. Marked carries each
 * annotation from the value, getter and setter packages. Reflection then expects only Kotlin's
 * Metadata on the class and no annotation on any declared method.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.getter.GetValue as GetterGetValue
import tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.setter.SetValue as SetterSetValue
import tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.value.ClearValues
import tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.value.GetValue
import tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.value.SetValue

@UsefulPreferences(disableSecure = true)
class Marked {
    @GetValue(key = "a", defaultValue = "0") fun getA() {}
    @SetValue(key = "a") fun setA() {}
    @ClearValues fun clear() {}
    @GetterGetValue(key = "b") fun getB() {}
    @SetterSetValue(key = "b") fun setB() {}
}

class AnnotationsTest {

    @Test
    fun sourceOnlyAnnotationsAreNotSeenAtRuntime() {
        assertEquals(listOf(Metadata::class.java), Marked::class.java.annotations.map { it.annotationClass.java })
        // The count of five matches the annotated methods in Marked, so the empty-annotation check
        // below really covers each of them.
        assertEquals(5, Marked::class.java.declaredMethods.size)
        assertTrue(Marked::class.java.declaredMethods.all { it.annotations.isEmpty() })
    }
}
