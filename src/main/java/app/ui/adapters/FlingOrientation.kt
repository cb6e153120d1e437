/*
 * The two axes a fling can run along: vertical or horizontal.
 */
package app.ui.adapters

enum class FlingOrientation { VERTICAL, HORIZONTAL }
