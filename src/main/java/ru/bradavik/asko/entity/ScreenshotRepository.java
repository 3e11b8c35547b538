package ru.bradavik.asko.entity;

import d.h.a.e.b;

public class ScreenshotRepository extends b<Screenshot> {
    public ScreenshotRepository() {
        // The delete query keys on getLocalId(), which ScreenshotReader fills from "id".
        super(new ScreenshotMapper(), new ScreenshotReader(), new ScreenshotDeleteQuery());
    }
}
