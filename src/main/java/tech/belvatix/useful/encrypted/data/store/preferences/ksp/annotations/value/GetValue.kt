/*
 * A function marker kept only in source. Each use must give a key, and defaultValue may be left
 * out.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.value

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class GetValue(
    val key: String,
    val defaultValue: String = "",
)
