/*
 * Copies network route details from one Device to another, and sets or clears the device-type
 * capability that CymeRenUtil.getDeviceType reads. syncRoute either inserts a deep copy of the
 * source route for a transport or hands field-by-field merging to updateRoute. Both return true
 * only when the target changed. setDeviceType creates any missing exInfo, capabilities or entries
 * levels when setting, but when clearing it only removes the key.
 */
package cymeren.connection;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Dictionary;
import com.amazon.whisperlink.service.ExtendedInfo;
import com.amazon.whisperlink.service.Route;

import java.util.HashMap;
import java.util.Map;

public final class DeviceRouteUtil {
    /**
     * Null source addresses leave the target's values in place, so the source only overwrites and
     * never erases them. Ports are copied whenever they differ, including 0; for example, a source
     * secure port of 0 against a target's 443 sets the target to 0 and returns true. A null source
     * or target logs a warning and returns false.
     */
    public static boolean updateRoute(Route target, Route source) {
        if (source == null || target == null) {
            Logger2.warn("WPDeviceUtil", "Routes are not complete.", null);
            return false;
        }
        boolean modified = false;
        String sourceV4 = source.ipv4;
        if (sourceV4 != null && !sourceV4.equals(target.ipv4)) {
            target.ipv4 = source.ipv4;
            modified = true;
        }
        String sourceV6 = source.ipv6;
        if (sourceV6 != null && !sourceV6.equals(target.ipv6)) {
            target.ipv6 = source.ipv6;
            modified = true;
        }
        String sourceMac = source.hardwareAddr;
        if (sourceMac != null && !sourceMac.equals(target.hardwareAddr)) {
            target.hardwareAddr = source.hardwareAddr;
            modified = true;
        }
        int sourceUnsecurePort = source.getUnsecurePort();
        if (sourceUnsecurePort != target.getUnsecurePort()) {
            target.setUnsecurePort(sourceUnsecurePort);
            modified = true;
        }
        int sourceSecurePort = source.getSecurePort();
        if (sourceSecurePort != target.getSecurePort()) {
            target.setSecurePort(sourceSecurePort);
            modified = true;
        }
        String sourceUri = source.getUri();
        // An empty source uri, or one equal to the target's, keeps the target uri, so the result
        // then depends only on the earlier fields.
        if (StringUtil.isEmpty(sourceUri) || sourceUri.equals(target.getUri())) {
            return modified;
        }
        target.setUri(source.getUri());
        return true;
    }

    /**
     * When the target has no routes map or no route for this transport, a deep copy of the source
     * route is inserted so later edits to either device stay separate. It returns false if the
     * source has no such route, and sourceDevice.routes must be non-null. Otherwise updateRoute
     * merges the two routes and returns false, with a warning, when the source lacks the
     * transport.
     */
    public static boolean syncRoute(Device targetDevice, Device sourceDevice, String transport) {
        if (targetDevice.getRoutes() == null || !targetDevice.getRoutes().containsKey(transport)) {
            boolean modified = false;
            Route sourceRoute = sourceDevice.routes.get(transport);
            if (sourceRoute != null) {
                Route routeCopy = sourceRoute.deepCopy();
                targetDevice.putToRoutes(transport, routeCopy);
                modified = true;
            }
            return modified;
        }
        Route targetRoute = targetDevice.routes.get(transport);
        Route sourceRoute = sourceDevice.routes.get(transport);
        return updateRoute(targetRoute, sourceRoute);
    }

    /**
     * A non-null deviceType is written under the device-type key, creating any missing levels
     * first. Null removes the key and creates nothing.
     */
    public static void setDeviceType(String deviceType, Device deviceTarget) {
        if (deviceType != null) {
            ExtendedInfo extendedInfo = deviceTarget.getExInfo();
            if (extendedInfo == null) {
                extendedInfo = new ExtendedInfo();
                deviceTarget.setExInfo(extendedInfo);
            }
            Dictionary deviceCaps = extendedInfo.getCapabilities();
            if (deviceCaps == null) {
                deviceCaps = new Dictionary();
                extendedInfo.setCapabilities(deviceCaps);
            }
            Map<String, String> map = deviceCaps.getEntries();
            if (map == null) {
                map = new HashMap<>();
                deviceCaps.setEntries(map);
            }
            map.put("dev.amazon.device.type", deviceType);
        } else {
            ExtendedInfo extendedInfo = deviceTarget.getExInfo();
            if (extendedInfo != null) {
                Dictionary deviceCaps = extendedInfo.getCapabilities();
                if (deviceCaps != null) {
                    Map<String, String> map = deviceCaps.getEntries();
                    if (map != null) {
                        (map).remove("dev.amazon.device.type");
                    }
                }
            }
        }
    }
}
