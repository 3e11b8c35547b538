package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class UnSentFileTable extends a<UnSentFile> {


    /**
     * Boxed fields go in as they are, so a null field is stored as NULL, which UnSentFileReader
     * reads back as null. The keys match the reader's column names one for one.
     */
    @Override public ContentValues b(UnSentFile unSentFile) {
        ContentValues cv = new ContentValues(15);
        // For an UnSentFile built with the argument constructor, id is still null here.
        cv.put("id", unSentFile.id);
        cv.put("inspectionId", unSentFile.inspectionId);
        cv.put("processHash", unSentFile.processHash);
        cv.put("instructionHash", unSentFile.instructionHash);
        cv.put("type", unSentFile.type);
        cv.put("fileMetaJson", unSentFile.fileMetaJson);
        cv.put("multiIndex", unSentFile.multiIndex);
        cv.put("isSent", unSentFile.isSent);
        cv.put("fromGallery", unSentFile.fromGallery);
        cv.put("fileHash", unSentFile.fileHash);
        cv.put("chunkSize", unSentFile.chunkSize);
        cv.put("userId", unSentFile.userId);
        cv.put("fileSize", unSentFile.fileSize);
        cv.put("useInProgress", unSentFile.useInProgress);
        cv.put("fromFrontCamera", unSentFile.fromFrontCamera);
        return cv;
    }

    @Override public b c(UnSentFile unSentFile) {
        return b.b().a("UnSentFile").a();
    }

    @Override public e_2 d(UnSentFile unSentFile) {
        e_2.c_2 builder = e_2.b().a("UnSentFile");
        builder.b("id = ?");
        builder.c(new Long[]{unSentFile.id});
        return builder.a();
    }

}
