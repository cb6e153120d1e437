// Stand-in for the calendar library's pick type (not served).
package u3

enum class e_2 { SINGLE, RANGE_START, RANGE_END, MULTIPLE }
