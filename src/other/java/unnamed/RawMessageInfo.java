/*
 * Holds a message schema with its info string and object table, and decodes a flags value from the
 * start of the info string; the lowest flag bit selects PROTO2.
 */
package unnamed;

public final class RawMessageInfo {
    public final ProtoMessage schema;
    public final String info;
    public final Object[] objects;
    public final int flags;
    public RawMessageInfo(GeneratedProtoMessage schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // The flags are packed in 13-bit chunks into chars at or above 0xD800.
        char first = info.charAt(0);
        // A first char below 0xD800 is the whole flags value; info must be non-empty or charAt
        // throws.
        if (first < '\ud800') {
            flags = first;
            return;
        }
        int result = first & 0x1fff;
        int index = 13; // shift
        // Example: a first char of 0xE001 gives 1, then 0x0003 ends the run and adds 3 << 13, so
        // flags is 24577, which is odd, hence PROTO2.
        for (int i = 1; ; i++) {
            char c = info.charAt(i);
            if (c < '\ud800') {
                flags = result | (c << index);
                break;
            }
            result |= (c & 0x1fff) << index;
            index += 13; // shift
        }
    }

    public final ProtoMessage getSchema() {
        return schema;
    }

    public final ProtoSyntax getSyntax() {
        return (flags & 0x1) == 0x1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }

    public final String getInfo() {
        return info;
    }

    public final Object[] getObjects() {
        return objects;
    }
}
