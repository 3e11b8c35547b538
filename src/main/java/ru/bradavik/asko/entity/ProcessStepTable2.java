package ru.bradavik.asko.entity;

import android.content.ContentValues;

import d.h.a.e.e.e.a;
import d.h.a.e.f.b;
import d.h.a.e.f.e_2;

public class ProcessStepTable2 extends a<ProcessStep> {


    /**
     * Each of the 25 puts is mirrored by ProcessStepReader, so a renamed key must be renamed there
     * too.
     */
    @Override public ContentValues b(ProcessStep processStep) {
        ContentValues cv = new ContentValues(25);
        // "id" holds getLocalId(), the same value the match below binds. serviceId is stored as a
        // plain column, not as the key.
        cv.put("id", processStep.getLocalId());
        cv.put("serviceId", processStep.getServiceId());
        cv.put("processType", processStep.getProcessType());
        cv.put("name", processStep.getName());
        cv.put("isMulti", processStep.getIsMulti());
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
        cv.put("isHidden", processStep.getIsHidden());
        return cv;
    }

    @Override public b c(ProcessStep processStep) {
        return b.b().a("ProcessStep").a();
    }

    @Override public e_2 d(ProcessStep processStep) {
        e_2.c_2 builder = e_2.b().a("ProcessStep");
        // The single "?" pairs with the one-element array.
        builder.b("id = ?");
        builder.c(new Long[]{processStep.getLocalId()});
        return builder.a();
    }

}
