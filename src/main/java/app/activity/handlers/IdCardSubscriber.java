/*
 * Takes the result of one ID card recognition and writes it into the identity screen. The loading
 * indicator is shown on start and hidden on error, on a result and on completion. A result whose
 * side is "back" fills the issuing authority, the validity and the back legality, and shows the
 * back image. Any other side fills the personal fields and the front legality, and shows the front
 * image. When the image map holds two entries, the form's name and number are filled and the edit
 * label is shown.
 */
package app.activity.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.bean.common.IDCardInfo;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscriber;

public final class IdCardSubscriber extends Subscriber<IDCardInfo> {

    public final RealNameIdentityActivity activity;

    /**
     * This code only chooses the error message; onNext goes by the side reported in the result,
     * not by this field.
     */
    public final int sideCode;

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        activity.dismissLoading();
        // Example: a failure while sideCode equals the front code asks for the front again. Every
        // other code asks for the back.
        if (sideCode == RealNameIdentityActivity.getSideFront()) {
            activity.showToast("信息获取失败，请重新扫描身份证正面");
        } else {
            activity.showToast("信息获取失败，请重新扫描身份证背面");
        }
    }

    @Override
    public void onCompleted() {
        activity.dismissLoading();
    }

    @Override
    public void onNext(@org.jetbrains.annotations.NotNull IDCardInfo idCardInfo) {
        Intrinsics.checkParameterIsNotNull(idCardInfo, "idCardInfo");
        activity.dismissLoading();
        // areEqual accepts a null side, and a null side takes the front branch.
        if (Intrinsics.areEqual((Object) "back", (Object) idCardInfo.getSide())) {
            RealNameIdentityActivity.getIdCardInfo(activity).setIssued_by(idCardInfo.getIssued_by());
            RealNameIdentityActivity.getIdCardInfo(activity).setValid_date(idCardInfo.getValid_date());
            RealNameIdentityActivity.setBackLegality(activity, idCardInfo.getLegality());
            // A missing front image only adds a prompt; the back data and image below are still
            // applied.
            if (activity.getImgsMap().get(RealNameIdentityActivity.getSideFront()) == null) {
                activity.showToast("请继续扫描身份证正面");
            }
            // The back image is read under the side-back key, the same key the front branch
            // checks.
            Object imgBack = activity.getImgsMap().get(RealNameIdentityActivity.getSideBack());
            // The map value is cast straight to Bitmap, so this key must hold a Bitmap.
            BitmapDrawable backDrawable = new BitmapDrawable((Bitmap) imgBack);
            ((AppCompatImageView) activity.getCachedView(R.id.card_verify_neg_img)).setImageDrawable(backDrawable);
            ImageView backImg = (AppCompatImageView) activity.getCachedView(R.id.card_verify_neg_img);
            Intrinsics.checkExpressionValueIsNotNull(backImg, "card_verify_neg_img");
            // 0 is View.VISIBLE and 8 is View.GONE, so the scanned image takes the place of the
            // notice text.
            backImg.setVisibility(0);
            TextView backNotice = (AppCompatTextView) activity.getCachedView(R.id.card_verify_neg_notice_tv);
            Intrinsics.checkExpressionValueIsNotNull(backNotice, "card_verify_neg_notice_tv");
            backNotice.setVisibility(8);
        } else {
            RealNameIdentityActivity.getIdCardInfo(activity).setName(idCardInfo.getName());
            RealNameIdentityActivity.getIdCardInfo(activity).setGender(idCardInfo.getGender());
            RealNameIdentityActivity.getIdCardInfo(activity).setRace(idCardInfo.getRace());
            RealNameIdentityActivity.getIdCardInfo(activity).setBirthday(idCardInfo.getBirthday());
            RealNameIdentityActivity.getIdCardInfo(activity).setAddress(idCardInfo.getAddress());
            RealNameIdentityActivity.getIdCardInfo(activity).setId_card_number(idCardInfo.getId_card_number());
            // Same as the back branch: a missing back image only prompts for it, and the front
            // result is still applied.
            if (activity.getImgsMap().get(RealNameIdentityActivity.getSideBack()) == null) {
                activity.showToast("请继续扫描身份证背面");
            }
            Object imgFront = activity.getImgsMap().get(RealNameIdentityActivity.getSideFront());
            BitmapDrawable frontDrawable = new BitmapDrawable((Bitmap) imgFront);
            ((AppCompatImageView) activity.getCachedView(R.id.card_verify_pos_img)).setImageDrawable(frontDrawable);
            ImageView frontImg = (AppCompatImageView) activity.getCachedView(R.id.card_verify_pos_img);
            Intrinsics.checkExpressionValueIsNotNull(frontImg, "card_verify_pos_img");
            frontImg.setVisibility(0);
            TextView frontNotice = (AppCompatTextView) activity.getCachedView(R.id.card_verify_pos_notice_tv);
            Intrinsics.checkExpressionValueIsNotNull(frontNotice, "card_verify_pos_notice_tv");
            frontNotice.setVisibility(8);
            RealNameIdentityActivity.setFrontLegality(activity, idCardInfo.getLegality());
        }

        // Example: after the front and then the back are scanned, the size is 2. The form is then
        // filled from the card info that both results have built up.
        if (activity.getImgsMap().size() == 2) {
            ((EditText) activity.getCachedView(R.id.card_verify_name)).setText(RealNameIdentityActivity.getIdCardInfo
                    (activity).getName());
            TextView editTv = (AppCompatTextView) activity.getCachedView(R.id.card_verify_edit_tv);
            Intrinsics.checkExpressionValueIsNotNull(editTv, "card_verify_edit_tv");
            editTv.setVisibility(0);
            ((EditText) activity.getCachedView(R.id.card_verify_number)).setText(RealNameIdentityActivity.getIdCardInfo
                    (activity).getId_card_number());
        }

    }

    public IdCardSubscriber(RealNameIdentityActivity activity, int sideCode) {
        this.activity = activity;
        this.sideCode = sideCode;
    }
}
