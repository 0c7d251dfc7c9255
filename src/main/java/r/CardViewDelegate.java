package r;

/**
 * A card as its background implementation sees it.
 */
public interface CardViewDelegate {
}
