package net.galderex.mobile.screens.encyclopedia;

import net.galderex.wowpa.R;

/**
 * Configuration of a warplane's modules: the basic one, the top one (last module of each branch)
 * or one chosen by the user. Travels in bundles, so it stays Serializable as every enum is.
 */
public enum ConfigType {

    BASIC(R.string.specs_basic_config),
    TOP(R.string.specs_max_config),
    CUSTOM(R.string.specs_user_config);

    private final int mTitleResId;

    ConfigType(int titleResId) {
        mTitleResId = titleResId;
    }

    /**
     * Returns the string resource that names this configuration.
     */
    public int getTitleResId() {
        return mTitleResId;
    }
}
