/*
 * Wraps one mutable server string; @Keep guards it from code shrinking, and it is
 * Java-serializable.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ApiKey(var server: String) : Serializable
