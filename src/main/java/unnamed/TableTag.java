/*
 * Wraps a string as a typed tag. Equality and hashing use only that string, so new
 * TableTag("name") equals NAME.
 */
package unnamed;

public final class TableTag {
    public static final TableTag TABLE_DIRECTORY = new TableTag("tableDirectory");
    public static final TableTag NAME = new TableTag("name");
    public final String value;

    /**
     * The value must not be null, because equals and hashCode dereference it.
     */
    public TableTag(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TableTag) && this.value.equals(((TableTag) obj).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
