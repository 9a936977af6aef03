package shared.app.core.kit.data.local.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.studio.mobile.texttophoto.network.model.Menu;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.util.Logger;

/**
 * Reads the editor's menu configuration from a JSON asset.
 */
public class JsonLoader {

    /**
     * Returns an empty list when the asset cannot be read.
     */
    public static ArrayList<Menu> loadMenus(Context context, String name) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Menu>>() {
            }.getType());
        } catch (IOException e) {
            Logger.logException("--- menu config: " + e.getMessage(), e);
            return new ArrayList<>();
        }
    }
}
