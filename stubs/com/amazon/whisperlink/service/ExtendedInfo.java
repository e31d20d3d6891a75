/*
 * Stand-in for Amazon WhisperLink (not served): the Thrift struct with a device's capabilities, maker and model.
 */
package com.amazon.whisperlink.service;

/**
 * Has no equals or hashCode, so copies compare by identity, unlike generated Thrift structs, which
 * compare fields.
 */
public class ExtendedInfo extends ThriftStruct {
    public Dictionary capabilities;
    public String manufacturer;
    public String model;

    public ExtendedInfo deepCopy() {
        ExtendedInfo e = new ExtendedInfo();
        e.capabilities = capabilities == null ? null : capabilities.deepCopy();
        e.manufacturer = manufacturer;
        e.model = model;
        return e;
    }

    public Dictionary getCapabilities() { return capabilities; }
    public void setCapabilities(Dictionary capabilities) { this.capabilities = capabilities; }
    public void setCapabilitiesIsSet(boolean value) { if (!value) capabilities = null; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public void setManufacturerIsSet(boolean value) { if (!value) manufacturer = null; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public void setModelIsSet(boolean value) { if (!value) model = null; }
}
