/*
 * Callback base class whose success and failure hooks do nothing unless a subclass overrides them.
 */
package app.ads;

public abstract class AdLoadListener {

    public void onSuccess(AdLoader loader) {  }

    public void onFailure(String errorMessage) {  }

}
