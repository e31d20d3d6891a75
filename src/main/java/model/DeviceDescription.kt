package model

/**
 * A Roku's device-info answer: each element under <device-info> by name, e.g. "friendly-device-name".
 */
class DeviceDescription(val fields: Map<String, String>)
