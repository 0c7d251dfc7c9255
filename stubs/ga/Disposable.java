// Stand-in for an internal interface of the Google Mobile Ads SDK (not served by a registry):
// something that is told when a task it handed out has completed.
package ga;

public interface Disposable {

    void onCompleted(Object obj);
}
