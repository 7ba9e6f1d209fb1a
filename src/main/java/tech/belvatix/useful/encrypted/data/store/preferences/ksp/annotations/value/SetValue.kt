/*
 * A function marker kept only in source. Unlike GetValue, it takes only a required key string and
 * has no default.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.value

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class SetValue(
    val key: String
)
