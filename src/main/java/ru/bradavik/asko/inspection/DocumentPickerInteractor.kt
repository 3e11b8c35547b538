/*
 * Lets the user pick a file through FilePicker, copies it with FileResolver to a new path from
 * GalleryFileManager, and emits that path as a String. Photo and selfie steps pick from the
 * gallery into a new JPG path. Every other step type picks from documents, and the MIME type
 * reported by the content resolver chooses a PDF or JPG target. Paths and errors are relayed
 * through a PublishSubject that is returned as a plain Observable.
 */
package ru.bradavik.asko.inspection

import android.annotation.SuppressLint
import android.content.Context
import ru.bradavik.asko.model.InstructionModel
import ru.bradavik.asko.k.filepicker.FilePicker
import ru.bradavik.asko.k.filepicker.FilePickerSource
import ru.bradavik.asko.k.filepicker.FileResolver
import rx.Observable
import rx.functions.Func1
import rx.subjects.PublishSubject
import java.io.File

open class DocumentPickerInteractor (private val context: Context,
                                private val filePathInteractor: GalleryFileManager):
        BaseDeviceStatus() {
    @SuppressLint("CheckResult")
    open fun pickFile(stepType: String): Observable<String> {
        // PublishSubject only delivers to observers subscribed at the moment it emits, so callers
        // should subscribe to the returned Observable straight away.
        val result = PublishSubject.create<String>()

        // Only these two step types use the gallery; any other string, including an empty one,
        // goes to the documents branch.
        if (stepType == InstructionModel.photoType || stepType == InstructionModel.selfieType) {
            FilePicker.from(context)
                    .source(FilePickerSource.GALLERY)
                    .flatMap { uri -> FileResolver.resolve(context, uri, File(filePathInteractor.newJpgFilePath())) }
                    .map(GalleryPathMapper())
                    .subscribe({ result.onNext(it) },
                            { result.onError(it) })
        } else {
            FilePicker.from(context)
                    .source(FilePickerSource.DOCUMENTS)
                    .flatMap { uri ->
                        if (context.contentResolver.getType(uri) == "application/pdf") {
                            // Only an exact "application/pdf" match gets a PDF path. Any other
                            // type, or a null type from getType, falls back to a JPG path.
                            FileResolver.resolve(context, uri, File(filePathInteractor.newPdfFilePath()))
                        } else {
                            FileResolver.resolve(context, uri, File(filePathInteractor.newJpgFilePath()))
                        }
                    }
                    .map(DocumentPathMapper())
                    .subscribe(
                            {
                                result.onNext(it)
                            },
                            {
                                result.onError(it)
                            }
                    )
        }

        return result.asObservable()
    }

    /**
     * The t!! throws on a null File, and the RxJava 1 map operator turns that into an onError that
     * reaches result.
     */
    private class GalleryPathMapper : Func1<File, String> {
        override fun call(t: File?) = t!!.path
    }

    private class DocumentPathMapper: Func1<File, String> {
        override fun call(t: File?): String {
            return t!!.path
        }
    }

}
