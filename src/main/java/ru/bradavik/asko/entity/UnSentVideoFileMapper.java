package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Maps UnSentChunkRequest to the UnSentVideoFile table, reading its public fields directly.
 */
public class UnSentVideoFileMapper extends d.h.a.e.e.e.a<UnSentChunkRequest> {
    @Override
    public ContentValues b(UnSentChunkRequest chunkRequest) {
        // Capacity 5 matches the five columns put below; a new column should raise it.
        final ContentValues values = new ContentValues(5);
        values.put("id", chunkRequest.id);
        values.put("unSentFileId", chunkRequest.unSentFileId);
        values.put("currentChunk", chunkRequest.currentChunk);
        values.put("totalChunks", chunkRequest.totalChunks);
        values.put("videoIndex", chunkRequest.videoIndex);

        return values;
    }

    @Override
    public d.h.a.e.f.b c(UnSentChunkRequest chunkRequest) {
        return d.h.a.e.f.b.b()
                .a("UnSentVideoFile")
                .a();
    }

    @Override
    public d.h.a.e.f.e_2 d(UnSentChunkRequest chunkRequest) {
        final d.h.a.e.f.e_2.c_2 queryBuilder = d.h.a.e.f.e_2.b()
                .a("UnSentVideoFile");
        // Targets only the row whose id equals chunkRequest.id.
        queryBuilder.b("id = ?");
        queryBuilder.c(new Long[]{
                        chunkRequest.id}
        );

        return queryBuilder.a();
    }
}
