/*
 * Holds the GDPR consent, COPPA age-restriction and CCPA do-not-sell flags behind a lazily created
 * singleton. Each load method copies a flag from the preference store only when its key exists, so
 * an unset key leaves the field as it was, often null. Setters change the field and also write it
 * through the store's editor, so a later load returns the same value.
 */
package sdk.settings;

import java.util.Set;

import util.PreferenceStore;

import z7.i_2;
import z7.k_2;

public class ConsentSettings {
    /**
     * Typed Object because the three-argument constructor stores a Set and other objects here,
     * while loads and setters store Boolean.
     */
    public Object gdprConsent;
    public Object ageRestricted;
    public Object ccpaDoNotSell;

    public static ConsentSettings instance;

    public ConsentSettings() {
    }

    public ConsentSettings(Set consentSet, i_2 coppa, k_2 usPrivacyStringObject) {
        this.gdprConsent = consentSet;
        this.ageRestricted = coppa;
        this.ccpaDoNotSell = usPrivacyStringObject;
    }

    public void loadCcpaDoNotSell() {
        if (PreferenceStore.getInstance(null).preferences.contains("YODO1_CCPA_DO_NOT_SELL")) {
            ccpaDoNotSell = PreferenceStore.getInstance(null).preferences.getBoolean("YODO1_CCPA_DO_NOT_SELL", true);
        }
    }

    public void loadAgeRestricted() {
        if (PreferenceStore.getInstance(null).preferences.contains("YODO1_COPPA_AGE_RESTRICTED")) {
            ageRestricted = PreferenceStore.getInstance(null).preferences.getBoolean("YODO1_COPPA_AGE_RESTRICTED", true);
        }
    }

    public void loadGdprConsent() {
        if (PreferenceStore.getInstance(null).preferences.contains("YODO1_GDPR_USER_CONSENT")) {
            gdprConsent = PreferenceStore.getInstance(null).preferences.getBoolean("YODO1_GDPR_USER_CONSENT", false);
        }
    }

    public boolean isAgeRestricted() {
        loadAgeRestricted();
        // A null flag counts as restricted. A user with no stored answer is treated as
        // age-restricted until setAgeRestricted(false) is called.
        return ageRestricted == null || ((boolean) ageRestricted);
    }

    public void setAgeRestricted(boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
        PreferenceStore sp = PreferenceStore.getInstance(null);
        sp.editor.putBoolean("YODO1_COPPA_AGE_RESTRICTED", ageRestricted);
        sp.editor.commit();
    }

    public static ConsentSettings getInstance() {
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (ConsentSettings.class) {
                if (instance == null) {
                    instance = new ConsentSettings();
                }
            }
        }
        return instance;
    }

    public void setGdprConsent(boolean gdprConsent) {
        this.gdprConsent = gdprConsent;
        PreferenceStore sp = PreferenceStore.getInstance(null);
        sp.editor.putBoolean("YODO1_GDPR_USER_CONSENT", gdprConsent);
        sp.editor.commit();
    }
}
