/*
 * Wraps an optional DefaultConstructorMarker, which the constructor does not store.
 */
package common

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
