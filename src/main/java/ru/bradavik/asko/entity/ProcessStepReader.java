/*
 * Rebuilds a ProcessStep from one cursor row by looking each column up by name and passing it to
 * the matching setter, so column order in the query is irrelevant. Only id gets a NULL check;
 * every other value is taken as the cursor returns it.
 */
package ru.bradavik.asko.entity;

import android.database.Cursor;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

/**
 * Reads the 25 columns ProcessStepContentMapper writes. A column added or renamed there must be read here
 * under the same name, or it is lost on reload.
 */
public class ProcessStepReader extends DefaultGetResolver<ProcessStep> {
    @Override
    public ProcessStep mapFromCursor(Cursor cursor) {
        ProcessStep processStep = new ProcessStep();

        // Without this check, a row whose id is NULL would still get a local id read from NULL.
        // With it, the step keeps the default of a new ProcessStep.
        if (cursor.isNull(cursor.getColumnIndex("id")) == false) {
            processStep.setLocalId(cursor.getLong(cursor.getColumnIndex("id")));
        }

        processStep.setServiceId(cursor.getLong(cursor.getColumnIndex("serviceId")));
        processStep.setProcessType(cursor.getString(cursor.getColumnIndex("processType")));
        processStep.setName(cursor.getString(cursor.getColumnIndex("name")));
        // isMulti, like needGps, showHideHelp, hideHelp and isHidden below, is read with getInt
        // and passed on as a number, so its stored encoding is kept as is.
        processStep.setMulti(cursor.getInt(cursor.getColumnIndex("isMulti")));
        // stepsJson, and helpJson below, stay raw strings; no parsing happens on read.
        processStep.setStepsJson(cursor.getString(cursor.getColumnIndex("stepsJson")));
        processStep.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        processStep.setOrd(cursor.getInt(cursor.getColumnIndex("ord")));
        processStep.setGpsDemand(cursor.getString(cursor.getColumnIndex("gpsDemand")));
        // gpsDemandTimeoutMsec is read with getInt, whereas the two duration columns below use
        // getLong.
        processStep.setGpsDemandTimeoutMsec(cursor.getInt(cursor.getColumnIndex("gpsDemandTimeoutMsec")));
        processStep.setGpsDemandError(cursor.getString(cursor.getColumnIndex("gpsDemandError")));
        processStep.setNeedGps(cursor.getInt(cursor.getColumnIndex("needGps")));
        processStep.setShowHideHelp(cursor.getInt(cursor.getColumnIndex("showHideHelp")));
        processStep.setHideHelp(cursor.getInt(cursor.getColumnIndex("hideHelp")));
        processStep.setHelpJson(cursor.getString(cursor.getColumnIndex("helpJson")));
        // durationMaxSecs, durationAvgSecs and processFormId use getLong, so values past the int
        // limit of 2147483647 are kept whole.
        processStep.setDurationMaxSecs(cursor.getLong(cursor.getColumnIndex("durationMaxSecs")));
        processStep.setNameFormula(cursor.getString(cursor.getColumnIndex("nameFormula")));
        processStep.setProcessFormId(cursor.getLong(cursor.getColumnIndex("processFormId")));
        processStep.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        processStep.setDurationAvgSecs(cursor.getLong(cursor.getColumnIndex("durationAvgSecs")));
        processStep.setMultiAddDescription(cursor.getString(cursor.getColumnIndex("multiAddDescription")));
        processStep.setAddingDescription(cursor.getString(cursor.getColumnIndex("addingDescription")));
        processStep.setEndedTooltipFirst(cursor.getString(cursor.getColumnIndex("endedTooltipFirst")));
        processStep.setEndedTooltipMore(cursor.getString(cursor.getColumnIndex("endedTooltipMore")));
        processStep.setHidden(cursor.getInt(cursor.getColumnIndex("isHidden")));


        return processStep;
    }
}
