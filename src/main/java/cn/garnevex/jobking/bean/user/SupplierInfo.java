/*
 * Holds one labour supplier's id, name and phone.
 */
package cn.garnevex.jobking.bean.user;

import com.google.gson.Gson;

/**
 * A labour supplier whose positions the home tab lists. toString writes its JSON, which is how
 * the chosen supplier is stored ("selectedSupplier") and read back.
 */
public class SupplierInfo {

    public String supplierId;
    public String supplierName;
    public String phone;

    public SupplierInfo() {
    }

    public String getPhone() {
        return phone;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Builds a fresh Gson on each call and writes the public fields under their Java names, so
     * renaming a field stops stored JSON from reading back into it.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
