package central;

import java.util.ArrayList;

public interface Central {
    void start(ArrayList<String> serviceUuids);
    void stop();
}
