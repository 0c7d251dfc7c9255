/*
 * Passes an error code and value to PackEvent and keeps an id and a size.
 */
package app.oblanex;

public final class PackTransferException extends PackEvent {

    public final int id;
    public final long size;

    public PackTransferException(int errCode, String fieldValue, int id, long size) {
        super(errCode, fieldValue);
        this.id = id;
        this.size = size;
    }

}
