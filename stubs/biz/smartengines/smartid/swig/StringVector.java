// Stands in for biz.smartengines.smartid.swig.StringVector (the Smart Engines SDK is not served):
// a list of strings.
package biz.smartengines.smartid.swig;

import java.util.ArrayList;
import java.util.List;

public class StringVector {

    private final List<String> items = new ArrayList<>();

    public long size() {
        return items.size();
    }

    public String get(int i) {
        return items.get(i);
    }

    public void add(String item) {
        items.add(item);
    }
}
