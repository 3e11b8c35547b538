// Stands in for biz.smartengines.smartid.swig.StringField (the Smart Engines SDK is not served):
// one recognized text field.
package biz.smartengines.smartid.swig;

public class StringField {

    private final String value;

    public StringField(String value) {
        this.value = value;
    }

    public String GetUtf8Value() {
        return value;
    }
}
