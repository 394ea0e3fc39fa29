package unnamed

class ByteRunIterator(
    val owner: ObjectSetHolder,
) {

    suspend fun run(collector: ByteRunCollector) {
        val storage = owner.set
        val data = storage.elements
        val words = storage.metadata
        val iters = words.size - 2
        val deliver = collector

        // Fewer than two metadata words leave no group to scan.
        if (iters < 0) return
        for (i in 0..iters) {
            var word = words[i]
            // groups whose slots are all empty or deleted are skipped
            val special = word.inv() shl 7 and word and 0x8080808080808080u.toLong()
            if (special == -9187201950435737472L.toLong()) continue
            // only seven slots are read from the last group
            val start = 8 - ((i - iters).inv() ushr 31)
            for (j in 0 until start) {
                // A low byte under 128 has its high bit clear, marking a full slot.
                if (word and 0xFFL < 128L) {
                    // Slot j of group i maps to element i * 8 + j, e.g. group 2 slot 3 gives 19.
                    val index = (i shl 3) + j
                    deliver.collect(data[index])
                }

                word = word shr 8
            }
            // Only the last group has seven slots, so the scan ends there.
            if (start != 8) return
        }
    }
}
