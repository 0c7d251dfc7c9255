// Stand-in for the Unity Ads SDK's installation id store (the SDK is not served by a registry).
package com.unity3d.services.identifiers.installationid;

public interface InstallationIdStore {

    String loadId();

    void storeId(String id);
}
