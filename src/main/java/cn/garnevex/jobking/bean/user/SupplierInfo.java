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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
