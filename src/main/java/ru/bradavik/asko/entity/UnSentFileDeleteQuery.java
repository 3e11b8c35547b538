package ru.bradavik.asko.entity;

import d.h.a.e.e.a.a;

public class UnSentFileDeleteQuery extends a<UnSentFile> {

    @Override public d.h.a.e.f.a b(UnSentFile unSentFile) {

        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("UnSentFile");
        builder.b("id = ?");
        // Uses the public id field, which the constructor with arguments leaves null.
        builder.c(new Long[]{unSentFile.id});
        return builder.a();

    }

}
