// Stand-in for okio's internal buffer, segment and options types (okio keeps them internal):
// g_2 holds bytes in a ring of s_2 segments; p_2 holds the options trie that select() walks.
package nb

import java.nio.charset.Charset

/** A segment: a holds the bytes, b the read position, c the limit, f the next segment of the ring. */
class s_2(@JvmField val a: ByteArray, @JvmField var b: Int, @JvmField var c: Int) {
    @JvmField var f: s_2? = null
    @JvmField var g: s_2? = null
}

/** A buffer: d is the head of the segment ring. */
class g_2 {
    @JvmField var d: s_2? = null
    var size = 0L
        private set

    /** Appends the bytes as one new segment at the tail of the ring. */
    fun write(bytes: ByteArray): g_2 {
        if (bytes.isEmpty()) return this
        val segment = s_2(bytes.copyOf(), 0, bytes.size)
        val head = d
        if (head == null) {
            segment.f = segment
            segment.g = segment
            d = segment
        } else {
            val tail = head.g!!
            tail.f = segment
            segment.g = tail
            segment.f = head
            head.g = segment
        }
        size += bytes.size
        return this
    }

    fun writeUtf8(text: String): g_2 = write(text.toByteArray(Charsets.UTF_8))

    /** The byte at pos, counted from the head. */
    fun I(pos: Long): Byte {
        if (pos < 0 || pos >= size) throw IndexOutOfBoundsException("pos=$pos size=$size")
        var s = d!!
        var offset = pos
        while (offset >= s.c - s.b) {
            offset -= s.c - s.b
            s = s.f!!
        }
        return s.a[(s.b + offset).toInt()]
    }

    /** Reads byteCount bytes as a string and removes them. */
    fun N(byteCount: Long, charset: Charset): String {
        if (byteCount > size) throw java.io.EOFException()
        val out = ByteArray(byteCount.toInt())
        for (i in out.indices) out[i] = I(i.toLong())
        b(byteCount)
        return String(out, charset)
    }

    /** Removes byteCount bytes from the head. */
    fun b(byteCount: Long) {
        if (byteCount > size) throw java.io.EOFException()
        var left = byteCount
        while (left > 0) {
            val head = d!!
            val step = minOf(left, (head.c - head.b).toLong()).toInt()
            head.b += step
            size -= step
            left -= step
            if (head.b == head.c) {
                if (head.f === head) {
                    d = null
                } else {
                    head.g!!.f = head.f
                    head.f!!.g = head.g
                    d = head.f
                }
            }
        }
    }
}

/**
 * Options to select from. i is the trie: each node is a count (negative for a run of bytes that
 * must all match, positive for that many alternatives) and the index of an option that ends at
 * the node (-1 if none), then the bytes, then the steps: an option's index, or minus the position
 * of the next node.
 */
class p_2 private constructor(val options: List<ByteArray>, @JvmField val i: IntArray) {
    companion object {
        fun of(vararg options: String): p_2 {
            val bytes = options.map { it.toByteArray(Charsets.UTF_8) }
            val trie = ArrayList<Int>()
            build(trie, bytes.indices.toList(), bytes, 0)
            return p_2(bytes, trie.toIntArray())
        }

        /** Writes the node for the options in group, which share their first depth bytes. */
        private fun build(trie: MutableList<Int>, group: List<Int>, bytes: List<ByteArray>, depth: Int) {
            val ending = group.firstOrNull { bytes[it].size == depth } ?: -1
            val longer = group.filter { bytes[it].size > depth }
            val firstBytes = longer.map { bytes[it][depth].toInt() and 0xff }.distinct().sorted()
            if (firstBytes.size == 1) {
                // One way on: a run of the bytes all the longer options share.
                var run = 1
                while (longer.all { bytes[it].size > depth + run && bytes[it][depth + run] == bytes[longer[0]][depth + run] }) run++
                trie += -run
                trie += ending
                for (k in 0 until run) trie += bytes[longer[0]][depth + k].toInt() and 0xff
                trie += 0
                trie[trie.size - 1] = step(trie, longer, bytes, depth + run)
                return
            }
            trie += firstBytes.size
            trie += ending
            trie.addAll(firstBytes)
            val steps = trie.size
            repeat(firstBytes.size) { trie += 0 }
            firstBytes.forEachIndexed { k, b ->
                val sub = longer.filter { (bytes[it][depth].toInt() and 0xff) == b }
                trie[steps + k] = step(trie, sub, bytes, depth + 1)
            }
        }

        /** An option's index when only it is left, else a new node for the group after depth bytes. */
        private fun step(trie: MutableList<Int>, group: List<Int>, bytes: List<ByteArray>, depth: Int): Int {
            if (group.size == 1 && bytes[group[0]].size == depth) return group[0]
            val node = trie.size
            build(trie, group, bytes, depth)
            return -node
        }
    }
}
