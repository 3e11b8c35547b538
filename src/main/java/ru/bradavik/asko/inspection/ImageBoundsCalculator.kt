/*
 * Turns a width, a height and used and maximum cache and disk counts into two weighted totals, and
 * returns them as a QueryResult with the second total first.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.model.QueryResult

class ImageBoundsCalculator : BaseDeviceStatus() {

    fun calculateBounds(width: Int, height: Int, usedFromCache: Int, maxFromCache: Int, usedFromDisk: Int, maxFromDisk: Int): QueryResult {
        val listSizeByteOnDisk = (usedFromDisk.toLong() * 1024 * 720).toDouble()
        val listSizeByteInRAM = (usedFromCache.toLong() * 1024 * 80).toDouble()

        val x = width.toDouble() + listSizeByteInRAM * 1.3 + listSizeByteOnDisk * 1.3
        var y = height.toDouble() + (maxFromCache.toLong() * 1024 * 80).toDouble() * 1.3 + (maxFromDisk.toLong() * 1024 * 720).toDouble() * 1.3
        // Caps the max-based total at the used-based one; toInt then truncates and clamps to the
        // Int range.
        if (y > x) y = x
        return QueryResult(y.toInt(), x.toInt())
    }
}
