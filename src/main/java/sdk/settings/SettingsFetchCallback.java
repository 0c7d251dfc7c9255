/*
 * OkHttp callback for the settings request. A failure is only logged. A response body is logged,
 * parsed as JSON and, if it has debug_log, stored as a boolean in the helper's preferences.
 * Logging is reset from helper.g() only when that preference did not exist before this write.
 */
package sdk.settings;

import android.content.SharedPreferences;

import com.yodo1.mas.helper.Yodo1MasHelper;

import java.io.IOException;

import logging.SdkLogger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFetchCallback implements Callback {

    public final Yodo1MasHelper helper;

    public SettingsFetchCallback(Yodo1MasHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = "getSettingConfigFromServer onFailure error: " + e.getMessage();
        SdkLogger.log("[Yodo1MasHelper]", msg);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A null body is skipped without any logging.
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() reads the whole body into memory and can be called only once.
            String result = responseBody.string();
            String msg = "getSettingConfigFromServer result: " + result;
            SdkLogger.log("[Yodo1MasHelper]", msg);

            try {
                //将结果转为json对象
                JSONObject jsonObject = new JSONObject(result);

                // 判断log是否开启了
                if (jsonObject.has("debug_log")) {
                    // 从服务器获取到的是整型，判断是否为1
                    // 1代表true，0代表false
                    int debug_log = jsonObject.getInt("debug_log");

                    // Must be computed before the put below. After the put the key always exists,
                    // so this would always be false.
                    boolean isServerConfig = !helper.l(helper.f).contains("YODO1_ENABLEDEBUGLOG_ONSERVER");

                    // 将服务器配置的数据存储到本地
                    SharedPreferences sp = helper.l(helper.f);
                    SharedPreferences.Editor editor = sp.edit();
                    // Only exactly 1 stores true; 0, 2 or -1 all store false.
                    editor.putBoolean("YODO1_ENABLEDEBUGLOG_ONSERVER", 1 == debug_log);
                    editor.apply();

                    // 获取到服务器配置以后，再重新设定log文件状态
                    if (isServerConfig) {
                        SdkLogger.logEnabled = helper.g();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
