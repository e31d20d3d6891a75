/*
 * Holds what is known about one found TV, together with the live connection object.
 */
package ac.universal.tv.remote.model;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceModel {
    public String deviceID;
    public String name;
    public String deviceIp;
    public String series;
    public String serviceName;
    public List<String> serviceNames = new ArrayList<>();

    /**
     * transient keeps the connection out of Java serialization and out of any serializer that
     * honors that modifier.
     */
    public transient ConnectableDevice connectableDevice;
}
