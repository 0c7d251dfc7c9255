/*
 * Passes an error code and value to PackEvent and adds an id, a size and a name.
 */
package app.oblanex;

public final class PackStorageException extends PackEvent {

    public final String name;
    public final int id;
    public final long size;

    public PackStorageException(int errCode, String fieldValue, int id, long size, String name) {
        super(errCode, fieldValue);
        this.id = id;
        this.size = size;
        this.name = name;
    }

}
