package ru.bradavik.asko.entity;

import android.content.ContentValues;

/**
 * Writes InspectionProcessEntity to "InspectionProcess". Keys must stay in step with
 * InspectionProcessCursorMapper, which reads them back by name.
 */
public class InspectionProcessContentMapper extends d.h.a.e.e.e.a<InspectionProcessEntity> {
    @Override
    public ContentValues b(InspectionProcessEntity object) {
        // Nine slots for the nine columns below.
        ContentValues contentValues = new ContentValues(9);

        contentValues.put("id", object.getId());
        contentValues.put("innerInspectionId", object.getInnerInspectionId());
        contentValues.put("innerProcessHash", object.getInnerProcessHash());
        contentValues.put("processHash", object.getProcessHash());
        contentValues.put("processId", object.getProcessId());
        contentValues.put("processType", object.getProcessType());
        // InspectionProcessCursorMapper reads these two flags back with getInt.
        contentValues.put("processIsCompleted", object.getProcessIsCompleted());
        contentValues.put("isSent", object.getIsSent());
        contentValues.put("requiredStepsJson", object.getRequiredStepsJson());

        return contentValues;
    }

    @Override
    public d.h.a.e.f.b c(InspectionProcessEntity object) {
        return d.h.a.e.f.b.b().a("InspectionProcess").a();
    }

    @Override
    public d.h.a.e.f.e_2 d(InspectionProcessEntity object) {
        d.h.a.e.f.e_2.c_2 builder = d.h.a.e.f.e_2.b().a("InspectionProcess");
        // Rows are matched by id, not by processId or either hash.
        builder.b("id = ?");
        builder.c(new Long[]{object.getId()});
        return builder.a();
    }
}
