package ru.bradavik.asko.entity;

import d.h.a.e.b;

public class UnSentFileRepository extends b<UnSentFile> {
    public UnSentFileRepository() {
        // The table and the delete query both name "UnSentFile" and key on "id".
        super(new UnSentFileTable(), new UnSentFileReader(), new UnSentFileDeleteQuery());
    }
}
