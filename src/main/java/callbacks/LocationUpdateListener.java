package callbacks;

import android.content.Context;
import android.location.Location;

public interface LocationUpdateListener {
    void getLocationUpdate(Location location, Context context);
}
