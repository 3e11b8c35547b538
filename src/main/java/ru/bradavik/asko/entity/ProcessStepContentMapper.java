/*
 * Tells StorIO how to store a ProcessStep object in the ProcessStep table. A put first checks for
 * rows whose id equals the step's local id. It updates them when there are any and inserts a new
 * row otherwise, writing the same 25 column values either way. Because the match uses only the
 * local id, two steps with the same serviceId stay separate rows.
 */
package ru.bradavik.asko.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

/**
 * Holds no fields, so a single instance can serve every ProcessStep put.
 */
public class ProcessStepContentMapper extends DefaultPutResolver<ProcessStep> {


    /**
     * Each of the 25 puts is mirrored by ProcessStepReader, so a renamed key must be renamed there
     * too.
     */
    @Override public ContentValues mapToContentValues(ProcessStep processStep) {
        // The capacity is only an initial size, so adding a column needs a new put here and in the
        // reader but no change to this number.
        ContentValues cv = new ContentValues(25);
        // "id" holds getLocalId(), the same value the match below binds. serviceId is stored as a
        // plain column, not as the key.
        cv.put("id", processStep.getLocalId());
        cv.put("serviceId", processStep.getServiceId());
        cv.put("processType", processStep.getProcessType());
        cv.put("name", processStep.getName());
        cv.put("isMulti", processStep.isMulti());
        cv.put("stepsJson", processStep.getStepsJson());
        cv.put("icon", processStep.getIcon());
        cv.put("ord", processStep.getOrd());
        cv.put("gpsDemand", processStep.getGpsDemand());
        cv.put("gpsDemandTimeoutMsec", processStep.getGpsDemandTimeoutMsec());
        cv.put("gpsDemandError", processStep.getGpsDemandError());
        cv.put("needGps", processStep.getNeedGps());
        cv.put("showHideHelp", processStep.getShowHideHelp());
        cv.put("hideHelp", processStep.getHideHelp());
        cv.put("helpJson", processStep.getHelpJson());
        cv.put("durationMaxSecs", processStep.getDurationMaxSecs());
        cv.put("nameFormula", processStep.getNameFormula());
        cv.put("processFormId", processStep.getProcessFormId());
        cv.put("description", processStep.getDescription());
        cv.put("durationAvgSecs", processStep.getDurationAvgSecs());
        cv.put("multiAddDescription", processStep.getMultiAddDescription());
        cv.put("addingDescription", processStep.getAddingDescription());
        cv.put("endedTooltipFirst", processStep.getEndedTooltipFirst());
        cv.put("endedTooltipMore", processStep.getEndedTooltipMore());
        cv.put("isHidden", processStep.isHidden());
        return cv;
    }

    @Override public InsertQuery mapToInsertQuery(ProcessStep processStep) {
        // Only the table is named. An inserted row gets exactly the columns put in
        // mapToContentValues.
        return InsertQuery.builder().table("ProcessStep").build();
    }

    @Override public UpdateQuery mapToUpdateQuery(ProcessStep processStep) {
        UpdateQuery.CompleteBuilder builder = UpdateQuery.builder().table("ProcessStep");
        // The single "?" pairs with the one-element array.
        builder.where("id = ?");
        // getLocalId() is boxed into Long[] to fit whereArgs. A step whose local id differs from
        // the stored one is inserted as a new row, not matched to the old one.
        builder.whereArgs(new Long[]{processStep.getLocalId()});
        return builder.build();
    }

}
