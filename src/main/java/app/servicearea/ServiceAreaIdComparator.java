/*
 * ServiceAreaResponseHandler uses this to sort ServiceAreaDetail entries before caching them.
 */
package app.servicearea;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

// Orders service areas by descending ServiceAreaID.
public final class ServiceAreaIdComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        JSONObject firstArea = (JSONObject) first;
        JSONObject secondArea = (JSONObject) second;
        // If the lookup throws, the ID not yet read keeps 0 and is compared as 0.
        Integer firstId = 0;
        Integer secondId = 0;
        try {
            // A value that is not an Integer causes a ClassCastException, which the catch below
            // does not handle.
            firstId = (Integer) firstArea.get("ServiceAreaID");
            secondId = (Integer) secondArea.get("ServiceAreaID");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Negation flips the natural order: IDs 3 and 7 give compareTo -1, returned as 1, so 7
        // sorts first.
        return -firstId.compareTo(secondId);
    }
}
