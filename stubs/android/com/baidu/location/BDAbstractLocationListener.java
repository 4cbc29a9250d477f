// Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu location SDK, not on Maven
// Central; its native location engine can't run here): receives each position LocationClient reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
