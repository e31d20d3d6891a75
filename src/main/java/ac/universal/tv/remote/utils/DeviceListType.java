/*
 * Captures ArrayList<DeviceModel> as a runtime type through Guava's TypeToken subclassing.
 */
package ac.universal.tv.remote.utils;

import ac.universal.tv.remote.model.DeviceModel;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;

public final class DeviceListType extends TypeToken<ArrayList<DeviceModel>> {
}
