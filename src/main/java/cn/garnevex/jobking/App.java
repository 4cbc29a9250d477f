/*
 * The Application subclass that serves as the app's process-wide store. It is reachable through
 * the static getInstance once onCreate has run. onCreate reads the channel, the Wi-Fi address and
 * the saved roles, and may then point all of Client's URLs at one server. Activities register with
 * addActivity and removeActivity so exit can finish them all. The token is read lazily from
 * LoginHelper storage, while the location, city and supplier fields are plain holders that other
 * code sets and reads. None of this state is synchronized.
 */
package cn.garnevex.jobking;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.net.Client;
import app.util.AppUtils;
import cn.garnevex.jobking.bean.common.CityInfo;
import cn.garnevex.jobking.bean.common.DeviceInfo;
import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import okhttp3.HttpUrl;
import util.LoginHelper;

/**
 * Holds what the whole app shares: the open activities, the signed-in user's token and roles,
 * the device, the location, the chosen city and supplier.
 */
public class App extends Application {
    /**
     * This is set in onCreate, so getInstance returns null before that.
     */
    private static App instance;

    private final ArrayList<Activity> activities = new ArrayList<>();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final HashMap<Integer, Integer> countMap = new HashMap<>();
    private ArrayList<CityInfo> cities = new ArrayList<>();
    private ArrayList<String> roles = new ArrayList<>();
    private String channel;
    /**
     * The source is always "android", since no setter exists.
     */
    private String source = "android";
    private String macAddress;
    private String token;
    private LocationInfo bdLocation;
    private SupplierInfo currentSupplier;
    private CityInfo currentCityInfo;
    private CityInfo locCityInfo;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so anything the following calls reach can already use
        // getInstance.
        instance = this;
        channel = AppUtils.INSTANCE.getChannelName(this);
        macAddress = readMacAddress();
        // The roles are read once here and have no setter. Changes made in place through getRoles
        // are what isHn sees afterwards.
        roles = LoginHelper.INSTANCE.getList(this, "roles");
        useServer();
    }

    /**
     * Points every environment of Client at one server: the manifest's SERVER_URL, or the
     * system property jobking.server when it is set.
     */
    public void useServer() {
        // The system property takes precedence over the manifest value, and an empty property
        // counts as unset.
        String server = System.getProperty("jobking.server");
        if (server == null || server.isEmpty()) {
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // A manifest without meta-data gives null here rather than throwing.
                server = info.metaData == null ? null : info.metaData.getString("SERVER_URL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // With neither source set, Client's URLs stay as they are.
        if (server == null || server.isEmpty()) {
            return;
        }
        Client.Companion urls = Client.Companion;
        // Dev, test and prod URLs of every service all receive the same value, so the environment
        // choice no longer changes the host.
        urls.setApiDevUrl(server);
        urls.setApiTestUrl(server);
        urls.setApiProdUrl(server);
        urls.setH5DevUrl(server);
        urls.setH5TestUrl(server);
        urls.setH5Url(server);
        urls.setH5ActivityDevUrl(server);
        urls.setH5ActivityTestUrl(server);
        urls.setH5ActivityUrl(server);
        urls.setAnalyticsDevUrl(server);
        urls.setAnalyticsTestUrl(server);
        urls.setAnalyticsUrl(server);
        urls.setAssetsUrl(server);
        urls.setAssetsBaseUrl(server);
        // HttpUrl.parse returns null for anything that isn't an http or https URL, and then no
        // trusted host is added. A URL without a port gets its scheme's default, such as 443 for
        // https.
        HttpUrl url = HttpUrl.parse(server);
        if (url != null) {
            // This uses the host:port form that HeaderInterceptor checks second. Each call to
            // useServer appends the entry again.
            urls.getTrustedHosts().add(url.host() + ":" + url.port());
        }
    }

    // The Wi-Fi hardware address, or the address Android reports when it hides the real one
    private String readMacAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = face.getHardwareAddress();
                // Only the interface named wlan0 that has a hardware address counts.
                if (face.getName().equalsIgnoreCase("wlan0") && address != null) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : address) {
                        // Each byte becomes two uppercase hex digits joined by colons. %02X
                        // formats a byte as its unsigned value, so (byte) -1 becomes FF.
                        builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        // The loop runs over a copy, so a removeActivity that reaches the list during the loop
        // can't break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is emptied here even for activities that haven't removed themselves yet.
        activities.clear();
    }

    /**
     * 1 = dev, 2 = test, 3 = prod; the value chosen in the login screen's debug drawer.
     */
    public int getEnvironment() {
        // The stored value is a long and is narrowed to int.
        return (int) LoginHelper.INSTANCE.getLong(this, "environment");
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    // The token LoginActivity stored, until one is set here
    public String getToken() {
        // Null and empty both count as unset, so storage is read again on each call until a
        // non-empty token is held.
        if (token == null || token.isEmpty()) {
            token = LoginHelper.INSTANCE.getString(this, "token");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LocationInfo getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(LocationInfo bdLocation) {
        this.bdLocation = bdLocation;
    }

    public SupplierInfo getCurrentSupplier() {
        return currentSupplier;
    }

    public void setCurrentSupplier(SupplierInfo currentSupplier) {
        this.currentSupplier = currentSupplier;
    }

    public CityInfo getCurrentCityInfo() {
        return currentCityInfo;
    }

    public void setCurrentCityInfo(CityInfo currentCityInfo) {
        this.currentCityInfo = currentCityInfo;
    }

    public CityInfo getLocCityInfo() {
        return locCityInfo;
    }

    public void setLocCityInfo(CityInfo locCityInfo) {
        this.locCityInfo = locCityInfo;
    }

    public ArrayList<CityInfo> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityInfo> cities) {
        this.cities = cities;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    /**
     * Agents (role HN_APP) get the home and orders tabs.
     */
    public boolean isHn() {
        return roles.contains("HN_APP");
    }

    /**
     * Countdowns still running, by the id of the view that shows them.
     */
    public HashMap<Integer, Integer> getCountMap() {
        // This returns the live map, so changes made by callers are shared across the app.
        return countMap;
    }
}
