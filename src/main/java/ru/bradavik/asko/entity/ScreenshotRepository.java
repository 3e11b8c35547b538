/*
 * Bundles ScreenshotMapper, ScreenshotReader and ScreenshotDeleteQuery as the StorIO put, get and
 * delete resolvers for Screenshot.
 */
package ru.bradavik.asko.entity;

import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;

public class ScreenshotRepository extends SQLiteTypeMapping<Screenshot> {
    public ScreenshotRepository() {
        super(new ScreenshotMapper(), new ScreenshotReader(), new ScreenshotDeleteQuery());
    }
}
