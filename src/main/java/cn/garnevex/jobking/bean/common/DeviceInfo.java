/*
 * Collects device facts as strings through plain getters and setters; nothing in this class fills
 * them. isRoot is the only derived value: it reads escape and returns true only for the exact
 * string "1".
 */
package cn.garnevex.jobking.bean.common;

/**
 * What the app knows about the device; sent as request headers and shown in the debug drawer.
 */
public class DeviceInfo {
    /**
     * Every field starts null, and a getter returns null for anything not yet set.
     */
    private String osType;
    private String netWorkType;
    private String deviceModel;
    private String deviceOSVersion;
    private String id;
    // "1" when the device is rooted, else "0"
    private String escape;
    private String memory;
    private String deviceName;
    private String macAddress;

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEscape() {
        return escape;
    }

    public void setEscape(String escape) {
        this.escape = escape;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * "1".equals(escape) gives false for a null escape instead of throwing. Any other value, such
     * as " 1" or "true", also gives false.
     */
    public boolean isRoot() {
        return "1".equals(escape);
    }
}
