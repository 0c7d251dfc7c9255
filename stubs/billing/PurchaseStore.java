// Stand-in for the billing service (Google Play Billing is not rebuilt here): it answers that
// nothing is purchased. Only a test's own call to setPurchasedForTest changes that.
package billing;

import java.util.HashSet;
import java.util.Set;

public final class PurchaseStore {

    private static final Set<String> purchased = new HashSet<>();

    public static synchronized boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public static synchronized void setPurchasedForTest(String productId, boolean isPurchased) {
        if (isPurchased) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }
}
