/*
 * RxJava 1 subscriber for the ID-card OCR call. onStart shows the activity's loading view, running
 * on the thread that subscribes before the request starts, and every ending path hides it again.
 */
package app.jobking.activity.listener;

import android.support.v7.widget.AppCompatEditText;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.position.AddCustomerActivity;
import cn.garnevex.jobking.bean.common.IDCardInfo;

import rx.Subscriber;

/**
 * Fills the name and ID number fields of the add-person screen from the recognised ID card.
 */
public final class ScanIdCardSubscriber extends Subscriber<IDCardInfo> {
    public final AddCustomerActivity activity;

    public ScanIdCardSubscriber(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onCompleted() {
        activity.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        // Any error, whether network or parsing, ends with the same fixed prompt to scan again.
        activity.showToast("信息获取失败，请重新扫描身份证");
    }

    @Override
    public void onNext(IDCardInfo idCardInfo) {
        // The loading view is hidden on the result already, and onCompleted hides it again. The
        // name and number then overwrite whatever the two fields held.
        activity.dismissLoading();
        ((AppCompatEditText) activity.findViewById(R.id.activity_addCustomer_name_tv)).setText(idCardInfo.getName());
        ((AppCompatEditText) activity.findViewById(R.id.activity_addCustomer_idcard_ed)).setText(idCardInfo.getId_card_number());
    }
}
