package lib.editor.core.kit.config;

import com.studio.mobile.texttophoto.network.model.Category;

import java.util.ArrayList;

import app.ads.AdManager;

/**
 * Settings shared by the screens for the whole process: the home categories, the current
 * AdManager and whether the template browser was opened to change the editor's background.
 */
public class AppConfig {

    private static AppConfig instance;

    private ArrayList<Category> categories;
    private AdManager adManager;
    private boolean changeBackground = false;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setData(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public void setAdManager(AdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * True while BrowseActivity should return the chosen image instead of opening a new editor.
     */
    public boolean isReturnResult() {
        return changeBackground;
    }

    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }
}
