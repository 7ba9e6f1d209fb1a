/*
 * A function marker with no parameters and SOURCE retention, so it leaves nothing in compiled
 * classes.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations.value

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class ClearValues
