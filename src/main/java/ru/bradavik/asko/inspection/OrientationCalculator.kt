/*
 * Picks an EXIF orientation from the gravity direction reported by the accelerometer. Whichever of
 * x or y has the larger magnitude chooses landscape or portrait, and its sign chooses which of the
 * two rotations. The z thresholds of ±0.95 separate face-down, face-up and upright, but all three
 * branches apply the same rule, so the result depends only on x and y.
 */
package ru.bradavik.asko.inspection

import android.media.ExifInterface
import kotlin.math.abs

// Maps accelerometer values to an EXIF orientation value
object OrientationCalculator {
    /**
     * Example: x = 9.0, y = 1.0 gives |y| < |x| and x > 0, so ORIENTATION_ROTATE_270. x = 0.5, y =
     * -9.0 gives ORIENTATION_ROTATE_180. When |x| equals |y|, the portrait side is chosen.
     */
    fun computeOrientation(x: Float, y: Float, z: Float): Int {
        when {
            //lying face down
            z < -0.95 -> {
                return if (abs(y) < abs(x)) {
                    if (x > 0) {
                        ExifInterface.ORIENTATION_ROTATE_270  //landscape
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_90 //landscape
                    }
                } else {
                    // Face down, the portrait choice follows the sign of y, as in the other
                    // branches.
                    if (y > 0) {
                        ExifInterface.ORIENTATION_NORMAL //portrait
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_180 //portrait
                    }
                }
            }
            //lying face up
            z > 0.95 -> {
                return if (abs(y) < abs(x)) {
                    if (x > 0) {
                        ExifInterface.ORIENTATION_ROTATE_270
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_90
                    }
                } else {
                    if (y > 0) {
                        ExifInterface.ORIENTATION_NORMAL
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_180
                    }
                }
            }
            else -> {
                return if (abs(y) < abs(x)) {
                    if (x > 0) {
                        ExifInterface.ORIENTATION_ROTATE_270
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_90
                    }
                } else {
                    if (y > 0) {
                        ExifInterface.ORIENTATION_NORMAL
                    } else {
                        ExifInterface.ORIENTATION_ROTATE_180
                    }
                }
            }
        }
    }
}
