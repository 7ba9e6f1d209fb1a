/*
 * Marks a function with one key string that only compile-time source processing can read.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.getter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * SOURCE retention keeps this out of bytecode, so reflection cannot see it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class GetValue(
    val key: String
)
