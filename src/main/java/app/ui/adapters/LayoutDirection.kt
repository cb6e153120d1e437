/*
 * Layout ordering of contents: left-to-right or right-to-left, nothing else.
 */
package app.ui.adapters

enum class LayoutDirection { LTR, RTL }
