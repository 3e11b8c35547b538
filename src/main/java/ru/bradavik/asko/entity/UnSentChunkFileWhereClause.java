package ru.bradavik.asko.entity;

/**
 * Matches the "UnSentChunkFile" row by id, not by unSentFileId.
 */
public class UnSentChunkFileWhereClause extends d.h.a.e.e.a.a<UnSentChunkFileEntity> {
    @Override
    public d.h.a.e.f.a b(UnSentChunkFileEntity object) {
        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("UnSentChunkFile");
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
