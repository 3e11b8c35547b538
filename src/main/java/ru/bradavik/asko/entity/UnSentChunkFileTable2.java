package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class UnSentChunkFileTable2 extends a<UnSentChunkFileEntity> {


    /**
     * Puts all four columns, id included. The capacity of 4 is only an initial size, so adding a
     * column needs no change to it.
     */
    @Override public ContentValues b(UnSentChunkFileEntity unSentChunkFileEntity) {
        ContentValues cv = new ContentValues(4);
        cv.put("id", unSentChunkFileEntity.getId());
        cv.put("unSentFileId", unSentChunkFileEntity.getUnSentFileId());
        cv.put("currentChunk", unSentChunkFileEntity.getCurrentChunk());
        cv.put("totalChunks", unSentChunkFileEntity.getTotalChunks());
        return cv;
    }

    @Override
    public b c(UnSentChunkFileEntity unSentChunkFileEntity) {
        return b.b().a("UnSentChunkFile").a();
    }

    @Override
    public e_2 d(UnSentChunkFileEntity unSentChunkFileEntity) {
        // The single "?" pairs with the one-element array that follows; another condition needs
        // another element.
        e_2.c_2 builder = e_2.b().a("UnSentChunkFile");
        builder.b("id = ?");
        builder.c(new Long[]{unSentChunkFileEntity.getId()});
        return builder.a();
    }

}
