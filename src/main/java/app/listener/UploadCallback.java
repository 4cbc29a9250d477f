package app.listener;

import java.util.ArrayList;

import cn.garnevex.jobking.bean.common.UploadFileResponseData;

/**
 * The result of a file upload: the stored files, or the failure text.
 */
public interface UploadCallback {
    void onSuccess(ArrayList<UploadFileResponseData> list);

    void onFailure(String msg);
}
