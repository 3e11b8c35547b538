/*
 * Wraps RxPermissions so that each request for one or more Android runtime permissions emits true
 * when granted and fails with a plain Exception when not. Two synchronous checks read the current
 * camera and phone-state grants without prompting. A single RxPermissions instance, obtained from
 * the context at construction, is shared by every method.
 */
package ru.bradavik.asko.inspection

import android.Manifest
import android.content.Context
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable

open class PermissionsRequester(context: Context) : BaseDeviceStatus() {

    private val rxPermissions = RxPermissions.getInstance(context)

    /**
     * Turns the granted flag into either a single true or an error, so callers handle refusal in
     * onError instead of testing the value.
     */
    private fun grantResult(isGranted: Boolean): Observable<Boolean> {
        return if (isGranted) {
            Observable.just(isGranted)
        } else {
            Observable.error(Exception())
        }
    }

    open fun requestCameraPermission(): Observable<Boolean> {
        return rxPermissions
            .request(
                Manifest.permission.CAMERA
            ).flatMap { isGranted -> grantResult(isGranted) }
    }

    open fun isCameraGranted(): Boolean {
        return rxPermissions.isGranted(Manifest.permission.CAMERA)
    }


    /**
     * The permissions go to RxPermissions as one request, which yields one combined flag, so
     * refusing any one of them fails the whole observable.
     */
    open fun requestAllPermissions(): Observable<Boolean> {
        return rxPermissions
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).flatMap { isGranted -> grantResult(isGranted) }
    }

    open fun requestCaptureMedia(): Observable<Boolean> {
        return rxPermissions
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).flatMap { isGranted -> grantResult(isGranted) }
    }

    open fun requestContactsPermission(): Observable<Boolean> {
        return rxPermissions
            .request(Manifest.permission.READ_CONTACTS).flatMap { isGranted -> grantResult(isGranted) }
    }

    open fun requestPhoneStatePermission(): Observable<Boolean> {
        return rxPermissions
            .request(Manifest.permission.READ_PHONE_STATE)
            .flatMap { isGranted -> grantResult(isGranted) }
    }

    open fun isPhoneStateGranted(): Boolean {
        return rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Completes without emitting, neither granting nor failing, for callers that need a permission
     * step that does nothing.
     */
    open fun emptyPermission(): Observable<Boolean> {
        return Observable.empty()
    }

    open fun requestStoragePermission(): Observable<Boolean> {
        return rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .flatMap { isGranted -> grantResult(isGranted) }
    }

    /**
     * Returns the same observable as requestStoragePermission. This method is not open, so a
     * subclass changes it only by overriding that method.
     */
    fun requestWritePermission(): Observable<Boolean> = requestStoragePermission()
}
