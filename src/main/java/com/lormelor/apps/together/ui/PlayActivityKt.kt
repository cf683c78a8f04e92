@file:JvmName("PlayActivityKt")

package com.lormelor.apps.together.ui

/**
 * Default time per question in milliseconds, 30 s. A value stored in SETTINGS overrides it.
 */
const val DEFAULT_MAX_TIME: Long  = 30000

/**
 * Tick period in milliseconds, so the countdown display changes once per second.
 */
const val COUNT_DOWN_INTERVAL: Long  = 1000
