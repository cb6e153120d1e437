/*
 * Compares fixtures by start timestamp so a sort puts them in time order.
 */
package sorting

import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture

/** Orders fixtures by kick-off, earliest first. */
class DataComparator(val kind: Int) : Comparator<Fixture> {
    /**
     * Equal timestamps compare as 0.
     */
    override fun compare(a: Fixture, b: Fixture): Int =
        a.time.starting_at.timestamp.compareTo(b.time.starting_at.timestamp)
}
