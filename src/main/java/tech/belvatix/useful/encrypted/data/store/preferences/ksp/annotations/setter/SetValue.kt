/*
 * Tags a function with one key string that only compile-time source processing can read.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.setter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Not present in compiled classes, so runtime reflection never finds it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class SetValue(
    val key: String
)
