/*
 * Reads a picked contact's given, middle and family names and its first phone number from the
 * contacts provider, and emits them as one UserContactModel. readContact only wraps a ContactQuery
 * in Observable.create, so the queries run inside ContactQuery.call on the subscribing thread. The
 * picked row supplies the contact id and the has-phone flag. The Data table supplies the
 * structured name, and the Phone table supplies the number, which is normalized before it is
 * emitted. Any exception produces a single onError; otherwise one onNext is followed by
 * onCompleted.
 */
package ru.bradavik.asko.inspection

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import rx.Observable
import rx.Subscriber
import ru.bradavik.asko.model.UserContactModel

/**
 * Looks up the contact the user picked and hands it back through Observable. No query runs until
 * something subscribes.
 */
class ContactReader : BaseDeviceStatus() {
    /**
     * Every subscription runs all the queries again, because ContactQuery keeps its results only
     * in local variables of call.
     */
    fun readContact(data: Intent, contentResolver: ContentResolver): Observable<UserContactModel> {
        return Observable.create(ContactQuery(data, contentResolver))
    }

    private class ContactQuery(private val intent: Intent, private val resolver: ContentResolver) :
        Observable.OnSubscribe<UserContactModel> {

        override fun call(subscriber: Subscriber<in UserContactModel>) {
            // Name parts or a number that cannot be found stay as empty strings in the emitted
            // model.
            var firstname = ""
            var middlename = ""
            var secondname = ""
            var phoneNumber = ""
            var cursor: Cursor? = null
            try {
                // A null intent URI or a null cursor from query throws here, and the catch below
                // turns that into onError.
                val uri = intent.data!!
                cursor = resolver.query(uri, null, null, null, null)!!
                val hasPhone =
                    cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                // An empty cursor yields 0 here, so the phone lookup further down is skipped.
                val hasPhoneNumber = if (cursor.moveToFirst()) {
                    cursor.getInt(hasPhone)
                } else {
                    0
                }
                val id =
                    cursor.getColumnIndex(ContactsContract.Contacts._ID)
                val contactId =
                    if (cursor.moveToFirst()) {
                        cursor.getString(id)
                    } else {
                        null
                    }
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                )
                // Limits Data rows to the structured-name kind belonging to the picked contact;
                // the two ? placeholders are filled from args in order.
                val selection =
                    ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID +
                        " = ?"
                val args = arrayOf(
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                    contactId
                )
                val fullname = resolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    projection,
                    selection,
                    args,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                )!!
                // Only the first row, ordered by given name, is read, and a null column value
                // becomes an empty string.
                if (fullname != null && fullname.moveToFirst()) {
                    firstname =
                        fullname.getString(fullname.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)) ?: ""
                    middlename =
                        fullname.getString(fullname.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)) ?: ""
                    secondname =
                        fullname.getString(fullname.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)) ?: ""
                }
                fullname?.close()

                if (hasPhoneNumber > 0) {
                    var contactid = 0L
                    val idx = cursor.getColumnIndex(ContactsContract.Contacts._ID)

                    // Reads the same first row's id again, this time as a long, for use as the
                    // phone query's argument.
                    if (cursor.moveToFirst()) {
                        contactid = cursor.getLong(idx)
                    }
                    cursor?.close()
                    val pCur = resolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                        arrayOf(contactid.toString()), null
                    )!!

                    if (pCur.moveToFirst()) {
                        val phone = pCur.getString(
                            pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        )
                        // Strips spaces and hyphens, then rewrites a leading 8 as +7. For example,
                        // "8 900-123-45-67" becomes "89001234567" and then "+79001234567".
                        phoneNumber = phone.replace(" ", "").replace(
                            "-",
                            ""
                        )
                        // Because the string starts with 8, replaceFirst changes only that leading
                        // digit and leaves any later 8s untouched.
                        if (phoneNumber.startsWith("8"))
                            phoneNumber = phoneNumber.replaceFirst("8", "+7")
                    }
                    pCur?.close()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // The stack trace is printed and the error is forwarded. Returning skips onNext
                // and onCompleted, while finally still closes cursor.
                subscriber.onError(ex)
                return
            } finally {
                cursor?.close()
            }

            // The constructor arguments go in the order phone, given name, family name, middle
            // name.
            subscriber.onNext(
                UserContactModel(
                    phoneNumber, firstname,
                    secondname, middlename
                )
            )
            subscriber.onCompleted()
        }
    }
}
