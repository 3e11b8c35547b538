// Stands in for biz.smartengines.smartid.swig.RecognitionResult (the Smart Engines SDK is not
// served): the document type and text fields that a recognition found.
package biz.smartengines.smartid.swig;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecognitionResult {

    private final String documentType;
    private final Map<String, String> stringFields = new LinkedHashMap<>();
    private final boolean terminal;

    public RecognitionResult(String documentType, boolean terminal) {
        this.documentType = documentType;
        this.terminal = terminal;
    }

    public boolean IsTerminal() {
        return terminal;
    }

    /** Empty when no document was found. */
    public String GetDocumentType() {
        return documentType;
    }

    public StringVector GetStringFieldNames() {
        StringVector names = new StringVector();
        for (String name : stringFields.keySet()) names.add(name);
        return names;
    }

    public StringField GetStringField(String name) {
        if (!stringFields.containsKey(name)) throw new IllegalArgumentException("No field " + name);
        return new StringField(stringFields.get(name));
    }
}
