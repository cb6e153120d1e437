/*
 * Provides two extensions on g_2. readUtf8Line picks the byte counts passed to N and b around a
 * newline offset. select walks a trie from p_2 across the buffer's segments, following f until the
 * walk wraps back to the head. It returns a matched option index or the last value index seen, or
 * -2 if the bytes run out while selectTruncated is set.
 */
package util.buffer

import nb.g_2
import nb.p_2
import nb.s_2

val HEX_DIGITS = "0123456789abcdef".toByteArray()

fun g_2.readUtf8Line(newline: Long): String {
    return when {
        newline > 0 && I(newline - 1) == '\r'.code.toByte() -> {
            // For example, with newline 5 and I(4) equal to '\r', N gets 4 and b gets 2; otherwise
            // N gets 5 and b gets 1.
            N(newline - 1, Charsets.UTF_8).also { b(2L) }
        }

        else -> N(newline, Charsets.UTF_8).also { b(1L) }
    }
}

fun g_2.select(options: p_2, selectTruncated: Boolean): Int {
    // A null head yields -2 when selectTruncated is set, else -1.
    val head = d ?: return if (selectTruncated) -2 else -1
    var s: s_2? = head
    var data: ByteArray = head.a

    var pos = head.b
    var limit = head.c

    val trie = options.i
    var valueIndex = -1
    var node = 0

    scanOctets@ while (true) {
        // Each node starts with a byte count, negative for a literal run or otherwise the number
        // of alternatives, followed by a value index that is -1 when no option ends here.
        val trieByte = trie[node++]
        val possiblyValueIndex = trie[node++]

        if (possiblyValueIndex != -1) {
            valueIndex = possiblyValueIndex
        }

        if (s == null) break

        val nextStep: Int

        if (trieByte < 0) {
            // A negative entry is a run of bytes that must all match in order.
            val prefixLimit = node + (-trieByte)
            // For example, trieByte -3 at node 0 puts the run at entries 2 to 4, so prefixLimit is
            // 5 and the next step is read from entry 5.
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[node++]) return valueIndex
                val prefixFinished = node == prefixLimit

                if (pos == limit) {
                    s = s!!.f!!
                    pos = s.b
                    limit = s.c
                    data = s.a
                    if (s === head) {
                        if (!prefixFinished) break@scanOctets
                        s = null
                    }
                }

                if (prefixFinished) {
                    nextStep = trie[node]
                    break
                }
            }

        } else {
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = node + trieByte

            // Scan through the alternatives looking for ours.
            while (true) {
                if (node == selectLimit) return valueIndex
                if (byte == trie[node]) {
                    // With trieByte 2, the alternatives sit at node and node+1 and their steps at
                    // node+2 and node+3, so a match at node+1 reads node+3.
                    nextStep = trie[node + trieByte]
                    break
                }
                node++
            }

            if (pos == limit) {
                s = s!!.f!!
                pos = s.b
                limit = s.c
                data = s.a
                if (s === head) {
                    s = null // No more segments! The next trie node will be our last.
                }
            }
        }

        // A non-negative step is the chosen option; a negative one is the negated index of the
        // next node.
        if (nextStep >= 0) return nextStep
        node = -nextStep
    }

    return if (selectTruncated) {
        -2 // The buffer ran out before an option could be fully matched.
    } else {
        valueIndex
    }
}
