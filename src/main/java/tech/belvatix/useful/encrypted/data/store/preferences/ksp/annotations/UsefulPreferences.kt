/*
 * A class-only marker with SOURCE retention, so only source-level processors see it and it is gone
 * at runtime.
 */
package tech.belvatix.useful.encrypted.data.store.preferences.ksp.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(value = AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class UsefulPreferences(val disableSecure: Boolean = false)
