/*
 * Builds and sends the multipart end-of-lesson request. Each usable recording becomes a file part
 * read from the per-question record directory. The kept recording entries are serialised into a
 * voiceJson field, and that field plus the id fields become text parts after encryptParameter
 * runs. The score total and average are only logged.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.RecordUploadJsonBean;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.EndLearned;
import com.syvotix.foreignteacher.net.NetObserver;
import com.syvotix.foreignteacher.net.RetrofitClient;
import com.syvotix.foreignteacher.net.UploadUtils;
import com.google.gson.Gson;
import com.google.lib_common.util.SyvotixEncipherUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class KyResultPresenter<V extends IView> extends BasePresenter<V> {
    public KyResultPresenter(V view) {
        super(view);
    }

    /**
     * Passes -1, which leaves isNewVersion out of the request.
     */
    public void postEndLearnedBean(int cateId, int qid, List<RecordUploadJsonBean> uploadList, NetObserver<BaseBean<EndLearned>> observer) {
        postEndLearnedBean(cateId, qid, -1, uploadList, observer);
    }

    public void postEndLearnedBean(int cateId, int qid, int isNewVersion, List<RecordUploadJsonBean> uploadList, NetObserver<BaseBean<EndLearned>> observer) {
        Map<String, String> params = new HashMap<>();
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
        params.put("CateID", cateId + "");
        params.put("QID", qid + "");
        if (isNewVersion != -1) {
            params.put("isNewVersion", isNewVersion + "");
        }
        double totalScore = 0;
        int scoredCount = 0;
        String msg = "";
        List<RecordUploadJsonBean> uploadListJson = new ArrayList<>();
        for (int i = 0; i < uploadList.size(); i++) {
            RecordUploadJsonBean recordJsonBean = uploadList.get(i);
            String upFilePath = recordJsonBean.getUpFilePath();
            // Entries with no file name, or a name ending in "null", are skipped entirely: no file
            // part, no JSON entry and no score.
            if (upFilePath == null || upFilePath.endsWith("null")) {
                continue;
            }
            // Scores are truncated to whole numbers before serialising, e.g. 86.7 becomes 86, and
            // the truncated value is what gets summed below.
            recordJsonBean.setScore((int) recordJsonBean.getScore());
            uploadListJson.add(recordJsonBean);
            // Uses the same layout as the replay screen's audio paths: record dir, category id,
            // qid, then the file name; the bare name is also passed as the part's first argument.
            String recordDir = Constants.RECORD_DIR + cateId + File.separator + qid + File.separator;
            multipartBodyParts.add(UploadUtils.getFilePart(upFilePath, recordDir + upFilePath, MediaType.parse("application/octet-stream")));
            double tempScore = recordJsonBean.getScore();
            totalScore += tempScore;
            scoredCount++;
            msg += tempScore;
            if (i != uploadList.size() - 1) msg += " + ";
        }
        String jsonStr = new Gson().toJson(uploadListJson);
        params.put("voiceJson", jsonStr);
        // With scores 80 and 70 the log reads "80.0 + 70.0 = 150.0" and an average of 75.
        msg = "总分 = " + msg + " = " + totalScore + ", 得分 = " + totalScore + "/" + scoredCount + " = " + ((uploadList.size() != 0) ? (int) (totalScore / scoredCount) : 0);
        Logger.t("分数").d(msg);
        Logger.t("json").json(jsonStr);
        // Every field, including voiceJson, is in the map before encryption, and the loop below
        // reads the map afterwards, so the text parts carry whatever encryptParameter leaves in
        // it.
        SyvotixEncipherUtils.encryptParameter(params);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            MultipartBody.Part part = UploadUtils.getTextPart(key, value);
            multipartBodyParts.add(part);
        }
        // File parts come first in the list, followed by the text parts.
        RetrofitClient.getInstance().subscribe(mView, api -> api.EndLearned(multipartBodyParts), observer);
    }
}
