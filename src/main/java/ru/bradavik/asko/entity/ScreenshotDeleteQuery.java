package ru.bradavik.asko.entity;

import d.h.a.e.e.a.a;

public class ScreenshotDeleteQuery extends a<Screenshot> {
    @Override public d.h.a.e.f.a b(Screenshot screenshot) {

        d.h.a.e.f.a.c_2 builder = d.h.a.e.f.a.b().a("Screenshot");
        builder.b("id = ?");
        // "id" holds the local id that ScreenshotReader passes to setLocalId.
        builder.c(new Long[]{screenshot.getLocalId()});
        return builder.a();

    }
}
